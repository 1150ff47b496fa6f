/*
 * Supplies a MyPageUseCase built from a my-page repository, an information repository and an OAuth
 * pairing repository, each taken from its own Provider.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IMyPageRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase

/**
 * Each of the three providers is asked once per get, in the order my-page, information, pairing;
 * the information type also feeds the notice list factory, and the pairing type the login and
 * pairing factories.
 */
public class UseCaseModule_ProvideMyPageUseCaseFactory(
  private val module: UseCaseModule,
  private val myPageRepositoryProvider: Provider<IMyPageRepository>,
  private val informationRepositoryProvider: Provider<IInformationRepository>,
  private val oauthPairingRepositoryProvider: Provider<IOauthPairingRepository>,
) : Provider<MyPageUseCase> {
  /**
   * A new MyPageUseCase is returned per call.
   */
  override fun `get`(): MyPageUseCase = MyPageUseCase(myPageRepositoryProvider.get(),
      informationRepositoryProvider.get(), oauthPairingRepositoryProvider.get())
}
