package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase;

/**
 * Builds a PurchaseHistoryRentalListViewModel from the home and download providers.
 */
public final class PurchaseHistoryRentalListViewModel_Factory implements a_2 {
  private final a_2<HomeUseCase> homeUseCaseProvider;

  private final a_2<DownloadUseCase> downloadUseCaseProvider;

  public PurchaseHistoryRentalListViewModel_Factory(a_2<HomeUseCase> homeUseCaseProvider,
      a_2<DownloadUseCase> downloadUseCaseProvider) {
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  /**
   * Each call makes a new instance, asking both providers again.
   */
  @Override
  public Object get() {
    return new PurchaseHistoryRentalListViewModel(homeUseCaseProvider.get(), downloadUseCaseProvider.get());
  }
}
