/*
 * Adapts ExoPlayer's MediaCodecRenderer facade so that secure input goes through
 * ExoplayerNativeBridge rather than the codec's own secure queue. mediaCodecCreated records the
 * codec and whether its first supported MIME type is video. getInputBuffers caches the codec's
 * buffer array, which queueSecureInputBuffer later indexes, so it must run before any secure
 * queueing. setup installs the content and the key refresh state that shouldWaitForKeys consults.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;

import java.nio.ByteBuffer;

public class InsideMediaCodecFacade implements MediaCodecRenderer.MediaCodecFacade
{
   private DRMContentImpl content;

   private MediaCodec codec;

   private boolean isVideo;

   private ByteBuffer[] inputBuffers;

   private RightsChecker.RefreshState keyState;

   public InsideMediaCodecFacade( DRMContentImpl content )
   {
      this.content = content;
   }

   @Override
   public ByteBuffer[] getInputBuffers()
   {
      inputBuffers = codec.getInputBuffers();
      return inputBuffers;
   }

   @Override
   public void mediaCodecCreated( MediaCodec newCodec )
   {
      try
      {
         this.codec = newCodec;
         this.isVideo = false;

         String[] types = newCodec.getCodecInfo().getSupportedTypes();

         if ( types != null && types.length > 0 )
         {
            // Only the first supported type is checked; e.g. "video/avc" gives true and
            // "audio/mp4a-latm" gives false.
            this.isVideo = types[0].startsWith( "video/" );
         }
      }
      catch ( Exception e )
      {
         e.getMessage();
         // Any failure while reading codec info becomes a DRMAgentException with NOT_SUPPORTED.
         throw new DRMAgentException( e.getMessage(), DRMError.NOT_SUPPORTED, e );
      }
   }

   @Override
   public void queueInputBuffer( int inputIndex, int offset, int size, long timeUs, int flags )
   {
      codec.queueInputBuffer( inputIndex, offset, size, timeUs, flags );
   }

   @Override
   public void queueSecureInputBuffer( int inputBufferIndex, int inputBufferOffset, MediaCodec.CryptoInfo cryptoInfo, long presentationTimeUs, int htt, int cmd,
         int cmd1 )
   {
      // htt, cmd and cmd1 become the bridge's decrypt, header and NotEncrypted arguments.
      ExoplayerNativeBridge.queueInputBuffer( content, codec, inputBuffers, inputBufferIndex, inputBufferOffset, cryptoInfo, presentationTimeUs, htt, cmd,
            cmd1, isVideo );
   }

   public void setup( DRMContentImpl sd, int rightsRefreshIntervalMs, int expiryTimeMs )
   {
      this.content = sd;
      // keyState stays null until setup runs, because the constructor sets only the content.
      this.keyState = new RightsChecker.RefreshState( content, rightsRefreshIntervalMs, expiryTimeMs );
   }

   @Override
   public boolean shouldWaitForKeys( boolean buffer_only )
   {
      // Only HLS content that passes isCencPR waits on the key state; all other content never
      // waits.
      return ( content != null && content.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING && ExoplayerNativeBridge.isCencPR( content ) ) ? RightsChecker.shouldWaitForKeys( keyState, buffer_only )
            : false;
   }

}
