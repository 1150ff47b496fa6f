package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plranking.PLRankingUseCase;

public final class PLRankingViewModel_Factory implements a_2 {
  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  private final a_2<PLRankingUseCase> plRankingUseCaseProvider;

  public PLRankingViewModel_Factory(a_2<ContentTimeUseCase> contentTimeUseCaseProvider,
      a_2<PLRankingUseCase> plRankingUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
    this.plRankingUseCaseProvider = plRankingUseCaseProvider;
  }

  @Override
  public Object get() {
    return new PLRankingViewModel(contentTimeUseCaseProvider.get(), plRankingUseCaseProvider.get());
  }
}
