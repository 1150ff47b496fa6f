/*
 * Supplies the pairing use case as IPairingUseCase, implemented by PairingUseCase over one
 * IOauthPairingRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.IPairingUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.PairingUseCase

/**
 * Returns the interface type, so injection sites depend only on IPairingUseCase; the same
 * repository type also feeds the login and my-page factories.
 */
public class UseCaseModule_ProvidePairingUseCaseFactory(
  private val module: UseCaseModule,
  private val pairingRepositoryProvider: Provider<IOauthPairingRepository>,
) : Provider<IPairingUseCase> {
  /**
   * Builds a new PairingUseCase per call.
   */
  override fun `get`(): IPairingUseCase = PairingUseCase(pairingRepositoryProvider.get())
}
