/*
 * Shows playback details that the player reports through its listener as text rows from a view
 * binding. The binding is inflated and added as this layout's child during construction, and its
 * displayDebugInfo flag is taken from the stored preference. Each callback that carries data
 * formats it through a string resource and writes it to its row in a coroutine launched on the
 * Main dispatcher, so the views are updated on the UI thread. The remaining callbacks do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.exoplayer2.ExoPlaybackException
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlayerDebugInfoBinding
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.cyteria.rtvexoplayer.listener.DebugInfo
import jp.co.cyteria.rtvexoplayer.listener.RTVExoPlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Player Debug Info View
 */
class PlayerDebugInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) :
    LinearLayout(context, attr, 0), RTVExoPlayerListener {

    /**
     * View binding
     */
    private val binding = ViewPlayerDebugInfoBinding.inflate(LayoutInflater.from(context), this, false).apply {
        // Read once when the view is built, so a later change to the preference does not reach an
        // existing view.
        displayDebugInfo = RTVSharedPreference.getInstance(RTVApplication.context).playerDebugDisplay
    }

    init {
        // Inflated with attachToParent false above, so the root appears only because it is added
        // here.
        addView(binding.root)
    }

    override fun onStartPlayback() {}

    override fun onBitrateChanged(bitrate: Int) {
    }

    override fun onSaveState(position: Long, playWhenReady: Boolean) {
    }

    override fun onTimelineChanged(format: String, manifestPath: String, drmSchemeType: String) {
        // The three labels come from the same timeline event, so they are updated together in one
        // main-thread block.
        CoroutineScope(Dispatchers.Main).launch {
            binding.formatText.text = StringUtils.getFormattedString(R.string.player_debug_format, format)
            binding.drmSchemeTypeText.text = StringUtils.getFormattedString(R.string.player_debug_drm_scheme_type, drmSchemeType)
            binding.manifestPathText.text = StringUtils.getFormattedString(R.string.player_debug_manifest_path, manifestPath)
        }
    }

    override fun onBufferingStart() {}

    /**
     * Adds nothing to the interface's own implementation.
     */
    override fun onRetryPlaybackStuck() {
        super.onRetryPlaybackStuck()
    }

    override fun onBufferingEnd() {}

    override fun onPlayEnd() {}

    override fun onPlaybackError(error: ExoPlaybackException?) {
    }

    override fun onDurationChanged(duration: Long) {
    }

    override fun onCurrentPositionChanged(currentPosition: Long) {
    }

    override fun onBandwidthBitrateChanged(bitrate: Long) {
        // The Long bitrate goes into the string resource's format unchanged, with no unit
        // conversion.
        CoroutineScope(Dispatchers.Main).launch {
            binding.bandwidthText.text = StringUtils.getFormattedString(R.string.player_debug_band_width, bitrate)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Width and height fill the format's arguments in that order, so 1920 and 1080 are
            // passed as the first and second values.
            binding.resolutionText.text = StringUtils.getFormattedString(R.string.player_debug_resolution, width, height)
        }
    }

    override fun onDebugInfoUpdate(debugInfo: DebugInfo) {
        CoroutineScope(Dispatchers.Main).launch {
            // Each listed DebugInfo subtype writes its msg into its own row, leaving the other
            // rows unchanged.
            when (debugInfo) {
                is DebugInfo.VideoTrackUpdate -> binding.videoTrackText.text = StringUtils.getFormattedString(R.string.player_debug_current_video_track, debugInfo.msg)
                is DebugInfo.AudioTrackUpdate -> binding.audioTrackText.text = StringUtils.getFormattedString(R.string.player_debug_current_audio_track, debugInfo.msg)
                is DebugInfo.FpsUpdate -> binding.fpsText.text = StringUtils.getFormattedString(R.string.player_debug_actually_fps, debugInfo.msg)
                is DebugInfo.TrackListUpdate -> binding.trackListText.text = StringUtils.getFormattedString(R.string.player_debug_track_list, debugInfo.msg)
            }
        }
    }

    override fun onAudioLanguageChanged(trackLabel: String) {}
}
