/*
 * Supplies a PLContentListUseCase built on an ISearchRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plcontentlist.PLContentListUseCase

/**
 * The provider is named pacificLeagueSearchRepositoryProvider but is typed with the same
 * ISearchRepository used by the free search and PL search factories; which instance it yields is
 * up to its binding.
 */
public class UseCaseModule_ProvidePLContentListUseCaseFactory(
  private val module: UseCaseModule,
  private val pacificLeagueSearchRepositoryProvider: Provider<ISearchRepository>,
) : Provider<PLContentListUseCase> {
  override fun `get`(): PLContentListUseCase = PLContentListUseCase(
      pacificLeagueSearchRepositoryProvider.get())
}
