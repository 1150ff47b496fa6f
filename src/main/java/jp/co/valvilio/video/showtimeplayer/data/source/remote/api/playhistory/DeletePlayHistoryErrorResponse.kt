package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.DeletePlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * Moshi generates the adapter; only "result" is a constructor field, the rest are inherited from
 * ResponseBase.
 */
@JsonClass(generateAdapter = true)
class DeletePlayHistoryErrorResponse(
    @Json(name = "result")
    override val result: DeletePlayHistoryResult
) : ResponseBase() {
    /**
     * An empty companion object, so code elsewhere can attach extension functions to this type.
     */
    companion object
}

/** The parsed error body of a failed delete, or null when the body is of another type. */
fun DeletePlayHistoryErrorResponse.Companion.getErrorResponse(body: Any?): DeletePlayHistoryErrorResponse? =
    body as? DeletePlayHistoryErrorResponse
