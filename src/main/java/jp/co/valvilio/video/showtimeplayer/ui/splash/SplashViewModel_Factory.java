/*
 * Supplies SplashViewModel instances. The factory keeps one provider for each use case it needs
 * and asks both for a value every time get builds a view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.splash;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.deeplink.DeepLinkUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.SettingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Provider<SplashViewModel> {
  private final Provider<SettingUseCase> settingUseCaseProvider;

  private final Provider<DeepLinkUseCase> deeplinkUseCaseProvider;

  public SplashViewModel_Factory(Provider<SettingUseCase> settingUseCaseProvider, Provider<DeepLinkUseCase> deeplinkUseCaseProvider) {
    this.settingUseCaseProvider = settingUseCaseProvider;
    this.deeplinkUseCaseProvider = deeplinkUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // The setting use case goes first and the deep link use case second, matching the
    // constructor's order.
    return new SplashViewModel(settingUseCaseProvider.get(), deeplinkUseCaseProvider.get());
  }
}
