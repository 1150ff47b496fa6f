/*
 * Builds a FreeContentUseCase around an IUnitListRepository fetched from the injected provider,
 * returning the concrete class rather than an interface.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentUseCase

class UseCaseModule_ProvideFreeContentUseCaseFactory(
  private val module: UseCaseModule,
  private val unitListRepositoryProvider: Provider<IUnitListRepository>
) : Provider<FreeContentUseCase> {

  override fun get(): FreeContentUseCase {
    // A fresh use case per call; nothing is cached.
    val unitListRepository = unitListRepositoryProvider.get()
    return FreeContentUseCase(unitListRepository)
  }
}
