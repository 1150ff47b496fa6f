/*
 * Returns a new UserInfoRepository per get() call, built from the user-info service the stored
 * provider supplies.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService;

public final class UserInfoRepository_Factory implements Provider {
  private Provider<UserInfoApiService> userInfoApiServiceProvider;

  public UserInfoRepository_Factory(Provider<UserInfoApiService> userInfoApiServiceProvider) {
    this.userInfoApiServiceProvider = userInfoApiServiceProvider;
  }

  @Override
  public Object get() {
    // Service lookup happens here, deferring its creation until a repository is requested.
    return new UserInfoRepository(userInfoApiServiceProvider.get());
  }
}
