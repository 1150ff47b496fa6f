package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.IPairingUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.PairingUseCase

public class UseCaseModule_ProvidePairingUseCaseFactory(
  private val module: UseCaseModule,
  private val pairingRepositoryProvider: a_2<IOauthPairingRepository>,
) : a_2<IPairingUseCase> {
  /**
   * Builds a new PairingUseCase per call.
   */
  override fun `get`(): IPairingUseCase = PairingUseCase(pairingRepositoryProvider.get())
}
