/*
 * Yields the concrete ContentTimeUseCase type, not an interface, built around an
 * IContentTimeRepository fetched from the provider on each get call.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IContentTimeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase

class UseCaseModule_ProvideContentTimeUseCaseFactory(
  private val module: UseCaseModule,
  private val contentTimeRepositoryProvider: Provider<IContentTimeRepository>
) : Provider<ContentTimeUseCase> {

  override fun get(): ContentTimeUseCase {
    // Each call creates a new use case.
    val repository = contentTimeRepositoryProvider.get()
    return ContentTimeUseCase(repository)
  }
}
