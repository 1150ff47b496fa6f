/*
 * Declares Retrofit GET endpoints for the yearly and daily schedule JSON. Every argument becomes a
 * string query parameter, so callers must format year, month, day and team code themselves, and
 * each call returns a Deferred to await.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import retrofit2.http.GET
import retrofit2.http.Query

import retrofit2.Response

import kotlinx.coroutines.Deferred

interface PLScheduleApiService {
    @GET("pl/scheduleYear.json")
    fun fetchScheduleYear(
        @Query("device_id") deviceId: String,
        @Query("year") year: String,
        @Query("team_code") teamCode: String
    ): Deferred<Response<PLScheduleYearResponse>>

    @GET("pl/scheduleDay.json")
    fun fetchScheduleDay(
        @Query("device_id") deviceId: String,
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("day") day: String,
        @Query("team_code") teamCode: String
    ): Deferred<Response<PLScheduleDayResponse>>
}
