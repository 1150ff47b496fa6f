/*
 * Builds an AboutCyteRiaViewModel on demand by taking a ContentTimeUseCase from the injected
 * provider and passing it to the view model's constructor.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;

public final class AboutCyteRiaViewModel_Factory implements Provider {
  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public AboutCyteRiaViewModel_Factory(Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Each call creates a new view model; no instance is cached here.
    return new AboutCyteRiaViewModel(contentTimeUseCaseProvider.get());
  }
}
