/*
 * Builds a PurchaseHistorySvodListViewModel from home and my page use cases, unlike the other
 * purchase history factories, which pass a download use case. Each get call reads both providers
 * and returns a new instance as Object.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase;

public final class PurchaseHistorySvodListViewModel_Factory implements Provider {
  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<MyPageUseCase> myPageUseCaseProvider;

  public PurchaseHistorySvodListViewModel_Factory(Provider<HomeUseCase> homeUseCaseProvider,
      Provider<MyPageUseCase> myPageUseCaseProvider) {
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.myPageUseCaseProvider = myPageUseCaseProvider;
  }

  @Override
  public Object get() {
    // The argument order, home then my page, mirrors the constructor's parameters.
    return new PurchaseHistorySvodListViewModel(homeUseCaseProvider.get(), myPageUseCaseProvider.get());
  }
}
