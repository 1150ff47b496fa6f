package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLScheduleCalendarRepository

/**
 * Supplies a PLScheduleCalendarRepository; all three lateinit fields must be set before get() is
 * called.
 */
class RepositoryModule_ProvidePLScheduleCalendarRepositoryFactory : Provider<Any> {
  private lateinit var module: RepositoryModule

  private lateinit var contentTimeApiServiceProvider: Provider<ContentTimeApiService>

  private lateinit var plScheduleApiServiceProvider: Provider<PLScheduleApiService>

  /**
   * Reading an unassigned field throws UninitializedPropertyAccessException, starting with module.
   */
  override fun get(): Any {
    val module = this.module
    val contentTimeService = contentTimeApiServiceProvider.get()
    val plScheduleService = plScheduleApiServiceProvider.get()
    Objects.requireNonNull(module)
    // The content time service comes first, matching the constructor's parameter order.
    return PLScheduleCalendarRepository(contentTimeService, plScheduleService)
  }
}
