package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseMultiDescription

/**
 * A response without valnora gets an all-empty PlayValnoraModel rather than null.
 */
@JsonClass(generateAdapter = true)
data class PlayValnoraResponseModel(
    @Json(name = "valnora") val valnora: PlayValnoraModel = PlayValnoraModel()
) : ResultBaseMultiDescription()
