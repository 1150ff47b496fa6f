/*
 * Holds a resume reply. Moshi fills result from the JSON "result" object, and code, serverTime and
 * status are inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextResumeResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextResumeResponse(
    @Json(name = "result")
    override val result: UnextResumeResult
) : ResponseBase() {
    val resumeResult: UnextResumeResult
        get() = result
}
