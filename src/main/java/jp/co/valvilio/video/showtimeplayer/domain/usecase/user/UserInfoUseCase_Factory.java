/*
 * Creates UserInfoUseCase objects on demand from two repository providers held since construction;
 * each get() fetches one user-info repository and one access-token repository and hands both to a
 * new use case.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.user;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoUseCase_Factory implements Provider {
  private Provider<IUserInfoRepository> userInfoRepositoryProvider;

  private Provider<IAccessTokenRepository> accessTokenRepositoryProvider;

  public UserInfoUseCase_Factory(
      Provider<IUserInfoRepository> userInfoRepositoryProvider,
      Provider<IAccessTokenRepository> accessTokenRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.accessTokenRepositoryProvider = accessTokenRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each call returns a distinct UserInfoUseCase, while whether the two repositories are shared
    // between calls is decided by the supplied providers.
    return new UserInfoUseCase(userInfoRepositoryProvider.get(), accessTokenRepositoryProvider.get());
  }
}
