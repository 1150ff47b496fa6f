/*
 * Creates a DeleteAccountViewModel whenever get is called, resolving an activation use case and a
 * content-time use case from the two providers supplied at construction.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;

public final class DeleteAccountViewModel_Factory implements Provider {
  private final Provider<IActivateUseCase> activateUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public DeleteAccountViewModel_Factory(Provider<IActivateUseCase> activateUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.activateUseCaseProvider = activateUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Both providers are queried on every call, activation first, in the constructor's parameter
    // order; nothing is kept between calls, so each result is a fresh view model.
    return new DeleteAccountViewModel(activateUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
