/*
 * Declares the Retrofit endpoint that fetches the ranking JSON as an awaitable Deferred response.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking

import retrofit2.http.GET

import retrofit2.Response

import kotlinx.coroutines.Deferred

interface PLRankingApiService {
    @GET("pl/ranking.json")
    fun fetchRanking(): Deferred<Response<PLRankingResponse>>
}
