/*
 * Keeps the VOD player in step with a seek bar whose progress is counted in seconds. Each progress
 * change updates the position label and the resume positions held by the play info and the view
 * model. Only changes made by the user seek the player, and releasing the thumb stores the final
 * position and toggles playback.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.widget.SeekBar
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSelectTypeBinding
import jp.co.valvilio.video.showtimeplayer.util.extension.formatDurationClamped

internal class ProgressSeekBarListener(
    private val binding: ViewPlaybackSelectTypeBinding,
    private val playInfo: ContentPlayInfo,
    private val view: VodPlaybackView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.position.text = progress.toLong().formatDurationClamped()
        when (playInfo) {
            // UNext content keeps its resume point in a separate model, so this branch picks which
            // one to write.
            !is UNextContentPlayInfo -> playInfo.resumeModel.position = progress.toLong()
            else -> playInfo.uNextResumeModel.position = progress.toLong()
        }
        view.playerInfoViewModel?.playbackInitData?.resumePosition = progress
        if (fromUser) {
            // Progress is in seconds, so a progress of 90 becomes a seek to 90000 ms.
            view.callback?.onSeekTo(progress * 1000L)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val startPosition = seekBar.progress.toLong()
            view.callback?.onSeekStarted(startPosition * 1000L)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val endPosition = seekBar.progress
            when (playInfo) {
                !is UNextContentPlayInfo -> playInfo.resumeModel.position = endPosition.toLong()
                else -> playInfo.uNextResumeModel.position = endPosition.toLong()
            }
            view.playerInfoViewModel?.playbackInitData?.resumePosition = endPosition
        }
        view.callback?.onPlayToggled()
    }
}
