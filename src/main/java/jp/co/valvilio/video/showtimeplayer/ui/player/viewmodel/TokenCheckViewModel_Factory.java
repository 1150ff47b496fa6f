/*
 * Constructs a TokenCheckViewModel on each get call from three stored providers: the content time,
 * user info and OAuth temporary code use cases.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

public final class TokenCheckViewModel_Factory implements Provider {
  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<OauthTemporaryCodeUseCase> oauthTemporaryCodeUseCaseProvider;

  public TokenCheckViewModel_Factory(Provider<ContentTimeUseCase> contentTimeUseCaseProvider,
      Provider<UserInfoUseCase> userInfoUseCaseProvider,
      Provider<OauthTemporaryCodeUseCase> oauthTemporaryCodeUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.oauthTemporaryCodeUseCaseProvider = oauthTemporaryCodeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Each provider is asked at call time, in the order content time, user info, temporary code,
    // to match the TokenCheckViewModel constructor, and each call yields a new view model.
    return new TokenCheckViewModel(contentTimeUseCaseProvider.get(), userInfoUseCaseProvider.get(), oauthTemporaryCodeUseCaseProvider.get());
  }
}
