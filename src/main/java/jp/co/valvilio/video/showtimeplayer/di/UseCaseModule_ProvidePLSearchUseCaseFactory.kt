/*
 * Supplies a PLSearchUseCase backed by an ISearchRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plsearch.PLSearchUseCase

public class UseCaseModule_ProvidePLSearchUseCaseFactory(
  private val module: UseCaseModule,
  private val searchRepositoryProvider: Provider<ISearchRepository>,
) : Provider<PLSearchUseCase> {
  /**
   * Draws on the same repository type as the free search and PL content list factories, but needs
   * only this one dependency.
   */
  override fun `get`(): PLSearchUseCase = PLSearchUseCase(searchRepositoryProvider.get())
}
