/*
 * Audio renderer that plays through the default codec selector with the given DRM session manager.
 * It passes the ExoPlayerAdapter to the base class as its event listener and keeps its own
 * reference to it. Audio session id changes and audio track underruns reach the adapter first, and
 * then the base renderer's handling runs.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class EventForwardingAudioRenderer extends MediaCodecAudioRenderer {

    private ExoPlayerAdapter eventListener; //reference to use notification from audio sinks

    public EventForwardingAudioRenderer(Context context, DrmSessionManager drmSessionManager,
                                        Handler eventHandler, ExoPlayerAdapter eventListener,
                                        AudioCapabilities audioCapabilities) {
        // The true argument is ExoPlayer's playClearSamplesWithoutKeys, so clear samples can start
        // playing before DRM keys are loaded.
        super(context, MediaCodecSelector.DEFAULT, drmSessionManager, true, eventHandler,
                eventListener, audioCapabilities);
        this.eventListener = eventListener;
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        eventListener.onAudioSessionId(audioSessionId);
        super.onAudioSessionId(audioSessionId);
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // Underrun figures are passed to the adapter unchanged, before the base renderer reports
        // the underrun itself.
        eventListener.notifyAudioSinkData(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        super.onAudioTrackUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}
