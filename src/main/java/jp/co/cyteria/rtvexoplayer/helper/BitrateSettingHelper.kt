/*
 * Applies a bitrate choice to the video renderer of a DefaultTrackSelector and records the
 * resulting range in PlaybackData. setupBitrate either clears all overrides for adaptive selection
 * or picks one TrackFormat and passes it to setupFixedBitrate, which finds the video renderer and
 * installs a single-track selection override. PlaybackData.selectBitrate is written on every path;
 * on the fallback path it holds the range containing the chosen track rather than the requested
 * one.
 */
package jp.co.cyteria.rtvexoplayer.helper

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import java.util.TreeSet

import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import jp.co.cyteria.rtvexoplayer.data.TrackFormat
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

object BitrateSettingHelper {
  /**
   * Returns the position, among the distinct bitrates in ascending order, of the largest bitrate
   * not above the target, or 0 when all are above; for bitrates 300, 800 and 1500 with target
   * 1000, the floor is 800 and the result is 1.
   */
  private fun getTrackIndexNearestBitrate(bitrateList: List<TrackFormat>, targetBitrate: Int): Int {
    val treeSet = TreeSet<Int>()
    for (trackFormat in bitrateList) {
      treeSet.add(trackFormat.bitrate)
    }
    val floor = treeSet.floor(targetBitrate)
    return if (floor != null) treeSet.indexOf(floor) else 0
  }

  /**
   * Keeps the last renderer that has track groups and reports video type, defaulting to 0.
   */
  private fun getVideoRendererIndex(player: SimpleExoPlayer, selector: DefaultTrackSelector): Int {
    val mappedTrackInfo = selector.currentMappedTrackInfo
    val rendererCount = mappedTrackInfo?.rendererCount ?: 0
    var videoRendererIndex = 0
    for (i in 0 until rendererCount) {
      val trackGroupsLength = mappedTrackInfo?.getTrackGroups(i)?.length ?: 0
      if (trackGroupsLength != 0 && player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
        videoRendererIndex = i
      }
    }
    return videoRendererIndex
  }

    /**
     * Same floor lookup as getTrackIndexNearestBitrate, but over raw bitrate values.
     */
    fun getIndexNearestBitrate(bitrateList: List<Int>, targetBitrate: Int): Int {
        val treeSet = TreeSet<Int>()
        for (bitrate in bitrateList) {
            treeSet.add(bitrate)
        }
        val floor = treeSet.floor(targetBitrate)
        return if (floor != null) treeSet.indexOf(floor) else 0
    }

  private fun setupAutoBitrate(selector: DefaultTrackSelector) {
      val parameters = selector.buildUponParameters()
          .clearSelectionOverrides()
      selector.setParameters(parameters)
  }

  private fun setupFixedBitrate(player: SimpleExoPlayer, selector: DefaultTrackSelector, trackFormat: TrackFormat) {
    val videoRendererIndex = this.getVideoRendererIndex(player, selector)
    val trackGroup = selector.currentMappedTrackInfo?.getTrackGroups(videoRendererIndex)
    val trackIndices = intArrayOf(trackFormat.trackIndex)
    val parameters = selector.buildUponParameters()
        .setSelectionOverride(videoRendererIndex, trackGroup, DefaultTrackSelector.SelectionOverride(videoRendererIndex, *trackIndices))
    selector.setParameters(parameters)
  }

  fun setupBitrate(
          player: SimpleExoPlayer,
          trackSelector: DefaultTrackSelector,
          playbackData: PlaybackData,
          bitrateRange: BitrateRange) {
    if (bitrateRange != BitrateRange.AUTO && playbackData.trackFormats.isNotEmpty()) {
      // A range excludes its min and includes its max, and the first TrackFormat in list order
      // that falls inside wins.
      val matchedBitrate = playbackData.trackFormats.find { bitrateRange.min < it.bitrate && bitrateRange.max >= it.bitrate }
      if (matchedBitrate != null) {
        this.setupFixedBitrate(player, trackSelector, matchedBitrate)
        playbackData.selectBitrate = bitrateRange
      } else {
        val matchedBitrateIndex = this.getTrackIndexNearestBitrate(playbackData.trackFormats, bitrateRange.max)
        val nearlyMatchedBitrate = playbackData.trackFormats[matchedBitrateIndex]
        this.setupFixedBitrate(player, trackSelector, nearlyMatchedBitrate)
        val tempBitrateRange = BitrateRange.values().find {
          it.min < nearlyMatchedBitrate.bitrate && it.max >= nearlyMatchedBitrate.bitrate
        }
        // AUTO is recorded when no defined range contains the fallback track's bitrate, even
        // though a fixed track was set.
        playbackData.selectBitrate = tempBitrateRange ?: BitrateRange.AUTO
      }
    } else {
      playbackData.selectBitrate = BitrateRange.AUTO
      this.setupAutoBitrate(trackSelector)
    }
  }
}
