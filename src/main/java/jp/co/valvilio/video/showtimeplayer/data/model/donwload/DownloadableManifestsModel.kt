/*
 * Holds one manifest entry read from snake_case JSON keys, with zero and empty-string defaults.
 * fileName is declared in the body, so data-class equals, hashCode and copy, and the custom
 * toString, all leave it out.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadableManifestsModel(
    @Json(name = "start_pos") val startPosition: Int = 0,
    @Json(name = "end_pos") val endPosition: Int = 0,
    @Json(name = "path") val path: String = "",
    @Json(name = "path_playinfo") val pathPlayInfo: String = "",
    @Json(name = "replace_target_filter_name") val replaceTargetFilterName: String = "",
) {

    var fileName: String = ""
        set(value) {
            field = value
        }

    override fun toString() =
        "DownloadableManifestsModel{start_pos=$startPosition, end_pos=$endPosition, path='$path', path_playinfo='$pathPlayInfo', replace_target_filter_name='$replaceTargetFilterName'}"
}
