package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IMyPageRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase

/**
 * Builds MyPageUseCase; the OAuth pairing repository type is also the one LoginUseCase and
 * PairingUseCase receive.
 */
public class UseCaseModule_ProvideMyPageUseCaseFactory(
  private val module: UseCaseModule,
  private val myPageRepositoryProvider: a_2<IMyPageRepository>,
  private val informationRepositoryProvider: a_2<IInformationRepository>,
  private val oauthPairingRepositoryProvider: a_2<IOauthPairingRepository>,
) : a_2<MyPageUseCase> {
  /**
   * A new MyPageUseCase is returned per call.
   */
  override fun `get`(): MyPageUseCase = MyPageUseCase(myPageRepositoryProvider.get(),
      informationRepositoryProvider.get(), oauthPairingRepositoryProvider.get())
}
