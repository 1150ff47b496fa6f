package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.PairingUseCase

public class UseCaseModule_ProvidePairingUseCaseFactory(
  private val module: UseCaseModule,
  private val pairingRepositoryProvider: a_2<IOauthPairingRepository>,
) : a_2<Any> {
  /**
   * Builds a new PairingUseCase per call; the result is typed Any, so callers must cast.
   */
  override fun `get`(): Any = PairingUseCase(pairingRepositoryProvider.get())
}
