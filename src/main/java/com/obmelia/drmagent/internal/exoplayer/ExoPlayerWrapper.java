/*
 * Adapts an ExoPlayerAdapter to the MediaPlayer interface by pairing each control call with a
 * PlayerStateMachine state. Each control call (prepare, start, pause, seekTo, stop, release) first
 * records the expected state and then drives the adapter. The adapter's later callbacks (READY,
 * BUFFERING, ENDED, IDLE, errors) are read against that recorded state, so a READY while SEEKING
 * means the seek finished and a READY while PREPARING means preparation finished. The callbacks
 * registered in the constructor route into static handlers that advance the state machine and post
 * listener calls through a Handler built on the main Looper. Every posted runnable reads its
 * listener field again when it runs, so clearing a listener in between drops the pending callback.
 * Track lists and selections come from DRMContentImpl, and the adapter receives audio choices on
 * renderer index 1 and text choices on index 2.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMRights;
import com.obmelia.drmagent.id3.Id3Frame;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;
import com.obmelia.drmagent.internal.exoplayer.PlayerStateMachine.PlayerState;
import com.obmelia.drmagent.internal.nativeplayer.MediaPlayerHelper;
import com.obmelia.drmagent.internal.utils.MainThreadUtils;
import com.obmelia.drmagent.mediaplayer.CodecCounters;
import com.obmelia.drmagent.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.subtitles.Subtitle;
import com.obmelia.drmagent.utils.SubtitleTrackHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps {@link ExoPlayerAdapter} into {@link MediaPlayer} interface.
 * <p>
 * An instance of a {@link ExoPlayerWrapper} is responsible for all restrictions defined by the
 * {@link MediaPlayer} interface, such as an internal {@link #stateMachine} and checking for invalid
 * operations carried out based on the current state.
 */
public final class ExoPlayerWrapper implements MediaPlayer {
    // used for notifying listeners
    public final Handler handler;
    /**
     * Shared between the caller's thread, which sets states in the control methods, and the
     * adapter's callback thread, which sets states in the static handlers; the value held when a
     * callback arrives decides which branch of onPlayerReady, handleBuffering, onPlaybackCompleted
     * or onPlayerIdle runs.
     */
    private PlayerStateMachine stateMachine = new PlayerStateMachine();
    /**
     * Each listener field holds a wrapper made by its setter, not the caller's object; the wrapper
     * passes this ExoPlayerWrapper as the MediaPlayer argument, and a null field means no callback
     * is posted.
     */
    private OnPreparedListener preparedListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    /**
     * Assigned only through setTimedTextListenerInternal; notifySubtitle checks it both before
     * posting and again on the main thread.
     */
    public OnTimedTextListener timedTextListener;

    /**
     * Last size reported by the adapter's onVideoSizeChanged; both stay 0 until the first report.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Taken only by release(), for its whole body, including the wait of up to 2 seconds for the
     * adapter to settle.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Set to true as the last step of release(); afterwards both release() and reset() return at
     * once without touching the content or adapter.
     */
    private boolean released = false;
    private Id3MetadataListener id3MetadataListener;
    /**
     * Bitrate of the last Format seen by handleFormatChange; starting at 0 means the first format
     * with any other bitrate raises a quality-change info event.
     */
    public int videoBitrate = 0;
    public PlayerType playerType;

    public DRMContentImpl drmContent;
    private ExoPlayerAdapter player;

    /**
     * Both drmContent and mainLooper are checked for null before use; player is dereferenced right
     * away by buildRenderers.
     */
    public ExoPlayerWrapper(DRMContentImpl drmContent, Looper mainLooper, ExoPlayerAdapter player) {
        DrmAgentUtils.requireNonNull("drmContent", drmContent);
        DrmAgentUtils.requireNonNull("mainLooper", mainLooper);
        this.playerType = PlayerType.EXOPLAYER;
        this.drmContent = drmContent;
        this.handler = new Handler(mainLooper);
        this.player = player;

        // Renderers are built once, before any listener is registered; later setRendererTrack and
        // clearRendererTrack calls address them by index.
        player.buildRenderers();

        // onError forwards an already-built MediaError unchanged; onDrmError wraps the exception
        // in a DRMAgentException with GENERAL_DRM_ERROR and reports it as fatal against the
        // original content URI.
        this.player.setErrorListener(new ExoPlayerAdapter.ErrorListener() {
            @Override
            public void onError(MediaError error) {
                error.toString();
                handleMediaError(ExoPlayerWrapper.this, error);
            }

            @Override
            public void onDrmError(Exception exception) {
                exception.getMessage();
                // The exception's message becomes the DRMAgentException message and the exception
                // itself its cause.
                DRMAgentException dae = new DRMAgentException(exception.getMessage(), DRMError.GENERAL_DRM_ERROR, exception);
                MediaError error = new MediaError(DRMError.GENERAL_DRM_ERROR, ExoPlayerWrapper.this.drmContent.getOriginalContentURI(), dae, true);
                handleMediaError(ExoPlayerWrapper.this, error);
            }
        });
        // Translates adapter playback errors, state changes and size changes into MediaError
        // handling, state-machine moves and listener notifications.
        this.player.setPlayerListener(new ExoPlayerAdapter.PlayerListener() {
            @Override
            public void onPlayerError(Exception exception) {
                Objects.toString(exception);
                // Anything that is not an ExoPlaybackException is treated as TYPE_UNEXPECTED, so
                // it ends as MEDIA_PLAYER_INTERNAL_ERROR; only SOURCE, RENDERER and UNEXPECTED
                // types are acted on.
                switch (exception instanceof ExoPlaybackException
                        ? ((ExoPlaybackException) exception).type : ExoPlaybackException.TYPE_UNEXPECTED) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        // For source errors, the underlying IOException picks the DRMError and the
                        // URI reported.
                        IOException causedBy = ((ExoPlaybackException) exception).getSourceException();
                        // InvalidResponseCodeException is a subclass of HttpDataSourceException,
                        // so it must be tested first. Any response code maps to
                        // IO_HTTP_ERROR_NOT_FOUND here, while handleMediaError sets the event type
                        // MEDIA_ERROR_IO_NOT_FOUND only for 404, so a 500 gives DRMError
                        // IO_HTTP_ERROR_NOT_FOUND with event MEDIA_ERROR_IO.
                        if (causedBy instanceof HttpDataSource.InvalidResponseCodeException) {
                            HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) causedBy;
                            // The URI is the one from the failing request's DataSpec, which can be
                            // a segment or manifest URI rather than the content's original URI.
                            MediaError mediaError = new MediaError(DRMError.IO_HTTP_ERROR_NOT_FOUND, URI.create(invalidResponseCodeException.dataSpec.uri.toString()),
                                    invalidResponseCodeException, true);
                            handleMediaError(ExoPlayerWrapper.this, mediaError);
                        } else if (causedBy instanceof HttpDataSource.HttpDataSourceException) {
                            HttpDataSource.HttpDataSourceException httpDataSourceException = (HttpDataSource.HttpDataSourceException) causedBy;
                            // Starts as MEDIA_PLAYER_INTERNAL_ERROR: a READ failure becomes
                            // IO_HTTP_READ_ERROR, an OPEN failure becomes IO_ERROR, and any other
                            // type, such as CLOSE, keeps the internal error.
                            DRMError drmError = DRMError.MEDIA_PLAYER_INTERNAL_ERROR;
                            int httpDataSourceType = httpDataSourceException.type;
                            if (httpDataSourceType == HttpDataSource.HttpDataSourceException.TYPE_READ) {
                                drmError = DRMError.IO_HTTP_READ_ERROR;
                            } else if (httpDataSourceType == HttpDataSource.HttpDataSourceException.TYPE_OPEN) {
                                drmError = DRMError.IO_ERROR;
                            }
                            MediaError mediaError = new MediaError(drmError,
                                    URI.create(httpDataSourceException.dataSpec.uri.toString()), httpDataSourceException, true);
                            handleMediaError(ExoPlayerWrapper.this, mediaError);
                        } else if (causedBy instanceof BehindLiveWindowException) {
                            notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_PLAYBACK_FALLING_BEHIND_LIVE_POINT, exception);
                        } else {
                            // Fallback for other source causes: NO_RIGHTS only when the message is
                            // exactly "Rights expired" and the cached rights are of type
                            // RIGHTS_IN_FUTURE, otherwise IO_ERROR. Because of the && order, the
                            // rights type is read only once the message matches.
                            DRMRights drmRights = ExoPlayerWrapper.this.drmContent.getCachedDRMRights();
                            String message = causedBy.getMessage();
                            MediaError mediaError;
                            if (message != null && message.equals("Rights expired")
                                    && drmRights.getDRMRightsType() == DRMRights.DRMRightsType.RIGHTS_IN_FUTURE) {
                                mediaError = new MediaError(DRMError.NO_RIGHTS, ExoPlayerWrapper.this.drmContent.getOriginalContentURI(),
                                        new DRMAgentException(DRMRights.DRMRightsType.RIGHTS_IN_FUTURE.toString(), DRMError.NO_RIGHTS, causedBy), true);
                            } else {
                                mediaError = new MediaError(DRMError.IO_ERROR, ExoPlayerWrapper.this.drmContent.getOriginalContentURI(), causedBy, true);
                            }
                            handleMediaError(ExoPlayerWrapper.this, mediaError);
                        }
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        // Renderer and unexpected failures become fatal internal errors whose
                        // message comes from DrmAgentUtils.describeThrowable.
                        MediaError mediaError = new MediaError(DRMError.MEDIA_PLAYER_INTERNAL_ERROR,
                                ExoPlayerWrapper.this.drmContent.getOriginalContentURI(),
                                new DRMAgentException(DrmAgentUtils.describeThrowable(exception), DRMError.MEDIA_PLAYER_INTERNAL_ERROR, exception), true);
                        handleMediaError(ExoPlayerWrapper.this, mediaError);
                        break;
                    // Any other ExoPlaybackException type produces no callback and leaves the
                    // state unchanged.
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only playbackState is used; playWhenReady does not affect which handler runs.
                switch (playbackState) {
                    case ExoPlayer.STATE_READY:
                        onPlayerReady(ExoPlayerWrapper.this);
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                        handleBuffering(ExoPlayerWrapper.this);
                        break;
                    case ExoPlayer.STATE_ENDED:
                        onPlaybackCompleted(ExoPlayerWrapper.this);
                        break;
                    case ExoPlayer.STATE_IDLE:
                        onPlayerIdle(ExoPlayerWrapper.this);
                        break;
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Width and height are stored before the listener is posted, so getVideoWidth and
                // getVideoHeight already return the new size when the listener runs.
                setVideoWidth(ExoPlayerWrapper.this, width);
                setVideoHeight(ExoPlayerWrapper.this, height);

                notifyVideoSizeChanged(ExoPlayerWrapper.this, width, height);
            }
        });
        // Each load, frame, audio, bandwidth and format callback becomes an info event whose
        // detail is the adapter's object or count, posted on the main thread.
        this.player.addListener2(new ExoPlayerAdapter.PlaybackListener() {
            @Override
            public void onLoadStarted(MediaLoadDataInfo mediaLoadData) {
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_LOAD_STARTED, mediaLoadData);
            }

            @Override
            public void onLoadCanceled(MediaLoadDataInfo mediaLoadData) {
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_LOAD_CANCELLED, mediaLoadData);
            }

            @Override
            public void onLoadCompleted(MediaLoadDataInfo mediaLoadData) {
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_LOAD_COMPLETED, mediaLoadData);
            }

            @Override
            public void onDroppedFrames(int count) {
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_VIDEO_TRACK_LAGGING, count);
            }

            @Override
            public void onAudioSinkUnderrun(AudioSinkDataInfo audioSinkData) {
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_AUDIO_SINK_UNDERRUN, audioSinkData);
            }

            @Override
            public void onAudioDisabled(DecoderCounters decoderCounters) {
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_AUDIO_DISABLED, decoderCounters);
            }

            @Override
            public void onRenderedFirstFrame() {
                // A detail of 0 is passed since this event carries no value.
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }

            @Override
            public void onBandwidthSample(long bitrateEstimate) {
                // The cast keeps the low 32 bits, so a bitrate estimate above Integer.MAX_VALUE
                // (about 2.1 Gbit/s) arrives as a wrapped, possibly negative value.
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_BANDWIDTH, (int) bitrateEstimate);
            }

            @Override
            public void onAudioSinkData(AudioSinkDataInfo audioSinkData) {
                // Reported as MEDIA_INFO_AUDIO_TRACK_UNDERRUN, a different event type from the one
                // used by onAudioSinkUnderrun above.
                notifyInfo(ExoPlayerWrapper.this, OnInfoEventType.MEDIA_INFO_AUDIO_TRACK_UNDERRUN, audioSinkData);
            }

            @Override
            public void onFormatChanged(Format format, int trackSelectionReason) {
                handleFormatChange(ExoPlayerWrapper.this, format, trackSelectionReason);
            }
        });
        this.player.setMetadataListener(new ExoPlayerAdapter.MetadataListener() {
            @Override
            public void onMetadata(Metadata metaData) {
                handleMetadata(ExoPlayerWrapper.this, metaData);
            }
        });

        // IDLE is set only after all listeners are in place, so the first control call starts from
        // a known state.
        stateMachine.setState(PlayerState.IDLE);
    }

    /**
     * Static setters used by the anonymous listener classes; each returns the assigned value.
     */
    public static int setVideoWidth(ExoPlayerWrapper exoPlayerWrapper, int width) {
        return exoPlayerWrapper.videoWidth = width;
    }

    public static int setVideoHeight(ExoPlayerWrapper exoPlayerWrapper, int height) {
        return exoPlayerWrapper.videoHeight = height;
    }

    /**
     * Used by prepareAsync's worker thread to reach the adapter.
     */
    public static ExoPlayerAdapter getPlayer(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.player;
    }

    /**
     * The listener is checked at posting time, but the percentage and position are read only when
     * the runnable runs on the main thread, in notifyBufferingUpdate.
     */
    private void postBufferingUpdate() {
        if (bufferingUpdateListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchBufferingUpdate(ExoPlayerWrapper.this);
                }
            }, handler);
        }
    }

    private void onBufferingEnd() {
        // Leaves BUFFERING by restoring LAST_PUSHED_STATE before notifying, so callers such as
        // onPlayerReady can inspect the restored state right after this returns.
        stateMachine.setState(PlayerState.LAST_PUSHED_STATE);
        postBufferingUpdate();
        // The buffered percentage is read now, on the callback thread, and travels as the event
        // detail.
        notifyInfoListeners(OnInfoEventType.MEDIA_INFO_BUFFERING_END, player.getBufferedPercentage());
    }

    private void onPrepared() {
        // PREPARED is set before anything is posted, because the blocking prepare() loop exits on
        // this state and must not wait for the main thread.
        stateMachine.setState(PlayerState.PREPARED);
        if (preparedListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnPreparedListener preparedListener = getPreparedListener(ExoPlayerWrapper.this);
                    if (preparedListener != null) {
                        preparedListener.onPrepared(ExoPlayerWrapper.this);
                    }
                }
            }, handler);
        }
        // Live content also gets MEDIA_INFO_NOT_SEEKABLE with detail 0 right after preparation.
        if (drmContent.isLive()) {
            notifyInfoListeners(OnInfoEventType.MEDIA_INFO_NOT_SEEKABLE, 0);
        }
    }

    /**
     * Both branches end in resetSeekState: with a listener, the wrapper from
     * setOnSeekCompleteListener calls it before the caller's listener, and without one it runs
     * here directly. If the listener is cleared before the posted runnable runs, neither happens.
     */
    private void onSeekComplete() {
        if (seekCompleteListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnSeekCompleteListener seekCompleteListener = getSeekCompleteListener(ExoPlayerWrapper.this);
                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekComplete(ExoPlayerWrapper.this);
                    }
                }
            }, handler);
        } else {
            resetSeekState();
        }
    }

    private void onSeekRequested() {
        player.getPlaybackState();
        // Restores LAST_PUSHED_STATE and then reports the seek as complete.
        stateMachine.setState(PlayerState.LAST_PUSHED_STATE);
        onSeekComplete();
    }

    private void notifyBufferingUpdate() {
        // The field is copied to a local so a concurrent clear cannot make it null between the
        // check and the call.
        OnBufferingUpdateListener bufferingUpdateListener = this.bufferingUpdateListener;
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(this, player.getBufferedPercentage(),
                    player.getBufferedPosition());
        }
    }

    @Override
    public void attachAuxEffect(int effectId) {
        // Only the PREPARED state is rejected with INVALID_STATE; every other state, including
        // END, passes the check.
        PlayerState currentPlayerState = stateMachine.getCurrentState();
        if (currentPlayerState == PlayerState.PREPARED) {
            Objects.toString(currentPlayerState);
            throw new DRMAgentException("Error while calling attachAuxEffect",
                    DRMError.INVALID_STATE);
        }
        player.setVideoSessionId(effectId);
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public DRMContent.AudioTrack getAudioTrack() {
        return drmContent.getAudioTrack();
    }

    @Override
    public List<DRMContent.AudioTrack> getAudioTracks() {
        return drmContent.getAudioTracks();
    }

    @Override
    public long getBufferedPositionMs() {
        return player.getBufferedPosition();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 when no adapter is set instead of throwing.
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public DRMContent.SubtitleTrack getSubtitleTrack() {
        return drmContent.getSubtitleTrack();
    }

    @Override
    public List<DRMContent.SubtitleTrack> getSubtitleTracks() {
        return drmContent.getSubtitleTracks();
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public List<DRMContent.VideoQualityLevel> getVideoQualityLevels() {
        return drmContent.getVideoQualityLevels();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public boolean isPlaying() {
        try {
            // True only when the adapter will play once ready and the state is BUFFERING, SEEKING
            // or PLAYING; for example, PAUSED or PREPARED gives false even if playWhenReady is
            // still set.
            if (player != null && player.isPlayWhenReady()) {
                switch (stateMachine.getCurrentState()) {
                    case BUFFERING:
                    case SEEKING:
                    case PLAYING:
                        return true;
                    default:
                        break;
                }
            }
        } catch (IllegalStateException ignored) {
        }
        return false;
    }

    @Override
    public void pause() throws IllegalStateException {
        // The state is set before the adapter call, so a BUFFERING event that arrives during the
        // pause starts from PAUSED.
        stateMachine.setState(PlayerState.PAUSED);
        player.setPlayWhenReady(false);
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        // PREPARING must be in place before player.prepare(), because onPlayerReady calls
        // onPrepared only while the state is PREPARING, either directly or after a buffering phase
        // is ended.
        stateMachine.setState(PlayerState.PREPARING);
        player.prepare();

        // prepare() blocks the calling thread, polling every 50 ms until a READY event moves the
        // state machine to PREPARED; there is no timeout, so a prepare that never reaches READY
        // keeps this loop spinning, while a prepare that ends in ERROR throws an IOException.
        while (stateMachine.getCurrentState() != PlayerState.PREPARED) {
            if (stateMachine.getCurrentState() == PlayerState.ERROR) {
                // ERROR is set by handleMediaError for fatal errors, so any fatal adapter error
                // during preparation ends this wait.
                throw new IOException("Preparation failed");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IOException("Interrupted while waiting for preparation");
            }
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // The state is set on the caller's thread before the worker starts, so a READY from the
        // adapter always finds PREPARING; completion is reported only through the prepared
        // listener.
        stateMachine.setState(PlayerState.PREPARING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread with no handling here for exceptions thrown by the
                // adapter's prepare.
                getPlayer(ExoPlayerWrapper.this).prepare();
            }
        }).start();
    }

    @Override
    public void release() {
        // A second call after a finished release returns at once.
        if (released) {
            return;
        }

        lock.lock();
        try {
            System.currentTimeMillis();
            // Content-side playback and releasables are stopped first, before the adapter is
            // touched.
            drmContent.stopPlayback();
            System.currentTimeMillis();
            drmContent.invokeReleasables();
            System.currentTimeMillis();
            // The state before RELEASING decides how the adapter is wound down below.
            PlayerState playerState = stateMachine.getCurrentState();
            Objects.toString(playerState);
            stateMachine.setState(PlayerState.RELEASING);
            try {
                // Inactive states go straight to END. Active states (BUFFERING, SEEKING, PLAYING)
                // stop the adapter first. Any other state, such as IDLE or PAUSED, stays RELEASING
                // until an adapter IDLE or READY callback moves it to END.
                switch (playerState) {
                    case ERROR:
                    case PREPARING:
                    case COMPLETE:
                    case STOPPED:
                    case PREPARED:
                        stateMachine.setState(PlayerState.END);
                        break;
                    case BUFFERING:
                    case SEEKING:
                    case PLAYING:
                        player.stop();
                        break;
                    default:
                        break;
                }

                player.release();

                // Waits up to 2000 ms for a callback thread to move the state to END, STOPPED or
                // ERROR. For example, a release from PLAYING stops the adapter, the adapter
                // reports IDLE, onPlayerIdle sees RELEASING and sets END, and the loop exits. A
                // release from PREPARED already set END above, so the loop exits on its first
                // check.
                if (playerState != PlayerState.ERROR) {
                    boolean breakLoop = false;
                    long playerReleaseStart = System.currentTimeMillis();
                    while (!breakLoop && System.currentTimeMillis() - playerReleaseStart < 2000/* 2 seconds*/) {
                        PlayerState currentPlayerState = stateMachine.getCurrentState();
                        switch (currentPlayerState) {
                            case END:
                            case STOPPED:
                            case ERROR:
                                breakLoop = true;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // No adapter callback is awaited when release starts from ERROR; END is set
                    // directly.
                    stateMachine.setState(PlayerState.END);
                }
                System.currentTimeMillis();
            } catch (Exception e) {
                e.getMessage();
            }
            drmContent.releaseMediaPlayer();
            System.currentTimeMillis();
            released = true;
        } finally {
            // Unlocked in finally so a failure in the content calls above cannot leave the lock
            // held.
            lock.unlock();
        }
    }

    @Override
    public void reset() {
        if (released) {
            return;
        }
        // Only content-side playback is stopped; the state machine and adapter are left as they
        // are.
        drmContent.stopPlayback();
    }

    @Override
    public Object retrieveMediaPlayer() {
        // No underlying platform player is exposed for this player type.
        return null;
    }

    @Override
    public void seekTo(long milliSeconds) throws IllegalStateException {
        // SEEKING is set first so the adapter's next READY or ENDED is routed to onSeekRequested.
        stateMachine.setState(PlayerState.SEEKING);
        player.seekTo(milliSeconds);

        // The subtitle helper stays enabled until onSeekComplete runs resetSeekState.
        drmContent.setSubtitleHelperEnabled(true);
    }

    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
        PlayerState currentPlayerState = stateMachine.getCurrentState();
        // As in attachAuxEffect, only PREPARED is rejected with INVALID_STATE.
        if (currentPlayerState == PlayerState.PREPARED) {
            Objects.toString(currentPlayerState);
            throw new DRMAgentException("Error while calling setAudioSessionId",
                    DRMError.INVALID_STATE);
        }
        player.setAudioSessionId(sessionId);
    }

    @Override
    public void setAudioTrack(DRMContent.AudioTrack audioTrack) {
        // The selection is recorded on the content before the index is looked up.
        drmContent.setAudioTrackInternal(audioTrack);
        List<DRMContent.AudioTrack> audioTracks;
        // HLS content in download-and-play mode takes its index from the download request's track
        // list; all other content uses the content's own list. The index found is applied to
        // renderer 1.
        boolean isLiveContent = drmContent.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING;
        if (isLiveContent && drmContent.isDownloadAndPlay()) {
            audioTracks = drmContent.getDownloadAndPlayRequest().mAudioTracks;
        } else {
            audioTracks = drmContent.getAudioTracks();
        }
        int index = MediaPlayerHelper.indexOfAudioTrack(audioTracks, audioTrack);
        player.setRendererTrack(1, index);
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        try {
            player.setPlaybackSpeed(level);
        } catch (Exception e) {
            e.getMessage();
            throw new DRMAgentException("Error while calling setAuxEffectSendLevel on the delegated player",
                    DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        try {
            // A null holder clears the surface; an IllegalStateException is ignored here, unlike
            // setSurface, which rethrows failures as DRMAgentException.
            if (surfaceHolder != null) {
                player.setSurface(surfaceHolder.getSurface());
            } else {
                player.clearSurface();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void setId3MetadataListener(final Id3MetadataListener listener) {
        // A null listener clears the field, after which handleMetadata posts nothing and converts
        // no frames.
        if (listener != null) {
            id3MetadataListener = new Id3MetadataListener() {
                @Override
                public void onId3Metadata(List<Id3Frame> frames) {
                    for (Id3Frame id3Frame : frames) {
                        String id = id3Frame.id;
                    }
                    listener.onId3Metadata(frames);
                }
            };
        } else {
            id3MetadataListener = null;
        }
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        if (listener != null) {
            // Like the other setters below, the wrapper replaces the MediaPlayer argument with
            // this ExoPlayerWrapper; null clears the field.
            bufferingUpdateListener = new OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent, long bufferedPositionMs) {
                    listener.onBufferingUpdate(ExoPlayerWrapper.this, percent, bufferedPositionMs);
                }
            };
        } else {
            bufferingUpdateListener = null;
        }
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        if (listener != null) {
            completionListener = new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onCompletion(ExoPlayerWrapper.this);
                }
            };
        } else {
            completionListener = null;
        }
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        if (listener != null) {
            errorListener = new OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, OnErrorEventType errorEventType, Object detail) {
                    Objects.toString(errorEventType);
                    Objects.toString(detail);
                    // Content playback is stopped before the caller's listener runs, for fatal and
                    // non-fatal errors alike, and the listener's return value is passed back.
                    drmContent.stopPlayback();
                    return listener.onError(ExoPlayerWrapper.this, errorEventType, detail);
                }
            };
        } else {
            errorListener = null;
        }
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        if (listener != null) {
            infoListener = new OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, OnInfoEventType infoType, Object detail) {
                    Objects.toString(infoType);
                    Objects.toString(detail);
                    return listener.onInfo(ExoPlayerWrapper.this, infoType, detail);
                }
            };
        } else {
            infoListener = null;
        }
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        if (listener != null) {
            preparedListener = new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    listener.onPrepared(ExoPlayerWrapper.this);
                }
            };
        } else {
            preparedListener = null;
        }
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        if (listener != null) {
            seekCompleteListener = new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // Disables the subtitle helper before the caller hears that the seek
                    // completed.
                    resetSeekState();
                    listener.onSeekComplete(ExoPlayerWrapper.this);
                }
            };
        } else {
            seekCompleteListener = null;
        }
    }

    @Override
    public void setOnTimedTextListener(final OnTimedTextListener listener) {
        if (listener != null) {
            // Setting and clearing both go through setTimedTextListenerInternal, which registers a
            // new subtitle listener on the adapter each time.
            setTimedTextListenerInternal(new OnTimedTextListener() {
                @Override
                public void onSubtitle(MediaPlayer mp, Subtitle subtitle) {
                    listener.onSubtitle(ExoPlayerWrapper.this, subtitle);
                }
            });
        } else {
            setTimedTextListenerInternal((OnTimedTextListener) null);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        if (listener != null) {
            videoSizeChangedListener = new OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    listener.onVideoSizeChanged(ExoPlayerWrapper.this, width, height);
                }
            };
        } else {
            videoSizeChangedListener = null;
        }
    }

    @Override
    public void setSubtitleTrack(DRMContent.SubtitleTrack subtitleTrack) {
        // The renderer selection changes only when the subtitle track manager has no active
        // tracks, the requested track differs from the current one, and no sideloaded subtitles
        // exist; otherwise the track is only recorded on the content.
        if (!drmContent.getSubtitleTrackManager().hasActiveTracks()
                && !SubtitleTrackHelper.isSame(subtitleTrack, drmContent.getSubtitleTrack())
                && !drmContent.getSideloadedSubtitleManager().hasSideloadedSubtitleTracks()) {
            List<DRMContent.SubtitleTrack> subtitleTracks;
            boolean isLiveContent = drmContent.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING;
            if (isLiveContent && drmContent.isDownloadAndPlay()) {
                subtitleTracks = drmContent.getDownloadAndPlayRequest().mSubtitleTracks;
            } else {
                subtitleTracks = drmContent.getSubtitleTracks();
            }
            // Turning subtitles off clears the renderer at the index of the currently selected
            // track; any other choice selects the new track's index on renderer 2.
            if (SubtitleTrackHelper.isSame(subtitleTrack, DRMContent.NO_SUBTITLE_TRACK)) {
                player.clearRendererTrack(MediaPlayerHelper.indexOfSubtitleTrack(subtitleTracks, drmContent.getSubtitleTrack()));
            } else {
                player.setRendererTrack(2, MediaPlayerHelper.indexOfSubtitleTrack(subtitleTracks, subtitleTrack));
            }
        }
        // Runs in every case and only after the lookup above, because clearing must still find the
        // previous track in the list.
        drmContent.setSubtitleTrack(subtitleTrack);
    }

    @Override
    public void setSurface(Surface surface) {
        // Null clears the surface; any exception from the adapter is rethrown as a
        // DRMAgentException with MEDIA_PLAYER_PREPARATION_ERROR.
        try {
            if (surface != null) {
                player.setSurface(surface);
            } else {
                player.clearSurface();
            }
        } catch (Exception e) {
            e.getMessage();
            throw new DRMAgentException("Error while calling setSurfaceMethod on the delegated player",
                    DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
        }
    }

    @Override
    public void setVideoOffset(long offset) {
        // The value is passed unchanged, with no unit conversion.
        player.setPlaybackOffsetUs(offset);
    }

    @Override
    public void setVideoQualityLevelEvaluator(VideoQualityLevelEvaluator videoQualityLevelEvaluator) {
        player.setQualityEvaluator(videoQualityLevelEvaluator);
    }

    @Override
    public void setVolume(float left, float right) {
        // Only equal left and right values are accepted, since the adapter takes one volume.
        if (left != right) {
            throw new IllegalArgumentException("Different volumes left/rigth is not supported");
        }
        player.setVolume(left);
    }

    @Override
    public void setupClosedCaptionTrack(int trackIndex, boolean enable) {
        // Enabling selects trackIndex on renderer 2; disabling passes the same index to
        // clearRendererTrack.
        if (enable) {
            player.setRendererTrack(2, trackIndex);
        } else {
            player.clearRendererTrack(trackIndex);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // PLAYING is set before playWhenReady, so an adapter BUFFERING then READY pair passes
        // through handleBuffering and onBufferingEnd from this state.
        stateMachine.setState(PlayerState.PLAYING);
        player.setPlayWhenReady(true);
    }

    @Override
    public void stop() throws IllegalStateException {
        try {
            // STOPPED makes handleBuffering ignore later buffering events and lets release() go
            // straight to END; exceptions here are swallowed.
            stateMachine.setState(PlayerState.STOPPED);
            player.setPlayWhenReady(false);
            isPlaying();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void updateCodecCounters(CodecCounters codecCounters) {
        // The adapter writes its counters into the caller's object.
        player.fillCodecCounters(codecCounters);
    }

    public void resetSeekState() {
        // Undoes the subtitle helper enabling done by seekTo.
        drmContent.setSubtitleHelperEnabled(false);
    }

    public static Id3MetadataListener getId3MetadataListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.id3MetadataListener;
    }

    public static void onPlaybackCompleted(final ExoPlayerWrapper exoPlayerWrapper) {
        // Pending BUFFERING or SEEKING states are ended first, so their BUFFERING_END info or
        // seek-complete callback is posted before COMPLETE. The loop repeats while the restored
        // state is still one of these two. For example, SEEKING goes through onSeekRequested to
        // LAST_PUSHED_STATE, and if that is PLAYING the loop stops and COMPLETE is set.
        boolean handling = true;
        while (handling) {
            switch (exoPlayerWrapper.stateMachine.getCurrentState()) {
                case BUFFERING:
                    exoPlayerWrapper.onBufferingEnd();
                    break;
                case SEEKING:
                    exoPlayerWrapper.onSeekRequested();
                    break;
                default:
                    handling = false;
            }
        }

        // COMPLETE is set before the completion listener is posted, so the listener already sees
        // the completed state.
        exoPlayerWrapper.stateMachine.setState(PlayerState.COMPLETE);
        if (exoPlayerWrapper.completionListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnCompletionListener completionListener = getCompletionListener(exoPlayerWrapper);
                    if (completionListener != null) {
                        completionListener.onCompletion(exoPlayerWrapper);
                    }
                }
            }, exoPlayerWrapper.handler);
        }
    }

    public static void onPlayerIdle(ExoPlayerWrapper exoPlayerWrapper) {
        PlayerState playerState = exoPlayerWrapper.stateMachine.getCurrentState();
        // END and ERROR are kept, so a later IDLE does not hide an error. RELEASING becomes END,
        // which ends release()'s wait. Any other state returns to IDLE.
        switch (playerState) {
            case END:
            case ERROR:
                break;
            case RELEASING:
                exoPlayerWrapper.stateMachine.setState(PlayerState.END);
                break;
            default:
                exoPlayerWrapper.stateMachine.setState(PlayerState.IDLE);
                break;
        }
    }

    public static OnCompletionListener getCompletionListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.completionListener;
    }

    public static void onPlayerReady(ExoPlayerWrapper exoPlayerWrapper) {
        PlayerState playerState = exoPlayerWrapper.stateMachine.getCurrentState();
        // READY finishes whichever operation is pending; in states with nothing pending, such as
        // PLAYING or PAUSED, it does nothing.
        switch (playerState) {
            case PREPARING:
                exoPlayerWrapper.onPrepared();
                break;
            case RELEASING:
                exoPlayerWrapper.stateMachine.setState(PlayerState.END);
                break;
            case SEEKING:
                exoPlayerWrapper.onSeekRequested();
                break;
            case BUFFERING:
                // Buffering is ended first and then the restored state is checked, so a READY
                // after buffering can also complete a pending prepare or seek.
                exoPlayerWrapper.onBufferingEnd();
                switch (exoPlayerWrapper.stateMachine.getCurrentState()) {
                    case PLAYING:
                        // Restored PLAYING counts as a finished seek only when the previous state
                        // was SEEKING or PAUSED.
                        PlayerState previousState = exoPlayerWrapper.stateMachine.getPreviousState();
                        if (previousState == PlayerState.SEEKING || previousState == PlayerState.PAUSED) {
                            exoPlayerWrapper.onSeekComplete();
                            break;
                        }
                        break;
                    case PREPARING:
                        exoPlayerWrapper.onPrepared();
                        break;
                    case SEEKING:
                        exoPlayerWrapper.onSeekRequested();
                        break;
                }
                break;
        }
    }

    public static OnErrorListener getErrorListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.errorListener;
    }

    public static OnInfoListener getInfoListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.infoListener;
    }

    public static OnPreparedListener getPreparedListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.preparedListener;
    }

    public static OnSeekCompleteListener getSeekCompleteListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.seekCompleteListener;
    }

    public static OnVideoSizeChangedListener getVideoSizeChangedListener(ExoPlayerWrapper exoPlayerWrapper) {
        return exoPlayerWrapper.videoSizeChangedListener;
    }

    public static void notifyInfo(ExoPlayerWrapper exoPlayerWrapper, OnInfoEventType type, Object detail) {
        // Static bridge so the anonymous adapter listeners can reach the private notifier.
        exoPlayerWrapper.notifyInfoListeners(type, detail);
    }

    private void notifyInfoListeners(final OnInfoEventType type, final Object detail) {
        // The listener is checked when posting and read again on the main thread; type and detail
        // are captured at call time.
        final OnInfoListener listener = ExoPlayerWrapper.this.infoListener;
        if (listener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnInfoListener listener = getInfoListener(ExoPlayerWrapper.this);
                    if (listener != null) {
                        listener.onInfo(ExoPlayerWrapper.this, type, detail);
                    }
                }
            }, ExoPlayerWrapper.this.handler);
        }
    }

    public void initialize() {
        // Moves the state machine to INITIALIZED; no method here calls it.
        stateMachine.setState(PlayerState.INITIALIZED);
    }

    private void setTimedTextListenerInternal(OnTimedTextListener listener) {
        // The adapter always gets a subtitle listener; when timedTextListener is null,
        // notifySubtitle drops each subtitle instead of the adapter stopping delivery.
        timedTextListener = listener;
        player.setSubtitleListener(new ExoPlayerAdapter.SubtitleListener() {
            @Override
            public void onSubtitle(Subtitle subtitle) {
                ExoPlayerWrapper.this.notifySubtitle(subtitle);
            }
        });
    }

    public void notifySubtitle(final Subtitle subtitle) {
        // The Subtitle object is handed to the main thread as received, and the listener is read
        // again there.
        if (ExoPlayerWrapper.this.timedTextListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnTimedTextListener listener = ExoPlayerWrapper.this.timedTextListener;
                    if (listener != null) {
                        listener.onSubtitle(ExoPlayerWrapper.this, subtitle);
                    }
                }
            }, ExoPlayerWrapper.this.handler);
        }
    }

    public static void handleMediaError(final ExoPlayerWrapper exoPlayerWrapper, final MediaError error) {
        // The event type defaults to MEDIA_ERROR_IO. A 404 InvalidResponseCodeException gives
        // MEDIA_ERROR_IO_NOT_FOUND, and other response codes stay IO without the timeout check.
        // For other throwables, a direct cause of SocketTimeoutException gives
        // MEDIA_ERROR_TIMED_OUT.
        OnErrorEventType errorEventType = OnErrorEventType.MEDIA_ERROR_IO;
        Throwable cause = error.mThrowable;
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            if (((HttpDataSource.InvalidResponseCodeException) cause).responseCode == 404) {
                errorEventType = OnErrorEventType.MEDIA_ERROR_IO_NOT_FOUND;
            }
        } else if (cause.getCause() != null && cause.getCause() instanceof SocketTimeoutException) {
            errorEventType = OnErrorEventType.MEDIA_ERROR_TIMED_OUT;
        }

        // A DRMError is filled in only when none was set; every MediaError built in this class
        // sets one, so this applies to errors arriving through the adapter's onError. For example,
        // a 404 becomes IO_HTTP_ERROR_NOT_FOUND, and a plain IO error with expired rights becomes
        // NO_RIGHTS.
        if (error.mDRMError == null) {
            DRMError drmError;
            switch (errorEventType) {
                case MEDIA_ERROR_UNKNOWN:
                    drmError = DRMError.MEDIA_PLAYER_INTERNAL_ERROR;
                    break;
                case MEDIA_ERROR_IO_NOT_FOUND:
                    drmError = DRMError.IO_HTTP_ERROR_NOT_FOUND;
                    break;
                case MEDIA_ERROR_TIMED_OUT:
                    drmError = DRMError.IO_NETWORK_ERROR;
                    break;
                case MEDIA_ERROR_IO:
                    DRMRights drmRights = exoPlayerWrapper.drmContent.getDRMRights();
                    drmError = drmRights.getDRMRightsType() == DRMRights.DRMRightsType.EXPIRED
                            ? DRMError.NO_RIGHTS
                            : DRMError.IO_ERROR;
                    break;
                default:
                    drmError = DRMError.IO_ERROR;
                    break;
            }
            error.mDRMError = drmError;
        }

        // For fatal errors the content is signalled and ERROR is set before the listener is
        // posted, which lets a blocked prepare() throw at once and makes onPlayerIdle keep ERROR
        // afterwards; non-fatal errors only notify.
        if (error.mFatal) {
            exoPlayerWrapper.drmContent.signalError(error.mDRMError, error.mThrowable);
            exoPlayerWrapper.stateMachine.setState(PlayerState.ERROR);
        }
        if (exoPlayerWrapper.errorListener != null) {
            final OnErrorEventType finalErrorEventType = errorEventType;
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnErrorListener errorListener = getErrorListener(exoPlayerWrapper);
                    if (errorListener != null) {
                        // The MediaError itself is passed as the detail, so the listener can read
                        // its DRMError and throwable.
                        errorListener.onError(exoPlayerWrapper, finalErrorEventType, error);
                    }
                }
            }, exoPlayerWrapper.handler);
        }
    }

    /**
     * Handles the player entering the buffering state.
     */
    public static void handleBuffering(ExoPlayerWrapper exoPlayerWrapper) {
        // Ignored during RELEASING, END or STOPPED. BUFFERING_START is sent only on entering
        // BUFFERING, while every event posts a buffering update. For example, PLAYING followed by
        // two BUFFERING events gives one start notice and two updates.
        PlayerState playerState = exoPlayerWrapper.stateMachine.getCurrentState();

        switch (playerState) {
            case RELEASING:
            case END:
            case STOPPED:
                break;
            default:
                if (playerState != PlayerState.BUFFERING) {
                    exoPlayerWrapper.stateMachine.setState(PlayerState.BUFFERING);
                    exoPlayerWrapper.notifyInfoListeners(OnInfoEventType.MEDIA_INFO_BUFFERING_START,
                            exoPlayerWrapper.player.getBufferedPercentage());
                }
                exoPlayerWrapper.postBufferingUpdate();
                break;
        }
    }

    public static void notifyVideoSizeChanged(final ExoPlayerWrapper exoPlayerWrapper, final int width,
                                              final int height) {
        // The listener is checked both before posting and again on the main thread, with the size
        // captured at call time.
        if (exoPlayerWrapper.videoSizeChangedListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OnVideoSizeChangedListener videoSizeChangedListener = getVideoSizeChangedListener(
                            exoPlayerWrapper);
                    if (videoSizeChangedListener != null) {
                        videoSizeChangedListener.onVideoSizeChanged(exoPlayerWrapper, width, height);
                    }
                }
            }, exoPlayerWrapper.handler);
        }
    }

    public static void handleFormatChange(final ExoPlayerWrapper exoPlayerWrapper,
                                          Format format,
                                          int trackSelectionReason) {
        // Every format from onFormatChanged is compared by bitrate alone, whatever its track type.
        // For example, 0 then 800000 posts one change with detail 800000, and a second 800000
        // posts nothing. A format without a known bitrate carries Format.NO_VALUE, which is -1,
        // and also counts as a change.
        int newBitrate = format.bitrate;
        if (exoPlayerWrapper.videoBitrate != newBitrate) {
            exoPlayerWrapper.notifyInfoListeners(OnInfoEventType.MEDIA_INFO_VIDEO_QUALITY_LEVEL_CHANGE, newBitrate);
            exoPlayerWrapper.videoBitrate = format.bitrate;
        }
    }

    public static void handleMetadata(final ExoPlayerWrapper exoPlayerWrapper, final Metadata metaData) {
        // Conversion happens inside the runnable, on the main thread, and only while a listener is
        // still set there.
        if (exoPlayerWrapper.id3MetadataListener != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Id3MetadataListener id3MetadataListener = getId3MetadataListener(exoPlayerWrapper);
                    if (id3MetadataListener != null) {
                        List<Id3Frame> id3Metadata = new ArrayList<>();
                        // Frames keep their order. APIC, GEOB, PRIV and binary frames are copied
                        // into the library's own Id3Frame types; chapter, text, URL, comment and
                        // any other frames are skipped, so the listener can receive an empty list.
                        for (int i = 0; i < metaData.length(); i++) {
                            if (metaData.get(i) instanceof ApicFrame) {
                                ApicFrame id3Frame = (ApicFrame) metaData.get(i);
                                Id3Frame id3Frame2 = new com.obmelia.drmagent.id3.ApicFrame(
                                        id3Frame.mimeType, id3Frame.description, id3Frame.pictureType, id3Frame.pictureData
                                );
                                id3Metadata.add(id3Frame2);
                            } else if (metaData.get(i) instanceof GeobFrame) {
                                GeobFrame id3Frame = (GeobFrame) metaData.get(i);
                                Id3Frame id3Frame2 = new com.obmelia.drmagent.id3.GeobFrame(
                                        id3Frame.mimeType, id3Frame.filename, id3Frame.description, id3Frame.data
                                );
                                id3Metadata.add(id3Frame2);
                            } else if (metaData.get(i) instanceof PrivFrame) {
                                PrivFrame id3Frame = (PrivFrame) metaData.get(i);
                                Id3Frame id3Frame2 = new com.obmelia.drmagent.id3.PrivFrame(
                                        id3Frame.owner, id3Frame.privateData
                                );
                                id3Metadata.add(id3Frame2);
                            } else if (metaData.get(i) instanceof BinaryFrame) {
                                BinaryFrame id3Frame = (BinaryFrame) metaData.get(i);
                                Id3Frame id3Frame2 = new com.obmelia.drmagent.id3.BinaryFrame(
                                        id3Frame.id, id3Frame.data
                                );
                                id3Metadata.add(id3Frame2);
                            } else if (metaData.get(i) instanceof ChapterFrame) {
                                // not forwarded to the listener
                            } else if (metaData.get(i) instanceof TextInformationFrame) {
                                // not forwarded to the listener
                            } else if (metaData.get(i) instanceof UrlLinkFrame) {
                                // not forwarded to the listener
                            } else if (metaData.get(i) instanceof CommentFrame) {
                                // not forwarded to the listener
                            } else {
                                metaData.get(i);
                            }
                        }
                        id3MetadataListener.onId3Metadata(id3Metadata);
                    }
                }
            }, exoPlayerWrapper.handler);
        }
    }

    public static void dispatchBufferingUpdate(ExoPlayerWrapper exoPlayerWrapper) {
        // Static bridge used by postBufferingUpdate's runnable to reach the private notifier on
        // the main thread.
        exoPlayerWrapper.notifyBufferingUpdate();
    }
}
