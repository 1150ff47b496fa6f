package com.obmelia.drmagent.exoplayer.drm;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;

import java.lang.reflect.Field;

/**
 * Renderers factory to inject MediaCodec Facade implementation allows to connect custom DRM implementation
 * with ExoPlayer {@link com.google.android.exoplayer2.mediacodec.MediaCodecRenderer}
 *
 */
public final class DrmRenderersFactory implements RenderersFactory {

    /**
     * Builds the stock ExoPlayer renderers; this class only swaps in the codec facade on the ones
     * it recognises.
     */
    private RenderersFactory delegate;

    /**
     * Stays null when the session manager is not a DefaultDrmSessionManager or holds another
     * ExoMediaDrm; the facades are then built with a null DrmMediaDrm.
     */
    private DrmMediaDrm mediaDrm;

    /**
     * Constructor of renderers factory
     *
     * @param delegate RenderersFactory used to construct the default
     *                   renderers provided by ExoPlayer
     * @param mediaDrmSessionManager    The DRM Session Manager delegate passed to ExoPlayer; when it is a
     *                                  {@link DefaultDrmSessionManager} its internal {@link DrmMediaDrm}
     *                                  is extracted by reflection
     */
    public DrmRenderersFactory(RenderersFactory delegate, DrmSessionManager<? extends ExoMediaCrypto> mediaDrmSessionManager) {

        this.delegate = delegate;

        // Reflection is used because DefaultDrmSessionManager keeps its ExoMediaDrm in a private
        // field named "mediaDrm"; renaming that field in the library makes getDeclaredField throw
        // here.
        try {
            if (mediaDrmSessionManager instanceof DefaultDrmSessionManager) {
                // getClass() is the runtime class, so a subclass of DefaultDrmSessionManager that
                // does not declare the field itself causes NoSuchFieldException.
                Field mediaDrmField = mediaDrmSessionManager.getClass()
                        .getDeclaredField("mediaDrm");

                mediaDrmField.setAccessible(true);

                Object mediaDrm = mediaDrmField.get(mediaDrmSessionManager);

                // instanceof is already false for null, so only the type check matters here.
                if (mediaDrm != null && mediaDrm instanceof DrmMediaDrm) {
                    this.mediaDrm = (DrmMediaDrm) mediaDrm;
                }
            }
        } catch (Exception e) {

            // Any reflection failure is rethrown unchecked with INVALID_STATE, so construction
            // fails instead of producing a factory without DRM.
            throw new DRMAgentException("Error extracting media drm fields: " +
                    e.getMessage(), DRMError.INVALID_STATE, e);
        }
    }

    /**
     * Creates the renderers to be used by ExoPlayer
     * and sets a facade backed by the DRM agent on the audio and video MediaCodec renderers
     *
     * @param handler {@link Handler}
     * @param videoRendererEventListener {@link VideoRendererEventListener}
     * @param audioRendererEventListener {@link AudioRendererEventListener}
     * @param textRendererOutput {@link TextOutput}
     * @param metadataRendererOutput {@link MetadataOutput}
     * @param drmSessionManager {@link DrmSessionManager}
     * @return                                          array of created renderers
     */
    @Override
    public Renderer[] createRenderers(Handler handler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {

        // The session manager passed here is handed unchanged to the delegate; the DrmMediaDrm
        // used by the facades comes from the one given to the constructor.
        Renderer[] renderers = delegate.createRenderers(handler,
                                              videoRendererEventListener,
                                              audioRendererEventListener,
                                              textRendererOutput,
                                              metadataRendererOutput,
                                              drmSessionManager);

        // One facade is shared by all video renderers and another by all audio renderers, created
        // lazily so no facade exists for a track type without a matching renderer.
        DrmMediaCodecFacade videoMediaCodecFacade = null;
        DrmMediaCodecFacade audioMediaCodecFacade = null;

        for (int i = 0; i < renderers.length; ++i) {

            Renderer renderer = renderers[i];

            // Both the track type and the concrete MediaCodec renderer class must match, because
            // only those classes expose setMediaCodecFacade; other renderers, such as text or
            // metadata, are left untouched.
            if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO && renderer instanceof MediaCodecVideoRenderer) {

                if (videoMediaCodecFacade == null) {
                    videoMediaCodecFacade = new DrmMediaCodecFacade(mediaDrm);
                }

                ((MediaCodecVideoRenderer) renderer).setMediaCodecFacade(videoMediaCodecFacade);
            } else if (renderer.getTrackType() == C.TRACK_TYPE_AUDIO && renderer instanceof MediaCodecAudioRenderer) {

                if (audioMediaCodecFacade == null) {
                    audioMediaCodecFacade = new DrmMediaCodecFacade(mediaDrm);
                }

                ((MediaCodecAudioRenderer) renderer).setMediaCodecFacade(audioMediaCodecFacade);
            }
        }
        // The same array from the delegate is returned, with facades set on its elements in place.
        return renderers;
    }
}
