/*
 * Supplies a new PushNotificationRepository on each get() call, wrapping the push-notification
 * service its stored provider returns at that moment.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.PushNotificationApiService;

public final class PushNotificationRepository_Factory implements Provider {
  private Provider<PushNotificationApiService> pushNotificationApiServiceProvider;

  public PushNotificationRepository_Factory(
      Provider<PushNotificationApiService> pushNotificationApiServiceProvider) {
    this.pushNotificationApiServiceProvider = pushNotificationApiServiceProvider;
  }

  @Override
  public Object get() {
    // Lookup of the service is deferred to this call, so constructing the factory does no service
    // work.
    return new PushNotificationRepository(pushNotificationApiServiceProvider.get());
  }
}
