/*
 * Builds a PurchaseHistoryRentalListViewModel from home and download use cases, each drawn from a
 * provider stored at construction. No instance is cached, so each get call yields a new view
 * model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase;

public final class PurchaseHistoryRentalListViewModel_Factory implements Provider {
  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  public PurchaseHistoryRentalListViewModel_Factory(Provider<HomeUseCase> homeUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider) {
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public Object get() {
    // Home then download, in the order the view model constructor takes them.
    return new PurchaseHistoryRentalListViewModel(homeUseCaseProvider.get(), downloadUseCaseProvider.get());
  }
}
