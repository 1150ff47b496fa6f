/*
 * Holds what a cast session needs about one content item: display text, image URLs, its child
 * list, a start position and nullable playback state objects.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.cast

import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData

/**
 * Every parameter has a default, so CastData() builds an empty item. The start position and state
 * fields are var, so they can be updated on an existing instance, and copy shares the same
 * childList.
 */
data class CastData(
    val contentTitle: String = "",
    val castMainImageURL: String = "",
    val castJacketImageURL: String = "",
    val castCopyright: String = "",
    val castResolution: String = "",
    val childList: ArrayList<ContentChildContentModel> = arrayListOf(),
    var castStartPosition: Long = 0,
    var videoFilterData: VideoFilterData? = null,
    var playbackRateData: PlaybackRateData? = null,
    var dvrLiveData: DVRLiveData? = null,
    var audioTrackData: AudioTrackData? = null)
