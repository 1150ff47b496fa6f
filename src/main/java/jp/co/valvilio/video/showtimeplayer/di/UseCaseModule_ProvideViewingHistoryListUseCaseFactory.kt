/*
 * Supplies a ViewingHistoryListUseCase, constructing a new one on each get() around the
 * viewing-history repository its provider returns.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IViewingHistoryRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.viewinghistory.ViewingHistoryListUseCase

class UseCaseModule_ProvideViewingHistoryListUseCaseFactory(
    private val module: UseCaseModule,
    private val viewingHistoryRepositoryProvider: Provider<IViewingHistoryRepository>
) : Provider<ViewingHistoryListUseCase> {
    /**
     * Returns the concrete class, so no interface stands between callers and this use case.
     */
    override fun get(): ViewingHistoryListUseCase {
        return ViewingHistoryListUseCase(viewingHistoryRepositoryProvider.get())
    }

}
