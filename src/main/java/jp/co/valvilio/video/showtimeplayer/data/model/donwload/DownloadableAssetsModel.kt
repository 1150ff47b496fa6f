/*
 * Describes one downloadable asset: its id, its order index, a download name, bitrate, size and a
 * filter name, each defaulting to zero or empty when the key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadableAssetsModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "order_index") val orderIndex: Int = 0,
    @Json(name = "dl_name") val dlName: String = "",
    @Json(name = "bitrate") val bitrate: Long = 0,
    @Json(name = "size") val size: Long = 0,
    @Json(name = "filter_name") val filterName: String = ""
) {
    /**
     * Prints the JSON key names rather than the property names, and quotes only dlName.
     */
    override fun toString(): String {
        return "DownloadableAssetsModel{id=$id, order_index=$orderIndex, dl_name='$dlName', bitrate=$bitrate, size=$size, filter_name=$filterName}"
    }
}
