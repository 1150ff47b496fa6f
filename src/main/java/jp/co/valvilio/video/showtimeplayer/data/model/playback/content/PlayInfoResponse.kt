/*
 * Response body holding a PlayInfo read from the JSON key result; Moshi builds its adapter from
 * the annotation.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class PlayInfoResponse(@Json(name = "result") override val result: PlayInfo) :
    ResponseBase()
