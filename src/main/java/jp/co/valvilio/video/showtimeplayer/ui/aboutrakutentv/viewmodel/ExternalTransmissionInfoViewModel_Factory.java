/*
 * Supplies a new ExternalTransmissionInfoViewModel on each get call, built from a
 * ContentTimeUseCase drawn from the injected provider.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;

public final class ExternalTransmissionInfoViewModel_Factory implements Provider {
  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public ExternalTransmissionInfoViewModel_Factory(
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // The provider is asked again on every call, so each view model gets whatever instance the
    // provider hands out at that moment.
    return new ExternalTransmissionInfoViewModel(contentTimeUseCaseProvider.get());
  }
}
