/*
 * Builds an ActivateUseCase for injection from four repository providers: activate-plus, Valnora,
 * user info and OAuth pairing. The constructor only stores the providers. Each get() asks every
 * provider for its repository at that moment and passes them to a new ActivateUseCase. This
 * factory keeps no use case between calls.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.activate;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IActivatePlusRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository;

public final class ActivateUseCase_Factory implements Provider {
  /**
   * Each provider field is assigned once in the constructor and read only in get(). It supplies
   * one ActivateUseCase constructor argument.
   */
  private Provider<IActivatePlusRepository> activatePlusRepositoryProvider;

  private Provider<IValnoraRepository> valnoraRepositoryProvider;

  private Provider<IUserInfoRepository> userInfoRepositoryProvider;

  private Provider<IOauthPairingRepository> pairingRepositoryProvider;

  public ActivateUseCase_Factory(Provider<IActivatePlusRepository> activatePlusRepositoryProvider,
      Provider<IValnoraRepository> valnoraRepositoryProvider,
      Provider<IUserInfoRepository> userInfoRepositoryProvider,
      Provider<IOauthPairingRepository> pairingRepositoryProvider) {
    this.activatePlusRepositoryProvider = activatePlusRepositoryProvider;
    this.valnoraRepositoryProvider = valnoraRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
  }

  /**
   * Every call returns a distinct ActivateUseCase. Whether two calls share repository objects
   * depends entirely on the providers passed in. An exception from any provider propagates, and no
   * use case is built.
   */
  @Override
  public Object get() {
    // Argument order must match the ActivateUseCase constructor: activate-plus, Valnora, user
    // info, then pairing repository.
    return new ActivateUseCase(activatePlusRepositoryProvider.get(),
        valnoraRepositoryProvider.get(),
        userInfoRepositoryProvider.get(),
        pairingRepositoryProvider.get());
  }
}
