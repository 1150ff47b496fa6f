package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase;

/**
 * Builds a PurchaseHistorySvodListViewModel; unlike the other lists it takes MyPageUseCase instead
 * of a download dependency.
 */
public final class PurchaseHistorySvodListViewModel_Factory implements a_2 {
  private final a_2<HomeUseCase> homeUseCaseProvider;

  private final a_2<MyPageUseCase> myPageUseCaseProvider;

  public PurchaseHistorySvodListViewModel_Factory(a_2<HomeUseCase> homeUseCaseProvider,
      a_2<MyPageUseCase> myPageUseCaseProvider) {
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.myPageUseCaseProvider = myPageUseCaseProvider;
  }

  /**
   * Each call makes a new instance, asking home then my page providers.
   */
  @Override
  public Object get() {
    return new PurchaseHistorySvodListViewModel(homeUseCaseProvider.get(), myPageUseCaseProvider.get());
  }
}
