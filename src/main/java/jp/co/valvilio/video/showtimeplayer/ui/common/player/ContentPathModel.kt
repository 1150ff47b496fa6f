/*
 * Holds one content item's stream locations and playback settings: separate DASH, HLS and AES-HLS
 * paths, resolution and attribute text, a bitrate list, DRM key models and optional audio tracks.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.AesModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.WideVineModel

/**
 * Every property has a default, so ContentPathModel() builds an empty item; only audioTracks
 * defaults to null instead of an empty value, so readers must null-check it.
 */
data class ContentPathModel(
    val itemId: String = "",
    private val type: String = "",
    val platformType: String = "",
    private val path: String = "",
    val pathDash: String = "",
    val pathHls: String = "",
    val pathHlsAes: String = "",
    private val pathSs: String = "",
    val resolution: String = "",
    val attribute: String = "",
    val attributeName: String = "",
    private val replaceTargetFilterName: String = "",
    val bitrateList: List<ContentBitrateModel> = listOf(),
    val wideVineModel: WideVineModel = WideVineModel(),
    val aesModel: AesModel = AesModel(),
    val audioTracks: List<AudioTrackModel>? = null
)
