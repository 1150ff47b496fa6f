package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleDayResult
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

/**
 * The league schedule by day and by year, and the server's current time that the calendar starts
 * from.
 */
interface IPLScheduleCalendarRepository {
    suspend fun getCurrentTime(): TaskResult<ContentTimeResult, ErrorResponse>

    suspend fun getPLScheduleDay(year: String, month: String, day: String, region: String): TaskResult<PLScheduleDayResult, ErrorResponse>

    suspend fun getPLScheduleYear(year: String, region: String): TaskResult<PLScheduleYearResult, ErrorResponse>
}
