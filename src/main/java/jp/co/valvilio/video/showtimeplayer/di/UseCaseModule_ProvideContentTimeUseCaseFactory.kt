package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IContentTimeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase

/**
 * Builds a ContentTimeUseCase over the content time repository; the module field is unused.
 */
class UseCaseModule_ProvideContentTimeUseCaseFactory(
  private val module: UseCaseModule,
  private val contentTimeRepositoryProvider: a_2<IContentTimeRepository>
) : a_2<ContentTimeUseCase> {

  override fun get(): ContentTimeUseCase {
    val repository = contentTimeRepositoryProvider.get()
    return ContentTimeUseCase(repository)
  }
}
