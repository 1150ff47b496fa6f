/*
 * Builds a player for a DRM content item on a dedicated handler thread and hands it back to the
 * calling thread. createPlayer starts a PlayerThread. Its onLooperPrepared picks a renderer
 * builder by content format, assembles the data source configuration, and creates either a plain
 * adapter or one that reports to analytics, then wraps it. The caller blocks on a latch until that
 * setup has finished or failed. Afterwards the caller applies any non-default audio and subtitle
 * track choice to the adapter and initializes the wrapper; setup errors are carried across threads
 * and surface as DRMAgentException.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.dash.exoplayer.DashSource;
import com.obmelia.drmagent.internal.dash.exoplayer.DashUtils;
import com.obmelia.drmagent.internal.exoplayer.hls.HlsPlaybackPreparer;
import com.obmelia.drmagent.internal.exoplayer.mediasource.DrmMediaSourcePreparer;
import com.obmelia.drmagent.internal.exoplayer.smoothstreaming.SmoothStreamingPlayer;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;
import com.obmelia.drmagent.internal.nativeplayer.MediaPlayerHelper;
import com.obmelia.drmagent.utils.AudioTrackHelper;

import java.util.concurrent.CountDownLatch;

/**
 *
 * Creates and loads the content by creating and handling the {@link ExoPlayerWrapper}
 *
 */
public final class PlayerFactory {

    /**
     * Blocks the calling thread until setup on the new PlayerThread has ended, then finishes
     * configuration on the calling thread.
     */
    public static ExoPlayerWrapper createPlayer(final Context context, final DRMContentImpl content) {
        try {
            final CountDownLatch countdownLatch = new CountDownLatch(1);
            // Single-element holder that lets the anonymous subclass, running on the player
            // thread, pass a setup failure back to this thread.
            final RuntimeException[] setupError = new RuntimeException[1];
            // The main looper given here is passed on to ExoPlayerWrapper, while the adapter's
            // configuration gets this thread's own looper.
            final PlayerThread playerThread = new PlayerThread("ExoPlayer/Inside", content, context, Looper.getMainLooper()) {
                @Override
                public final void onLooperPrepared() {
                    try {
                        super.onLooperPrepared();
                    } catch (RuntimeException e) {
                        setupError[0] = e;
                    } finally {
                        // Counted down in finally, so the waiting caller is released whether setup
                        // succeeds or fails.
                        countdownLatch.countDown();
                    }
                }
            };

            playerThread.start();
            // If onLooperPrepared throws, the error is kept and rethrown here after the wait.
            countdownLatch.await();
            // Because countDown happens-before await returns, the fields written on the player
            // thread (setupError, player and playerHolder) are visible here; on failure the
            // thread's looper is quit before rethrowing.
            if (setupError[0] != null) {
                playerThread.quit();
                throw setupError[0];
            }

            final ExoPlayerAdapter playerAdapter = playerThread.getPlayer();

            // A track is set only when something other than the default sentinel is chosen and it
            // differs from the first listed track; choosing the track equal to element 0 sets
            // nothing. For HLS download-and-play items the index is looked up in the download
            // request's audio list instead of the content's list.
            if (content.getAudioTrack() != DRMContent.DEFAULT_AUDIO_TRACK &&
                    !AudioTrackHelper.isSame(content.getAudioTrack(), (DRMContent.AudioTrack) content.getAudioTracks().get(0))) {
                // renderer type 1: audio
                playerAdapter.setRendererTrack(1,
                        MediaPlayerHelper.indexOfAudioTrack(
                                content.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING && content.isDownloadAndPlay() ?
                                        content.getDownloadAndPlayRequest().mAudioTracks : content.getAudioTracks(), content.getAudioTrack()));
            }

            // Skipped when sideloaded subtitles are present; as with audio, HLS download-and-play
            // items take the index from the download request's subtitle list.
            if (content.getSubtitleTrack() != DRMContent.NO_SUBTITLE_TRACK && !content.getSideloadedSubtitleManager().hasSideloadedSubtitleTracks()) {
                // renderer type 2: subtitles
                playerAdapter.setRendererTrack(2,
                        MediaPlayerHelper.indexOfSubtitleTrack(
                                content.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING && content.isDownloadAndPlay() ?
                                        content.getDownloadAndPlayRequest().mSubtitleTracks : content.getSubtitleTracks(), content.getSubtitleTrack()));
            }

            // Initialized on the calling thread, only after the track choices above have been
            // applied to the adapter.
            final ExoPlayerWrapper playerHolder = playerThread.getPlayerHolder();
            playerHolder.initialize();

            return playerHolder;
        } catch (DRMAgentException e) {
            throw e;
        } catch (Exception e) {
            throw new DRMAgentException("Error while preparing player: " + e, DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
    }

    /**
     * Handler thread whose onLooperPrepared builds the adapter and wrapper; player and
     * playerHolder stay null until that method has completed.
     */
    public static class PlayerThread extends HandlerThread {

        private DRMContentImpl content;
        private ExoPlayerWrapper playerHolder;
        private ExoPlayerAdapter player;
        private Context context;
        /**
         * Looper handed to the wrapper; it is separate from this thread's own looper.
         */
        private Looper looper;

        public PlayerThread(final String threadName, final DRMContentImpl content,
                            final Context context, final Looper looper) {
            super(threadName);

            this.content = content;
            this.context = context;
            this.looper = looper;
        }

        @Override
        public void onLooperPrepared() {
            try {
                RenderersBuilder renderersBuilder;

                // The adapter is looked up through playerOf on every sample rather than captured,
                // because player is assigned only later in this method; samples arrive through a
                // Handler on this thread, so none can run before this method returns.
                final BandwidthMeter.EventListener bandwidthMeterListener = new BandwidthMeter.EventListener() {
                    @Override
                    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
                        playerOf(PlayerThread.this).onBandwidthSample(elapsedMs, bytes, bitrate);
                    }
                };

                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
                bandwidthMeter.addEventListener(new Handler(getLooper()), bandwidthMeterListener);

                // Both values come from configuration and are passed to whichever renderer builder
                // is chosen below.
                final int rightsRenewalInterval = (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.CACHED_RIGHTS_RELOAD_INTERVAL_MS);
                final int maxMediaLicenseDuration = (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.DATE_BASED_LICENSE_EXPIRATION_THRESHOLD_MS);

                // The content format selects the renderer builder; DASH, Smooth Streaming and HLS
                // each get a format-specific data source factory that shares the bandwidth meter.
                switch (content.getDRMContentFormat()) {
                    case MPEG_DASH:
                        final DataSource.Factory dashDataSourceFactory = DashUtils.createDataSourceFactory(content, bandwidthMeter);
                        renderersBuilder = new DashSource(context, content, dashDataSourceFactory, bandwidthMeter,
                                rightsRenewalInterval, maxMediaLicenseDuration);
                        break;
                    case SMOOTH_STREAMING:
                        final DataSource.Factory smoothDataSourceFactory = new SmoothDataSourceFactory(content, bandwidthMeter);
                        renderersBuilder = new SmoothStreamingPlayer(context, content, smoothDataSourceFactory, bandwidthMeter,
                                rightsRenewalInterval, maxMediaLicenseDuration);
                        break;
                    // The three single-file formats share one preparer, which takes neither a data
                    // source factory nor the bandwidth meter.
                    case PIFF:
                    case CFF:
                    case MP4:
                        renderersBuilder = new DrmMediaSourcePreparer(context, content, rightsRenewalInterval, maxMediaLicenseDuration);
                        break;
                    case HTTP_LIVE_STREAMING:
                        final DataSource.Factory hlsDataSourceFactory = new HlsDataSourceFactory(content, bandwidthMeter);
                        renderersBuilder = new HlsPlaybackPreparer(context, content, hlsDataSourceFactory, bandwidthMeter,
                                rightsRenewalInterval, maxMediaLicenseDuration);
                        break;
                    default:
                        throw new DRMAgentException("Unhandled DRM content format: " + content.getDRMContentFormat(), DRMError.NOT_SUPPORTED);
                }

                // Core settings are read from configuration on each setup; the configuration also
                // receives this thread and its looper.
                final CachedDataSourceConfig cachedDataSourceConfig = new CachedDataSourceConfig(content,
                        getLooper(),
                        renderersBuilder,
                        this,
                        context,
                        (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.BUFFER_SIZE),
                        (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.TIMEOUT_MS),
                        (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.MAX_CONNECTIONS),
                        (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.READ_AHEAD_COUNT),
                        (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.CHUNK_SIZE),
                        (int) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.RETRY_COUNT),
                        (boolean) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.CoreSettings.CACHE_ENABLED),
                        (boolean) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.ENABLE_EXOPLAYER_LOG_FRAME_RELEASE_TIMES));

                // Both analytics settings must be present; a missing value raises
                // INVALID_CONFIGURATION_PARAMETER before any adapter is created.
                if (content.isVDCAnalyticsEnabled()) {

                    String analyticsServerUrl = (String) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.Analytics.SERVER_URL);
                    String analyticsSubsriberId = (String) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.Analytics.SUBSCRIBER_ID);
                    if (analyticsServerUrl == null) {
                        throw new DRMAgentException("Analytics server url is null!", DRMError.INVALID_CONFIGURATION_PARAMETER);
                    } else if (analyticsSubsriberId == null) {
                        throw new DRMAgentException("Analytics subscriber id is null!", DRMError.INVALID_CONFIGURATION_PARAMETER);
                    }
                    player = new AnalyticsPlayerEventListener(cachedDataSourceConfig, (String) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.Analytics.SERVER_URL),
                            (String) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.Analytics.SUBSCRIBER_ID));
                } else {
                    player = new ExoPlayerAdapter(cachedDataSourceConfig);
                }
                // The wrapper gets the looper passed to the constructor, which is the main looper
                // when created through createPlayer.
                playerHolder = new ExoPlayerWrapper(content, looper, player);
            } catch (Exception e) {
                final String msg = "Error while preparing player: " + e;
                throw new DRMAgentException(msg, DRMError.UNEXPECTED_CONTENT_ERROR, e);
            }
        }

        public final ExoPlayerWrapper getPlayerHolder() {
            return playerHolder;
        }

        /**
         * Static accessor used by the bandwidth listener to read the player field at the moment a
         * sample arrives.
         */
        public static ExoPlayerAdapter playerOf(PlayerThread playerThread) {
            return playerThread.player;
        }

        public final ExoPlayerAdapter getPlayer() {
            return player;
        }
    }
}
