/*
 * Creates a MyPageRepository from the my-page service provider each time get() is invoked.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage.MyPageApiService;

public final class MyPageRepository_Factory implements Provider {
  private Provider<MyPageApiService> myPageApiServiceProvider;

  public MyPageRepository_Factory(Provider<MyPageApiService> myPageApiServiceProvider) {
    this.myPageApiServiceProvider = myPageApiServiceProvider;
  }

  @Override
  public Object get() {
    // Every call allocates a new repository; only the provider controls whether the service is
    // shared.
    return new MyPageRepository(myPageApiServiceProvider.get());
  }
}
