/*
 * Produces an AppSettingsViewModel for each get call by passing it a ContentTimeUseCase fetched
 * from the stored provider.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;

public final class AppSettingsViewModel_Factory implements Provider {
  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public AppSettingsViewModel_Factory(Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // A new view model is built on every call rather than reused.
    return new AppSettingsViewModel(contentTimeUseCaseProvider.get());
  }
}
