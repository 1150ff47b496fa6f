/*
 * Carries four DVR live fields under their JSON keys; any missing key falls back to false or zero.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DVRLiveData(
    @Json(name = "isMovingWindow") val isMovingWindow: Boolean = false,
    @Json(name = "start") val start: Int = 0,
    @Json(name = "end") val end: Int = 0,
    @Json(name = "isLiveDone") val isLiveDone: Boolean = false
)
