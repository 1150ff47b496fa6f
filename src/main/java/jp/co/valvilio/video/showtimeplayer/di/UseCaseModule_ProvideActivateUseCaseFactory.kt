/*
 * Produces an IActivateUseCase by resolving four repositories from their providers and passing
 * them, in constructor order, to a new ActivateUseCase. Nothing is resolved when the factory is
 * built; all four lookups run inside get.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IActivatePlusRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.ActivateUseCase

/**
 * Builds an ActivateUseCase from four repository providers: activation, Valnora, user info and
 * OAuth pairing.
 */
class UseCaseModule_ProvideActivateUseCaseFactory(
  private val module: UseCaseModule,
  private val activateRepositoryProvider: Provider<IActivatePlusRepository>,
  private val valnoraRepositoryProvider: Provider<IValnoraRepository>,
  private val userInfoRepositoryProvider: Provider<IUserInfoRepository>,
  private val pairingRepositoryProvider: Provider<IOauthPairingRepository>
) : Provider<IActivateUseCase> {

  override fun get(): IActivateUseCase {
    // Providers are called one after another; if one throws, the later ones are not called and no
    // use case is created.
    val activateRepository = activateRepositoryProvider.get()
    val valnoraRepository = valnoraRepositoryProvider.get()
    val userInfoRepository = userInfoRepositoryProvider.get()
    val pairingRepository = pairingRepositoryProvider.get()
    // A new ActivateUseCase is returned on every call, and nothing is cached between calls.
    return ActivateUseCase(activateRepository, valnoraRepository, userInfoRepository, pairingRepository)
  }
}
