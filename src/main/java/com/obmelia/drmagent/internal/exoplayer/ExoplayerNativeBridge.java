/*
 * Routes each encrypted sample from a MediaCodec facade into one of two native queueing calls,
 * chosen by the content's selected DRM scheme and format. Every call first sums the subsample
 * sizes, binds the content and takes the native handle of its first key extension, and fetches a
 * context handle from the agent bridge. Non-PlayReady content goes straight to the generic native
 * queue. PlayReady HLS content that passes isCencPR has its leading clear byte count adjusted
 * around the same call, and all other PlayReady content gets a pooled, hand-built sample
 * encryption box carrying the IV and subsample layout; any failure is signalled on the content and
 * rethrown.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.media.MediaCodec;
import android.media.MediaCodec.CryptoInfo;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DRMHeaderInfo;
import com.obmelia.drmagent.internal.NativeLayerException;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.pool.ObjectPool;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * JNI bridge for Exoplayer/MediaCodec decryption of cenc'ed content.
 *
 */
public class ExoplayerNativeBridge
{

   /**
    * The 16 bytes written into the system id field of every fabricated box, whatever scheme is
    * selected.
    */
   private static final byte[] systemIdWidevine = { (byte) 0xA2, 0x39, (byte) 0x4F, 0x52, 0x5A, (byte) 0x9B, 0x4F, 0x14, (byte) 0xA2, 0x44, 0x6C, 0x42, 0x7C,
                                                   0x64, (byte) 0x8D, (byte) 0xF4 };

   /**
    * Four bytes written right after the size field of every fabricated box.
    */
   public static byte[] boxType = { 0x75, 0x75, 0x69, 0x64 };

   /**
    * If subsample encryption was used in the container, queue the sample accordingly, otherwise manufacture a sample
    * box containing the IV and queue that.
    */

   public static void queueInputBuffer( DRMContent content, MediaCodec mediaCodec, ByteBuffer[] byteBuffers, int inputBufferIndex,
         int inputBufferOffset, CryptoInfo cryptoInfo, long presentationTimeUs, int decrypt, int header, int NotEncrypted, boolean isVideo )
   {
      // The cast happens before the try block, so content that is not a DRMContentImpl fails with
      // a ClassCastException that is never passed to signalError.
      DRMContentImpl sd = (DRMContentImpl) content;

      try
      {

         // Sum of clear plus encrypted bytes over all subsamples; e.g. subsamples {10 clear, 100
         // enc} and {5 clear, 50 enc} give 165, and zero subsamples give 0.
         int size = calculateBufferSize( cryptoInfo );
         // 0 for unprotected content; otherwise the content is bound if needed and the first key
         // extension's handle is used.
         long contentRid = bindAndResolveNativeHandle( content, cryptoInfo );
         long rid = DRMAgentNativeBridge.nativeResolveDaandContextHandle();

         // Every scheme except PlayReady passes header and NotEncrypted through to native
         // unchanged.
         if ( sd.getSelectedDRMScheme() != DRMScheme.PLAYREADY )
         {
            queueInputBuffer( mediaCodec, byteBuffers[inputBufferIndex], rid, contentRid, cryptoInfo, inputBufferIndex,
                  inputBufferOffset, size, presentationTimeUs, decrypt, header, NotEncrypted, isVideo);
            return;
         }

         // Only HTTP_LIVE_STREAMING can turn this on; every other format takes the box path below.
         boolean useModifiedPlayReady = false;

         switch ( sd.getDRMContentFormat() )
         {
            case HTTP_LIVE_STREAMING:
            {
               useModifiedPlayReady = isCencPR( content );
               break;
            }
         }

         if ( useModifiedPlayReady )
         {
            // Kept so that the single-subsample non-video case hands the caller's CryptoInfo back
            // with its original clear count.
            int oldNumBytesOfClearData = 0;

            // E.g. an audio sample with numBytesOfClearData[0] = 16 is queued as 0 clear bytes,
            // and 16 is written back after the native call.
            if ( !isVideo && cryptoInfo.numSubSamples == 1 )
            {
               // non-video single subsample: queue it without leading clear bytes
               oldNumBytesOfClearData = cryptoInfo.numBytesOfClearData[0];
               cryptoInfo.numBytesOfClearData[0] = 0;
            }
            else if ( isVideo )
            {
               // video: leading clear byte count is reduced by one
               if ( cryptoInfo.numBytesOfClearData[0] > 0 )
               {
                  // E.g. 5 becomes 4. This decrement is not undone after queueing, so the caller's
                  // CryptoInfo keeps the lowered value, while size was already computed from the
                  // original count.
                  cryptoInfo.numBytesOfClearData[0]--;
               }
            }

            // header and NotEncrypted are forced to 0 on this path.
            queueInputBuffer( mediaCodec, byteBuffers[inputBufferIndex], rid, contentRid, cryptoInfo, inputBufferIndex,
                  inputBufferOffset, size, presentationTimeUs, decrypt, 0, 0, isVideo);

            // restore the original clear byte count
            if ( !isVideo && cryptoInfo.numSubSamples == 1 )
            {
               // Runs only when the native call returns normally; if it throws, the count stays at
               // 0.
               cryptoInfo.numBytesOfClearData[0] = oldNumBytesOfClearData;
            }
         }
         else
         {
            // The box comes from the byte buffer pool and must go back to it, which the finally
            // block below guarantees.
            ByteBuffer initalizationVectorWrapper = fabricateSampleEncryptionBox( cryptoInfo, sd.getSelectedDRMScheme() );
            try
            {

               // The limit equals the box size, because fabricateSampleEncryptionBox sets the
               // limit to the number of bytes written.
               queueInputBufferPlayReady( mediaCodec, byteBuffers[inputBufferIndex], rid, contentRid, cryptoInfo.key, initalizationVectorWrapper,
                     initalizationVectorWrapper.limit(), inputBufferIndex, inputBufferOffset, size, presentationTimeUs, decrypt, isVideo);
            }
            finally
            {
               // Returns the box to the pool even when the native call throws.
               ObjectPool.getByteBufferObjectPool().releaseObject( initalizationVectorWrapper );
            }
         }
      }
      catch ( NativeLayerException nle )
      {
         // A NativeLayerException brings its own DRMError; any other throwable is reported as
         // MEDIA_PLAYER_INTERNAL_ERROR. Both are rethrown after signalling.
         sd.signalError( nle.getDRMError(), nle );
         throw nle;
      }
      catch ( Throwable t )
      {
         sd.signalError( DRMError.MEDIA_PLAYER_INTERNAL_ERROR, t );
         throw t;
      }
   }

   /**
    * Queue input buffer, maybe add arbitrary data.
    */
   public static native void queueInputBuffer( MediaCodec mediaCodec, ByteBuffer hackedByteBuffer, long rid, long contentRid, CryptoInfo cryptoInfo,
         int inputBufferIndex, int inputBufferOffset, int size, long presentationTimeUs, int decrypt, int header, int NotEncrypted, boolean isVideo );

   public static native void queueInputBufferPlayReady( MediaCodec mediaCodec, ByteBuffer byteBuffer, long rid, long contentRid, byte[] key,
         ByteBuffer initializationVectorWrapper, int limit, int inputBufferIndex, int inputBufferOffset, int size, long presentationTimeUs,
         int decrypt, boolean isVideo);

   /**
    * For PlayReady the subsample layout counts only when the first subsample has leading clear
    * bytes; e.g. a single subsample {0 clear, 1000 enc} gives false for PlayReady and true for any
    * other scheme.
    */
   private static boolean usesSubSampleEncryption( CryptoInfo cryptoInfo, DRMScheme selectedDrmScheme )
   {
      return ( selectedDrmScheme == DRMScheme.PLAYREADY ) ? ( cryptoInfo.numSubSamples > 0 && cryptoInfo.numBytesOfClearData[0] > 0 )
            : cryptoInfo.numSubSamples > 0;
   }

   /**
    * 
    * @param cryptoInfo
    *           object with the final structure of the queued data
    * @param selectedDrmScheme
    *           selected scheme
    * @return new ByteBuffer that represents the sample encryption box
    */
   public static ByteBuffer fabricateSampleEncryptionBox( CryptoInfo cryptoInfo, DRMScheme selectedDrmScheme )
   {
      // Decides both the flags word and whether the subsample table is appended.
      boolean useSubSampleEncryption = usesSubSampleEncryption( cryptoInfo, selectedDrmScheme );

      // 4 (size) + 4 (type) + 16 (systemid) + 4 (version/flags) + 4
      // (sample count) + 8(iv) + (useSubSampleEncryption ? 2 + 4 : 0) *
      // cryptoInfo.numSubSamples

      ObjectPool objectPool = ObjectPool.getByteBufferObjectPool();
      // The 50-byte base holds the 40-byte fixed part plus the 2-byte subsample count, and each
      // table entry adds 6 bytes, counted from the clear-data array length; e.g. 3 entries give 68
      // bytes of room for 60 written.
      int bufferSize = 50 + ( ( useSubSampleEncryption && cryptoInfo.numBytesOfClearData != null ) ? ( ( 2 + 4 ) * cryptoInfo.numBytesOfClearData.length )
            : 0 );

      ByteBuffer byteBuffer = (ByteBuffer) objectPool.acquireObject( bufferSize );

      // box size
      byteBuffer.putInt( 0 );
      // boxType - uuid
      byteBuffer.put( boxType );
      // systemId
      byteBuffer.put( systemIdWidevine );
      // version/flags
      byteBuffer.putInt( 0 + ( useSubSampleEncryption ? 0x00000002 : 0x00000000 ) );
      // sample count
      byteBuffer.putInt( 1 );

      // Initialization vector - we assume 8 bytes
      byteBuffer.put( cryptoInfo.iv, 0, 8 );

      // The table is a 2-byte subsample count followed, for each subsample, by its clear count
      // narrowed to 16 bits and its encrypted count as 32 bits.
      if ( useSubSampleEncryption )
      {
         // subsample count
         byteBuffer.putShort( (short) cryptoInfo.numSubSamples );
         for ( int i = 0; i < cryptoInfo.numSubSamples; i++ )
         {
            // bytes of clear data (short)
            byteBuffer.putShort( (short) cryptoInfo.numBytesOfClearData[i] );
            // bytes of encrypted data (int)
            byteBuffer.putInt( cryptoInfo.numBytesOfEncryptedData[i] );
         }
      }
      // Bytes written so far, e.g. 40 without subsamples or 42 + 6n with n of them. This value is
      // patched into the size slot at absolute index 0 and then used as the limit, so the native
      // side sees exactly the box.
      int boxSize = byteBuffer.position();

      // box size
      byteBuffer.putInt( 0, boxSize );

      // rewind buffer to ensure start on first byte
      ( (Buffer) byteBuffer ).rewind();

      // discard any data after the last written byte
      ( (Buffer) byteBuffer ).limit( boxSize );

      return byteBuffer;
   }

   /**
    * 
    * @return number of bytes queued to the MediaCodec
    */
   public static int calculateBufferSize( CryptoInfo cryptoInfo )
   {
      // Zero subsamples give 0, since the loop body never runs.
      int len = 0;
      for ( int i = 0; i < cryptoInfo.numSubSamples; i++ )
      {
         len += cryptoInfo.numBytesOfClearData[i];
         len += cryptoInfo.numBytesOfEncryptedData[i];
      }

      return len;
   }

   /**
    * Unlike resolveNativeHandle, this binds the content first; it is the variant used on the
    * queueing path.
    */
   public static long bindAndResolveNativeHandle( DRMContent content, CryptoInfo cryptoInfo )
   {
      DRMContentImpl sd = (DRMContentImpl) content;
      if ( !sd.isProtected() )
         return 0;

      sd.bindIfNeeded();
      // Only the first key extension's native handle is ever used.
      DRMHeaderInfo el = (DRMHeaderInfo) sd.getKeyExtensions().get( 0 );

      return el.getNativeHandlePointer();
   }

   /**
    * this method checks if the active key extension is from Cenc
    * 
    * @return true if no key extension manager is set or its extension type is MS_PR_HLS
    */

   public static boolean isCencPR( DRMContent content )
   {
      DRMContentImpl sd = (DRMContentImpl) content;
      // Also true when no key extension manager is set, so HLS PlayReady content without a manager
      // takes the clear-byte adjustment path.
      return sd.getKeyExtensionManager() == null || ( sd.getKeyExtensionManager().getExtensionType() == KeyExtensionManager.KeyExtensionType.MS_PR_HLS );
   }

   /**
    * The same lookup as bindAndResolveNativeHandle without the bindIfNeeded step; returns 0 for
    * unprotected content.
    */
   public static long resolveNativeHandle( DRMContent content, CryptoInfo cryptoInfo )
   {
      DRMContentImpl sd = (DRMContentImpl) content;

      if ( !sd.isProtected() )
         return 0;

      DRMHeaderInfo el = (DRMHeaderInfo) sd.getKeyExtensions().get( 0 );

      return el.getNativeHandlePointer();
   }
}
