/*
 * Supplies a DeepLinkUseCase for injection. Each get() call builds a new one with no dependencies,
 * after checking that the module is non-null.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.deeplink.DeepLinkUseCase;

public final class UseCaseModule_ProvideDeepLinkUseCaseUseCaseFactory implements Provider {
  private final UseCaseModule module;

  public UseCaseModule_ProvideDeepLinkUseCaseUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A null module throws NullPointerException, so no use case is returned.
    Objects.requireNonNull(module);
    return new DeepLinkUseCase();
  }
}
