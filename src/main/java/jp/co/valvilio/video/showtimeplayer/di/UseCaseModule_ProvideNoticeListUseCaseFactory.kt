/*
 * Supplies a NoticeListUseCase backed by an information repository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.noticelist.NoticeListUseCase

public class UseCaseModule_ProvideNoticeListUseCaseFactory(
  private val module: UseCaseModule,
  private val informationRepositoryProvider: Provider<IInformationRepository>,
) : Provider<NoticeListUseCase> {
  /**
   * Asks the provider for an IInformationRepository on every call, so any scoping of that
   * repository is decided by its binding, not here.
   */
  override fun `get`(): NoticeListUseCase = NoticeListUseCase(
      informationRepositoryProvider.get())
}
