/*
 * Creates a PLRankingViewModel on each get call from the stored content time and ranking use case
 * providers.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plranking.PLRankingUseCase;

public final class PLRankingViewModel_Factory implements Provider {
  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  private final Provider<PLRankingUseCase> plRankingUseCaseProvider;

  public PLRankingViewModel_Factory(Provider<ContentTimeUseCase> contentTimeUseCaseProvider,
      Provider<PLRankingUseCase> plRankingUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
    this.plRankingUseCaseProvider = plRankingUseCaseProvider;
  }

  @Override
  public Object get() {
    // Content time goes first here, unlike in NoticeListViewModel_Factory, to match this view
    // model's constructor, and each provider is asked once per call.
    return new PLRankingViewModel(contentTimeUseCaseProvider.get(), plRankingUseCaseProvider.get());
  }
}
