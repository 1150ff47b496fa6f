package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.net.URL
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import logging.AppLogger
import org.json.JSONException

/**
 * Helper class for CastRemoteMediaClient.
 */
object CastRemoteMediaClientHelper {

    /**
     * Zero doubles as "unknown" for position and duration, so callers cannot tell zero from
     * missing.
     */
    private const val UNKNOWN_VALUE = 0L

    /**
     * Returns the media stream's 'approximate' current position.
     * @param castSession The {@link CastSession} instance.
     * @return long value of media streaming position.
     */
    fun getStreamPosition(castSession: CastSession?): Long {
        // Both media status and media info must exist; without either the position is reported as
        // 0.
        return if (hasMediaStatus(castSession) && getMediaInfo(castSession) != null) {
            try {
                getRemoteMediaClient(castSession)?.approximateStreamPosition ?: 0L
            } catch (e: Exception) {
                // Any client exception is recorded and reported as position 0 instead of
                // propagating.
                CrashlyticsHelper.recordException(e); 0L
            }
        } else { 0L }
    }

    /**
     * Returns the duration of the media stream.
     * @param castSession The {@link CastSession} instance.
     * @return long value of media duration.
     */
    fun getPlaybackDuration(castSession: CastSession?, contentPlayInfo: ContentPlayInfo?): Long {
        return if (hasMediaStatus(castSession) && getMediaInfo(castSession) != null) {
            try {
                // Live content uses the end of the seekable range as its duration, since a live
                // stream has no fixed length.
                if (contentPlayInfo?.isLive == true)
                    getRemoteMediaClient(castSession)?.approximateLiveSeekableRangeEnd ?: 0L
                else getRemoteMediaClient(castSession)?.streamDuration ?: 0L
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e); 0L
            }
        } else { 0L }
    }

    /**
     * Function returns the MediaInfo associated with the current media,
     * or null if there isn't one.
     * @param castSession The {@link CastSession} instance.
     * @return {@link MediaInfo} instance if present or null.
     */
    fun getMediaInfo(castSession: CastSession?): MediaInfo? {
        return getRemoteMediaClient(castSession)?.mediaInfo
    }

    /**
     * Function to get the {@link RemoteMediaClient} instance.
     * @return {@link RemoteMediaClient} instance if available or null.
     */
     fun getRemoteMediaClient(castSession: CastSession?): RemoteMediaClient? {
        return castSession?.remoteMediaClient
    }

    /**
     * Function to check if there is any MediaSession associated with cast connection.
     * @return true if associated, False otherwise.
     */
    fun hasMediaSession(castSession: CastSession?): Boolean {
        // Needs media status first; a missing client gives false rather than null.
        return hasMediaStatus(castSession) &&
                getRemoteMediaClient(castSession)?.hasMediaSession() ?: false
    }

    /**
     * Function to check if there is any media status associated with cast connection.
     * @return true if associated, False otherwise.
     */
    fun hasMediaStatus(castSession: CastSession?): Boolean {
        return getRemoteMediaClient(castSession)?.mediaStatus != null
    }

    /**
     * Function to check the remote media player state.
     * @return True if media remote player state is buffering, False otherwise.
     */
    fun isBuffering(castSession: CastSession?): Boolean {
        return hasMediaStatus(castSession) &&
                getRemoteMediaClient(castSession)?.isBuffering ?: false
    }

    /**
     * Function to check the remote media player state.
     * @return True if media remote player state is paused, False otherwise.
     */
    fun isPaused(castSession: CastSession?): Boolean {
        return hasMediaStatus(castSession) &&
                getRemoteMediaClient(castSession)?.isPaused ?: false
    }

    /**
     * Function to check the remote media player state.
     * @return True if media remote player state is playing, False otherwise.
     */
    fun isPlaying(castSession: CastSession?): Boolean {
        return hasMediaStatus(castSession) &&
                getRemoteMediaClient(castSession)?.isPlaying ?: false
    }

    /**
     * Function to check if the requested content is same as the current loaded content.
     * @param contentId The content ID string to be matched.
     * @return True if content matched, False otherwise.
     */
    fun isContentLoaded(castSession: CastSession?, contentId: String): Boolean {
        // A null session or missing media info never matches, because the contentId parameter is
        // non-null.
        return contentId == getMediaInfo(castSession)?.contentId
    }

    /**
     * Function to check if the request is the same content as the current loaded content
     * but with a different attribute (e.g. a different rental state).
     * @param contentPlayInfo The api data to match.
     * @param childInfoList The child entity list.
     * @return True if the content ID matches and the attribute differs, False otherwise.
     */
    @Throws(JSONException::class)
    fun needsReload(
        castSession: CastSession?,
        contentPlayInfo: ContentPlayInfo, childInfoList: MutableList<ContentChildContentModel>
    ): Boolean {
        val paramMediaInfo = CastDataHelper.buildMediaInfo(
            castSession, contentPlayInfo, childInfoList
        )

        // A missing custom value becomes an empty string, so it can never equal a non-null content
        // ID.
        val contentId = CastDataHelper.getCustomDataString(
            castSession, "contentId"
        ) ?: ""

        if (contentId == paramMediaInfo?.contentId) {
            val attribute = CastDataHelper.getCustomDataString(
                castSession, "attribute"
            ) ?: ""

            val previousAttribute = CastDataHelper.getAttributeFromMedia(paramMediaInfo)
            // Same content with a changed attribute means a reload is needed; for example, a
            // rental state that changes.
            return attribute != previousAttribute // True if reload is necessary
        }

        return false
    }

    /**
     * Function to check whether the player is in active playback state or not.
     * @return true if player is playing or paused or buffering states, false otherwise.
     */
    fun isActive(castSession: CastSession?): Boolean {
        // Idle and loading states do not count as active.
        return isPlaying(castSession) || isPaused(castSession) || isBuffering(castSession)
    }

    /**
     * Function to load media on receiver device based on passed in parameter data.
     * @param contentPlayInfo The api data to be loaded.
     * @param childInfoList The child entity list.
     */
    @Throws(JSONException::class)
    fun loadMedia(
        castSession: CastSession?,
        contentPlayInfo: ContentPlayInfo, childInfoList: MutableList<ContentChildContentModel>
    ) {
        // Does nothing when there is no remote client.
        getRemoteMediaClient(castSession)?.let {
            val mediaInfo = CastDataHelper.buildMediaInfo(
                castSession, contentPlayInfo, childInfoList
            )

            // Do not retain playback position for Peep contents.
            val playPosition = if (CastDataHelper.isPeepEnabled(castSession))
                0L
            else {
                // Do not retain playback position for trailer contents.
                if (CastDataHelper.getBooleanCustomData(
                        castSession, "trailer", false
                )) {
                    0L
                } else {
                    // Remote player is idle because the content reached its end.
                    val isFinished = getRemoteMediaClient(castSession)?.let { remoteMediaClient ->
                        try {
                            // Finished means idle with the finished reason and a positive
                            // duration; a zero duration is not treated as finished.
                            hasMediaStatus(castSession) &&
                                    MediaStatus.PLAYER_STATE_IDLE == remoteMediaClient.mediaStatus?.playerState &&
                                    MediaStatus.IDLE_REASON_FINISHED == remoteMediaClient.idleReason &&
                                    0L < remoteMediaClient.streamDuration
                        } catch (e: Exception) {
                            CrashlyticsHelper.recordException(e)
                            false
                        }
                    } ?: false

                    if (isFinished) {
                        // After the content played to its end, the stored resume position is used
                        // instead of the end position.
                        contentPlayInfo.castData.castStartPosition
                    } else if ((CastDataHelper.getCustomDataString(
                            castSession, "contentId"
                        ) ?: "") == mediaInfo?.contentId
                    ) {
                        // Same content: keep the current remote position only when the
                        // attribute (e.g. rental state) differs, otherwise restart.
                        if ((CastDataHelper.getCustomDataString(
                                castSession, "contentId"
                            ) ?: "") == mediaInfo?.contentId &&
                            (CastDataHelper.getCustomDataString(
                                castSession, "attribute"
                            ) ?: "") != CastDataHelper.getAttributeFromMedia(mediaInfo)
                        ) {
                            // Same content with a different attribute continues from the current
                            // remote position.
                            getStreamPosition(castSession)
                        } else {
                            0L  // Restart the content.
                        }
                    } else {
                        // Different content starts from its stored resume position.
                        contentPlayInfo.castData.castStartPosition
                    }
                }
            }

            // When media info cannot be built, nothing is loaded.
            mediaInfo?.let { info ->
                val loadOptions = MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(playPosition)
                    .setCustomData(
                        CastDataHelper.buildCustomData(
                            contentPlayInfo, childInfoList
                        )
                    )
                    .build()

                // Autoplays from the chosen position, sending custom data that is rebuilt from the
                // current play info.
                it.load(info, loadOptions)
            }
        }
    }

    /**
     * Function to seek to the current media remote player to the specified position.
     * @param time The long value of desired time to move to.
     */
    fun seekTo(castSession: CastSession?, time: Long) {
        try {
            // Play is checked after the seek, so a paused receiver resumes at the new position.
            getRemoteMediaClient(castSession)?.seek(time)

            // When paused, resume playback after the seek.
            if (isPaused(castSession)) {
                getRemoteMediaClient(castSession)?.play()
            }
        } catch (e: Exception) {
            // A failure during seek or play is recorded and swallowed.
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Function to extract the base path of the manifest URL.
     * @param manifestUrl The URL of the stream manifest.
     * @return Manifest relative path as a string; e.g. "/123/" for "/123/P17474100.mpd/hls",
     * null if the path has no such part, or an empty string if the URL is invalid.
     */
    fun extractManifestBasePath(manifestUrl: String?): String? {
        return try {
            // A null or malformed URL throws and lands in the catch, which returns an empty
            // string, not null.
            val urlPath = URL(manifestUrl).path

            // Regex: starting at the beginning (1), find anything (2) until forward slash (3).
            Regex("^/.*?/").find(urlPath)?.value
        } catch (e: Exception) {
            // The empty string (invalid URL) differs from null (no second slash in the path).
            AppLogger.error(e)
            ""
        }
    }
}
