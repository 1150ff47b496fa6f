// Stand-in for ExoPlayer 2.10 with the vendor's MediaCodecFacade patch (not served by any registry):
// a MediaCodec renderer whose codec calls can go through a facade. Nothing is decoded here: the
// stand-in player only reports the facade's codec creation.
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodec;
import com.google.android.exoplayer2.Renderer;
import java.nio.ByteBuffer;

/**
 * Only getTrackType is kept, so nothing feeds or drains a codec here, whereas ExoPlayer's renderer
 * extends BaseRenderer and drives a MediaCodec.
 */
public abstract class MediaCodecRenderer implements Renderer {

  /** The vendor patch: the codec calls a DRM agent takes over. */
  public interface MediaCodecFacade {
    ByteBuffer[] getInputBuffers();

    void mediaCodecCreated(MediaCodec mediaCodec);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info,
        long presentationTimeUs, int flags, int codecDataOffset, int codecDataSize);

    boolean shouldWaitForKeys(boolean forceRendererDisabled);
  }

  public static class DecoderInitializationException extends Exception {
    public final String mimeType;
    public final String decoderName;

    public DecoderInitializationException(String message, Throwable cause, String mimeType,
        String decoderName) {
      super(message, cause);
      this.mimeType = mimeType;
      this.decoderName = decoderName;
    }
  }

  private final int trackType;
  private MediaCodecFacade mediaCodecFacade;

  protected MediaCodecRenderer(int trackType) {
    this.trackType = trackType;
  }

  @Override
  public final int getTrackType() {
    return trackType;
  }

  public void setMediaCodecFacade(MediaCodecFacade mediaCodecFacade) {
    this.mediaCodecFacade = mediaCodecFacade;
  }

  /** The vendor patch: whether decoding waits for keys; the facade decides when one is set. */
  public boolean shouldWaitForKeys(boolean bufferOnly) {
    return mediaCodecFacade != null && mediaCodecFacade.shouldWaitForKeys(bufferOnly);
  }
}
