/*
 * Joins the content-time service and the schedule service into a new PLScheduleCalendarRepository
 * on each get() call; both providers are final fields fixed at construction.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleApiService;

public final class PLScheduleCalendarRepository_Factory implements Provider {
  private final Provider<ContentTimeApiService> contentTimeApiServiceProvider;

  private final Provider<PLScheduleApiService> plScheduleApiServiceProvider;

  public PLScheduleCalendarRepository_Factory(
      Provider<ContentTimeApiService> contentTimeApiServiceProvider,
      Provider<PLScheduleApiService> plScheduleApiServiceProvider) {
    this.contentTimeApiServiceProvider = contentTimeApiServiceProvider;
    this.plScheduleApiServiceProvider = plScheduleApiServiceProvider;
  }

  @Override
  public Object get() {
    // The content-time service is passed first and the schedule service second, matching the
    // repository constructor; both are fetched anew on every call.
    return new PLScheduleCalendarRepository(contentTimeApiServiceProvider.get(), plScheduleApiServiceProvider.get());
  }
}
