/*
 * Callbacks a player client receives about playback start and end, errors, buffering, media size,
 * duration, position, bitrate, timeline and audio language changes. All members but the last two
 * must be implemented.
 */
package jp.co.cyteria.rtvexoplayer.listener

import com.google.android.exoplayer2.ExoPlaybackException

interface RTVExoPlayerListener {
    /**
     * isOffline is true when callers omit it.
     */
    fun onSaveState(position: Long, isOffline: Boolean = true)
    fun onPlaybackError(error: ExoPlaybackException?)
    fun onStartPlayback()
    fun onPlayEnd()
    fun onVideoSizeChanged(width: Int, height: Int)
    fun onDurationChanged(duration: Long)
    fun onCurrentPositionChanged(position: Long)
    fun onBitrateChanged(bitrate: Int)
    fun onBandwidthBitrateChanged(bandwidthBitrate: Long)
    fun onBufferingStart()
    fun onBufferingEnd()
    fun onTimelineChanged(format: String, manifestPath: String, drmSchemeType: String)
    fun onAudioLanguageChanged(audioLanguage: String)
    /**
     * Empty default, so implementers may ignore stuck-playback retries.
     */
    fun onRetryPlaybackStuck() {
    }

    fun onDebugInfoUpdate(debugInfo: DebugInfo) {}
}
