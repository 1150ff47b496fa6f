/*
 * Holds the manifests and assets of one downloadable entry, each defaulting to an empty list, and
 * picks an asset by id.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadableListModel(
    @Json(name = "manifests") val manifests: List<DownloadableManifestsModel> = arrayListOf(),
    @Json(name = "assets") val assets: List<DownloadableAssetsModel> = arrayListOf()
) {

    /**
     * Returns the first asset whose id equals quality.toInt(), or null when none matches. toInt
     * keeps only the low 32 bits, so 4294967297 matches id 1.
     */
    fun getSelectedAsset(quality: Long): DownloadableAssetsModel? {
        if (assets.isNotEmpty()) {
            assets.forEach {
                if (it.id == quality.toInt()) {
                    return it
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return "DownloadableModel{" +
                "manifests='" + manifests + '\'' +
                ", assets=" + assets +
                '}'
    }
}
