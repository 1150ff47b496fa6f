package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import kotlinx.coroutines.Deferred

/**
 * Retrofit endpoints for information data; each call is keyed by the device id.
 */
interface InformationApiService {

    /**
     * Returns a Deferred wrapping a Response, so callers see the HTTP status as well as the parsed
     * InformationNewIdResponse body.
     */
    @GET("information/get_new_id.json")
    fun getNewId(
        @Query("device_id")
        deviceId: String
    ): Deferred<Response<InformationNewIdResponse>>

    @GET("information/list.json")
    fun getList(
        @Query("device_id")
        deviceId: String,
        @Query("disp_flag")
        dispFlag: String
    ): Deferred<Response<InformationListResponse>>

}
