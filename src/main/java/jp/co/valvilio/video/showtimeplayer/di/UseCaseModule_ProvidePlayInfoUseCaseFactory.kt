/*
 * Builds a fresh PlayInfoUseCase on every get(), taking one instance each from the play-info,
 * search and IUnextRepository providers and passing them to the constructor in that order.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnextRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.PlayInfoUseCase

class UseCaseModule_ProvidePlayInfoUseCaseFactory(
    private val module: UseCaseModule,
    private val playInfoRepositoryProvider: Provider<IPlayInfoRepository>,
    private val searchRepositoryProvider: Provider<ISearchRepository>,
    private val unextRepositoryProvider: Provider<IUnextRepository>
) : Provider<IPlayInfoUseCase> {
    /**
     * Nothing is cached here, so whether two use cases share a repository depends only on how each
     * provider scopes its instances.
     */
    override fun get(): IPlayInfoUseCase {
        return PlayInfoUseCase(
            playInfoRepositoryProvider.get(), searchRepositoryProvider.get(),
            unextRepositoryProvider.get()
        )
    }

}
