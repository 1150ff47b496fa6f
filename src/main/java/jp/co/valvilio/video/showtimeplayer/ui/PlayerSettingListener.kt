/*
 * Reacts to a row picked in the player's settings bottom sheet by closing that sheet and opening a
 * second BottomDialog for bitrate, subtitle/dubbed attribute, playback speed or audio track. Every
 * branch reads the current ContentPlayInfo from the fragment's playerInfoViewModel and
 * RTVSharedPreference to work out the choices and which one starts selected. The choice lists
 * differ when a cast session is connected. Each sub-dialog gets its own selection listener and a
 * BottomDialogNegativeListener, which take over once create() is called.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AttributeSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BitrateSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.PlaybackRateSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.PlayerSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentBitrateModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerSettingItem
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VideoAttribute
import jp.co.valvilio.video.showtimeplayer.util.helper.BitrateHelper
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.PlaybackSpeed
import jp.co.cyteria.rtvexoplayer.helper.BitrateSettingHelper

internal class PlayerSettingListener(
    private val bottomDialog: BottomDialog.Builder,
    private val fragment: BasePlayerViewFragment
) : PlayerSettingAdapter.PlayerSettingAdapterListener {
    /**
     * Returns the current value of the view model's playInfo, or null when nothing has been loaded
     * yet; every branch below copes with the null case.
     */
    private fun viewModelValue(fragment: BasePlayerViewFragment): ContentPlayInfo? = fragment.playerInfoViewModel.playInfo.value

    override fun onSettingSelected(settingPosition: Int) {
        // The first-level sheet is dismissed before any branch runs, so it closes even when no
        // sub-dialog follows, for example when there is no context or the row is unknown.
        bottomDialog.dismiss()
        when {
            settingPosition == PlayerSettingItem.BITRATE.ordinal -> {
                // Show Bitrate Setting
                fragment.context?.let { context ->
                    var subBitrateList: List<ContentBitrateModel>
                    val bottomDialogBuilder = BottomDialog.Builder(context)
                    // While casting, the choices come from the cast data's filter bitrates rather
                    // than from the local stream paths.
                    if (CastSessionManagerHelper.isSessionConnected()) {
                        val castBitrateList = mutableListOf<ContentBitrateModel>()
                        (viewModelValue(fragment) as? ContentPlayInfo)?.castData?.videoFilterData?.bitrates?.forEach {
                            castBitrateList.add(
                                ContentBitrateModel(
                                    it.filterName,
                                    it.filterDisplayName
                                )
                            )
                        }
                        subBitrateList = castBitrateList

                    } else {
                        // The cases are checked in order, and the first match wins. UNext content
                        // or no paths gives an empty list. A single path gives its own list. A set
                        // attribute picks the path whose attribute matches. Otherwise a path is
                        // chosen by the stored language value.
                        subBitrateList = (viewModelValue(fragment) as? ContentPlayInfo)?.let { playInfo ->
                            when {
                                playInfo is UNextContentPlayInfo ->
                                    mutableListOf<ContentBitrateModel>()

                                // An empty list makes the dialog at the end of this branch not
                                // appear at all.
                                playInfo.pathList.isEmpty() ->
                                    mutableListOf<ContentBitrateModel>()

                                playInfo.pathList.size == 1 ->
                                    playInfo.pathList[0].bitrateList

                                // If no path carries the current attribute, the list is empty
                                // rather than falling back to another path.
                                playInfo.attribute.isNotEmpty() ->
                                    playInfo.pathList.firstOrNull {
                                        it.attribute == playInfo.attribute
                                    }?.bitrateList ?: mutableListOf()

                                else -> {
                                    // The language preference is read from settingLang unless the
                                    // NBA attribute checks say otherwise, in which case
                                    // liveConditionLang is used; the index lookup below uses the
                                    // same condition.
                                    val lang =
                                        if (!playInfo.isNbaAttributeChanged() && !playInfo.isAttributeNbaAdapted()) {
                                            RTVSharedPreference.getOrCreateInstance(context).settingLang
                                        } else {
                                            RTVSharedPreference.getOrCreateInstance(context).liveConditionLang
                                        }
                                    // The language value's position in the two-element list
                                    // becomes the path index. For example, a settingLang of 1
                                    // matched against listOf(2, 1) gives index 1, so pathList[1]
                                    // is used. A value in neither slot gives -1, getOrNull returns
                                    // null and the list is empty.
                                    val index =
                                        if (!playInfo.isNbaAttributeChanged() && !playInfo.isAttributeNbaAdapted()) {
                                            listOf(2, 1)
                                        } else {
                                            listOf(4, 5)
                                        }.indexOf(lang)
                                    playInfo.pathList.getOrNull(index)?.bitrateList ?: mutableListOf()
                                }
                            }
                        } ?: mutableListOf()
                    }

                    // The stored bitrate filter name is turned into a BitrateRange and then into a
                    // numeric bitrate, so it can be compared against the available entries.
                    val selectedBitrate = BitrateHelper.getBitrate(context).let {
                        BitrateRange.getBitrate(
                            BitrateRange.getBitrateRangeFromFilterName(
                                it
                            ).bitrate
                        )
                    }

                    val bitrateFilterName =
                        when (selectedBitrate) {
                            // When the stored choice is automatic, it stays automatic whatever the
                            // content offers.
                            BitrateRange.AUTO.bitrate -> {
                                BitrateRange.AUTO.rtvFilterName
                            }
                            else -> {
                                // The available entries are reduced to numeric bitrates, in the
                                // same order as subBitrateList, so the index returned by
                                // getIndexNearestBitrate lines up with subBitrateList.
                                val bitrateList =
                                    subBitrateList.map { model -> BitrateRange.getBitrateRangeFromFilterName(model.filterName).bitrate }
                                val nearestBitrate =
                                    BitrateSettingHelper.getIndexNearestBitrate(
                                        bitrateList,
                                        selectedBitrate
                                    )
                                // The nearest index is used only if it falls inside the list; an
                                // empty list or an out-of-range index falls back to the automatic
                                // filter name.
                                if (subBitrateList.isNotEmpty() && nearestBitrate < subBitrateList.size) subBitrateList[nearestBitrate].filterName else BitrateRange.AUTO.rtvFilterName
                            }
                        }

                    // No bitrate dialog is created when there is nothing to choose from.
                    if (subBitrateList.isNotEmpty()) {
                        bottomDialogBuilder.also {
                            it.setAdapter(
                                BitrateSettingAdapter(
                                    subBitrateList.toList(),
                                    if (CastSessionManagerHelper.isSessionConnected()) {
                                        // While casting, the highlighted row comes from the cast
                                        // bitrate preference instead of the nearest-match
                                        // computation above.
                                        RTVSharedPreference.getOrCreateInstance(context)
                                            .castSettingBitrate
                                    } else {
                                        bitrateFilterName
                                    }, BitrateSelectionListener(fragment, it, context)
                                )
                            )
                            it.setNegativeButtonListener(
                                BottomDialogNegativeListener(
                                    fragment
                                )
                            )
                        }.create()
                    }
                }
            }

            // Both attribute rows open the same subtitle/dubbed picker.
            settingPosition == PlayerSettingItem.ATTRIBUTE.ordinal || settingPosition == PlayerSettingItem.ATTRIBUTE_JP_EN.ordinal -> {
                // Show Attribute/Language Setting
                fragment.context?.let { context ->
                    (viewModelValue(fragment) as? ContentPlayInfo)?.pathList?.let { pathList ->
                        val langName =
                            if (pathList[0].attribute == VideoAttribute.SUBTITLE.ordinal.toString()) {
                                listOf(
                                    pathList[0].attributeName, pathList[1].attributeName
                                )
                            } else {
                                listOf(
                                    pathList[1].attributeName, pathList[0].attributeName
                                )
                            }
                        val langValue = listOf(
                            VideoAttribute.SUBTITLE.ordinal,
                            VideoAttribute.DUBBED.ordinal
                        )
                        val playerSharedPreference =
                            RTVSharedPreference.getOrCreateInstance(context)
                        // The stored language preference decides which row starts selected.
                        val settingLang = playerSharedPreference.settingLang
                        val bottomDialogBuilder = BottomDialog.Builder(context).also {
                            it.setAdapter(
                                AttributeSettingAdapter(
                                    langName,
                                    settingLang,
                                    langValue,
                                    AttributeSettingListener(
                                        playerSharedPreference,
                                        fragment,
                                        it
                                    )
                                )
                            )
                            it.setNegativeButtonListener(
                                BottomDialogNegativeListener(
                                    fragment
                                )
                            )
                        }
                        // create() is called here, after the adapter and negative listener have
                        // been set on the builder.
                        bottomDialogBuilder.create()
                    }
                }
            }

            settingPosition == PlayerSettingItem.SPEED.ordinal -> {// Show Playback Rate Setting
                // With no context, nothing is shown.
                fragment.context?.let { context ->
                    val speed = if (fragment.playerInfoViewModel.playerInfo.isStreaming) {
                        (viewModelValue(fragment) as? ContentPlayInfo)?.playbackSpeed ?: return
                    } else {
                        // Otherwise the speed kept in playerInfo is used.
                        fragment.playerInfoViewModel.playerInfo.playbackSpeed
                    }
                    val bottomDialogBuilder = BottomDialog.Builder(context)
                    var playbackSpeedValues = PlaybackSpeed.values()
                    if (CastSessionManagerHelper.isSessionConnected()) {
                        // While casting, the first PlaybackSpeed entry is dropped from the
                        // choices.
                        playbackSpeedValues = playbackSpeedValues.drop(1).toTypedArray()
                    } else {
                        // Live content within the delay deadline only offers speeds up to 1x
                        viewModelValue(fragment)?.let { playInfo ->
                            if (playInfo.live && fragment.basePlaybackView?.isWithinLiveDelayDeadline() == true) {
                                // Only speeds of 1x or lower are kept, so for example 1.5x is
                                // removed.
                                playbackSpeedValues =
                                    playbackSpeedValues.filter { it.speed <= 1f }
                                        .toTypedArray()
                            }
                        }
                    }
                    // PlaybackRateSettingListener receives the builder so it can act on this
                    // dialog when a speed is picked.
                    bottomDialogBuilder.also {
                        it.setAdapter(
                            PlaybackRateSettingAdapter(
                                playbackSpeedValues,
                                speed,
                                PlaybackRateSettingListener(
                                    fragment, it
                                )
                            )
                        )
                        it.setNegativeButtonListener(
                            BottomDialogNegativeListener(
                                fragment
                            )
                        )
                    }.create()
                }
            }

            settingPosition == PlayerSettingItem.ATTRIBUTE_MULTI_AUDIO.ordinal -> {
                fragment.context?.let { context ->
                    val bottomDialogBuilder = BottomDialog.Builder(context)
                    // A play info with exactly one path counts as single-audio; a missing play
                    // info or path list counts as not single-audio.
                    val isSingleAudio =
                        viewModelValue(fragment)?.pathList?.let { it1 -> it1.size == 1 } ?: false
                    // Tracks come from the only path, or from the path whose attribute matches the
                    // current one. If neither exists, the list is empty.
                    val audioTracks = (if (isSingleAudio) {
                        (viewModelValue(fragment) as? ContentPlayInfo)?.pathList?.get(0)?.audioTracks
                    } else {
                        viewModelValue(fragment)?.let { playInfo ->
                            playInfo.pathList?.firstOrNull {
                                it.attribute == playInfo.attribute
                            }
                        }?.audioTracks
                    })?.toList() ?: emptyList()
                    // The range runs from 0 to audioTracks.size inclusive, so three tracks give
                    // [0, 1, 2, 3].
                    val allowedIndexRange = (0..audioTracks.size).toList()
                    val playerSharedPref = RTVSharedPreference.getOrCreateInstance(context)
                    // While casting, the current track is the one named in the cast audio data.
                    // Failing that, it is the one whose display name matches the stored
                    // multiAudioTrack preference. Without a cast session, the local player's
                    // current audio track label is used.
                    val currentTrackName: String? =
                        if (CastSessionManagerHelper.isSessionConnected()) {
                            (audioTracks.firstOrNull {
                                it.trackName == (viewModelValue(fragment) as? ContentPlayInfo)?.castData?.audioTrackData?.trackName
                            } ?: audioTracks.firstOrNull {
                                it.dispName == playerSharedPref.multiAudioTrack
                            })?.let {
                                it.trackName
                            }
                        } else {
                            fragment.rtvExoPlayerViewModel.exoPlayer?.audioTrackLabel
                        }
                    // indexOfFirst gives -1 when no track name matches, including when
                    // currentTrackName is null and no track has a null name.
                    val currentValue =
                        audioTracks.indexOfFirst { it.trackName == currentTrackName }
                    // A -1 index falls outside allowedIndexRange, so the first track starts
                    // selected.
                    val defaultIndex =
                        if (allowedIndexRange.contains(currentValue)) currentValue else 0
                    bottomDialogBuilder.also {
                        // Rows show display names, while MultipleAudioSettingListener receives the
                        // full track list, so a picked index can be mapped back to its track.
                        it.setAdapter(
                            AttributeSettingAdapter(
                                audioTracks.map { it1 -> it1.dispName },
                                defaultIndex,
                                allowedIndexRange,
                                MultipleAudioSettingListener(
                                    fragment,
                                    it, playerSharedPref,
                                    audioTracks
                                )
                            )
                        )
                        it.setNegativeButtonListener(
                            BottomDialogNegativeListener(
                                fragment
                            )
                        )
                    }.create()
                }
            }
            else -> {
                // Any other setting position opens nothing.
                return
            }
        }
    }
}
