/*
 * Each get() returns a new DeepLinkUseCase, which needs no dependencies. InstanceHolder holds one
 * static factory, created when that holder class is first initialized.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.deeplink;

import javax.inject.Provider;

public final class DeepLinkUseCase_Factory implements Provider {
  @Override
  public Object get() {
    return new DeepLinkUseCase();
  }

  public static final class InstanceHolder {
    private static final DeepLinkUseCase_Factory INSTANCE = new DeepLinkUseCase_Factory();
  }
}
