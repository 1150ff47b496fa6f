package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Class to implement the {@link RemoteMediaClient} callbacks.
 * @param castSession The current remote {@link CastSession} instance.
 * @param callback A {@link CastRemoteMediaClientCallback} instance.
 * @param onMetadataUpdated The callback to be invoked on media metadata updated.
 * @param requestCastData The callback to be invoked for sending cast data.
 */
class CastRemoteMediaClientListener(
    private var castSession: CastSession?,
    private val callback: CastRemoteMediaClientCallback,
    private val onMetadataUpdated: () -> String,
    private val requestCastData: (CastSession) -> Unit
) : RemoteMediaClient.Callback() {

    override fun onMetadataUpdated() {
        // The metadata callback runs only when the session has both a client and a device.
        castSession?.let { session ->
            if (session.remoteMediaClient != null && session.castDevice != null) {
                onMetadataUpdated.invoke()
            }
        }
    }

    override fun onStatusUpdated() {
        castSession?.let { currentSession ->
            val remoteMediaClient = currentSession.remoteMediaClient ?: return
            // The two status callbacks fire on every update, before and regardless of the player
            // state.
            callback.onStatusChecked()
            callback.onStatusUpdated()
            val playerState = remoteMediaClient.playerState
            // A missing device name becomes an empty string.
            val deviceName = castSession?.castDevice?.friendlyName ?: ""
            when (playerState) {
                MediaStatus.PLAYER_STATE_BUFFERING -> {
                    callback.onBuffering()
                }
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    callback.onPlaying(deviceName)
                }
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    callback.onPaused(deviceName)
                }
                MediaStatus.PLAYER_STATE_LOADING -> {
                    callback.onLoading()
                }
                // Other idle reasons, such as a stop or an error, are ignored on purpose, so they
                // fire no callback.
                MediaStatus.PLAYER_STATE_IDLE -> {
                    // Idle because the content with a valid duration reached its end.
                    if (MediaStatus.IDLE_REASON_FINISHED == remoteMediaClient.idleReason &&
                        0L < remoteMediaClient.streamDuration) {
                        callback.onEnded()
                    }
                }
            }
        }
    }

    interface CastRemoteMediaClientCallback {
        fun onLoading()
        fun onEnded()
        fun onBuffering()
        fun onStatusUpdated()
        fun onPlaying(deviceName: String)
        fun onPaused(deviceName: String)
        fun onStatusChecked()
    }
}
