/*
 * Declares the callbacks a player screen receives during remote playback: playback state changes,
 * the device name while playing or paused, seek and progress updates, and errors. It also reports
 * changes to audio track, video filter, playback rate and DVR-live data.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData

interface CastPlayerListener {
    fun onStatusUpdated()
    fun onUrlChanged(url: String)
    fun onPlaybackStarted()
    fun onPlaybackPaused()
    fun onPlaybackCompleted()
    fun onPlayingOnDevice(deviceName: String)
    fun onPausedOnDevice(deviceName: String)
    fun onBuffering()
    fun onLoading()
    fun onSeekStarted()
    fun onSeekCompleted()
    fun onError(exception: Exception)
    fun onProgressChanged(progress: Int)
    /**
     * These data arguments are nullable, so implementations must handle a change that arrives
     * without data.
     */
    fun onAudioTrackChanged(audioTrackData: AudioTrackData?)
    fun onVideoFilterChanged(videoFilterData: VideoFilterData?)
    fun onPlaybackRateChanged(playbackRateData: PlaybackRateData?)
    fun onDvrLiveChanged(dvrLiveData: DVRLiveData?)
    fun onIdle()
}
