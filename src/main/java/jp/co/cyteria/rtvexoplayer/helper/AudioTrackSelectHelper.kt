/*
 * Selects an audio track by its format label through an ExoPlayer DefaultTrackSelector. The public
 * method first finds the audio renderer from the selector's current mapped track info, then scans
 * that renderer's track groups and installs a selection override for the matching tracks. Nothing
 * changes when no label matches or no mapping exists yet.
 */
package jp.co.cyteria.rtvexoplayer.helper

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

object AudioTrackSelectHelper {
    /**
     * Returns the first renderer that has track groups and reports audio type, or 0 when none does
     * or no mapping exists yet.
     */
    private fun getAudioRendererIndex(player: SimpleExoPlayer, selector: DefaultTrackSelector): Int {
        val mappedTrackInfo = selector.currentMappedTrackInfo
        val rendererCount = mappedTrackInfo?.rendererCount ?: 0
        for (i in 0 until rendererCount) {
            val trackGroupsLength = mappedTrackInfo?.getTrackGroups(i)?.length ?: 0
            if (trackGroupsLength != 0 && player.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                return i
            }
        }
        return 0
    }

    fun setupAudioTrackByLabel(player: SimpleExoPlayer, trackSelector: DefaultTrackSelector, label: String) {
        val audioRendererIndex = this.getAudioRendererIndex(player, trackSelector)
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val trackGroups = mappedTrackInfo?.getTrackGroups(audioRendererIndex)
        val tracksList = ArrayList<Int>()
        var groupIndex = 0
        trackGroups?.let {
            for (index in 0 until it.length) {
                val trackGroup = it.get(index)
                val formatLength = it.get(index).length
                for (trackIndex in 0 until formatLength) {
                    if (trackGroup.getFormat(trackIndex).label == label) {
                        tracksList.add(trackIndex)
                    }
                }
                // Stops at the first group with any matching track, so matches in later groups are
                // ignored and groupIndex names the group the collected indices belong to.
                if (tracksList.isEmpty()) continue else groupIndex = index
                break
            }
        }
        if (!tracksList.isEmpty()) {
            val parameters = trackSelector.buildUponParameters()
                    .setSelectionOverride(audioRendererIndex, trackGroups, DefaultTrackSelector.SelectionOverride(groupIndex, *tracksList.toIntArray()))
            trackSelector.setParameters(parameters)
        }
    }
}
