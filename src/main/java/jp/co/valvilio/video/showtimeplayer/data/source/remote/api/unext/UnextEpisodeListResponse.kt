/*
 * Episode-list reply: the required typed "result" plus the ResponseBase fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextEpisodeListResponse(
    @Json(name = "result") override val result: UnextEpisodeListResult
) : ResponseBase() {

    /**
     * Returns the same result object that was passed to the constructor; the adapter's toJson
     * reads it through this method.
     */
    fun getEpisodeListResult(): UnextEpisodeListResult = result

}
