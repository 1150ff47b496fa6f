/*
 * Builds PLScheduleCalendarRepository instances on request from two remote services, one for
 * content times and one for schedules. The get method asks both providers in that order,
 * null-checks the module, then constructs the repository and returns it typed only as Any.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLScheduleCalendarRepository

/**
 * Supplies a PLScheduleCalendarRepository from its module and two service providers.
 */
class RepositoryModule_ProvidePLScheduleCalendarRepositoryFactory(
  private val module: RepositoryModule,
  private val contentTimeApiServiceProvider: Provider<ContentTimeApiService>,
  private val plScheduleApiServiceProvider: Provider<PLScheduleApiService>
) : Provider<Any> {
  /**
   * Since the result is typed Any, callers must cast it to use it, and a mismatched cast surfaces
   * only at run time. Both providers run before the module check, and each call returns a new
   * repository.
   */
  override fun get(): Any {
    val module = this.module
    val contentTimeService = contentTimeApiServiceProvider.get()
    val plScheduleService = plScheduleApiServiceProvider.get()
    Objects.requireNonNull(module)
    // Arguments are positional: the content-time service first, then the schedule service,
    // matching the constructor's expected order.
    return PLScheduleCalendarRepository(contentTimeService, plScheduleService)
  }
}
