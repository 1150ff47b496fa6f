package jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

public final class TokenCheckViewModel_Factory implements a_2 {
  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  private final a_2<UserInfoUseCase> userInfoUseCaseProvider;

  private final a_2<OauthTemporaryCodeUseCase> oauthTemporaryCodeUseCaseProvider;

  public TokenCheckViewModel_Factory(a_2<ContentTimeUseCase> contentTimeUseCaseProvider,
      a_2<UserInfoUseCase> userInfoUseCaseProvider,
      a_2<OauthTemporaryCodeUseCase> oauthTemporaryCodeUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.oauthTemporaryCodeUseCaseProvider = oauthTemporaryCodeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved in constructor order. Reordering them means the view model's
    // parameters must be reordered to match, since each is a distinct type.
    return new TokenCheckViewModel(contentTimeUseCaseProvider.get(), userInfoUseCaseProvider.get(), oauthTemporaryCodeUseCaseProvider.get());
  }
}
