/*
 * Supplies AppInfoViewModel instances to a Provider consumer by combining two use-case providers
 * captured at construction: each get() fetches one settings use case and one push-notification use
 * case and builds a new view model from them.
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.pushnotification.PushNotificationUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppInfoViewModel_Factory implements Provider {
  private final Provider<ISettingUseCase> settingUseCaseProvider;

  private final Provider<PushNotificationUseCase> pushNotificationUseCaseProvider;

  public AppInfoViewModel_Factory(Provider<ISettingUseCase> settingUseCaseProvider,
      Provider<PushNotificationUseCase> pushNotificationUseCaseProvider) {
    this.settingUseCaseProvider = settingUseCaseProvider;
    this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
  }

  @Override
  public Object get() {
    // The settings use case comes first to match the view model's constructor parameter order.
    return new AppInfoViewModel(settingUseCaseProvider.get(), pushNotificationUseCaseProvider.get());
  }
}
