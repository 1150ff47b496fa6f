/*
 * Fetches whatever URL is passed at call time and returns the response body as a String.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain

import retrofit2.http.GET
import retrofit2.http.Url

import retrofit2.Call

interface GetTextPlainDataService {

    @GET
    fun getTextPlainData(@Url url: String): Call<String>
}
