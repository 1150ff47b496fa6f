/*
 * Stands in for ExoPlayer's own MediaCodec wrapper and forwards every codec call to one inner
 * facade. When the renderer creates its codec, the inner facade first receives that codec and is
 * then set up with the DRM content held by the given DrmMediaDrm and two configured time
 * thresholds.
 */
package com.obmelia.drmagent.exoplayer.drm;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.exoplayer.InsideMediaCodecFacade;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;

import java.nio.ByteBuffer;

/**
 * MediaCodec facade implementation that will be used in lieu of ExoPlayer Internal
 * MediaCodec wrapper by {@link MediaCodecRenderer}.
 *
 */
public final class DrmMediaCodecFacade implements MediaCodecRenderer.MediaCodecFacade {

    /**
     * Kept, not its content, because content is fetched later by key requests and closeSession
     * drops it.
     */
    private DrmMediaDrm mediaDrm;

    private InsideMediaCodecFacade facade = new InsideMediaCodecFacade(null);

    public DrmMediaCodecFacade(DrmMediaDrm mediaDrm) {

        this.mediaDrm = mediaDrm;
    }

    @Override
    public ByteBuffer[] getInputBuffers() {

        return facade.getInputBuffers();
    }

    @Override
    public void mediaCodecCreated(MediaCodec mediaCodec) {

        facade.mediaCodecCreated(mediaCodec);

        // Reads the content only now, after the inner facade has the codec, so it sees what the
        // DrmMediaDrm holds when the codec is created; both configuration values must be Integers
        // or the casts throw.
        facade.setup((DRMContentImpl) mediaDrm.getContent(),
                ((Integer) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.CACHED_RIGHTS_RELOAD_INTERVAL_MS)),
                ((Integer) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.DATE_BASED_LICENSE_EXPIRATION_THRESHOLD_MS)));
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {

        facade.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs, int flags, int codecDataOffset, int codecDataSize) {

        facade.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags, codecDataOffset, codecDataSize);
    }

    @Override
    public boolean shouldWaitForKeys(boolean forceRendererDisabled) {

        return facade.shouldWaitForKeys(forceRendererDisabled);
    }
}
