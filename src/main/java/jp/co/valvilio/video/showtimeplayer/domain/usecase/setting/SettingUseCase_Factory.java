/*
 * Supplies SettingUseCase objects through the Provider interface: the constructor keeps the
 * IValnoraRepository provider, and every get() call pulls one repository from it and passes it to
 * a fresh SettingUseCase.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.setting;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingUseCase_Factory implements Provider {
  private final Provider<IValnoraRepository> valnoraRepositoryProvider;

  public SettingUseCase_Factory(Provider<IValnoraRepository> valnoraRepositoryProvider) {
    this.valnoraRepositoryProvider = valnoraRepositoryProvider;
  }

  @Override
  public Object get() {
    return new SettingUseCase(valnoraRepositoryProvider.get());
  }
}
