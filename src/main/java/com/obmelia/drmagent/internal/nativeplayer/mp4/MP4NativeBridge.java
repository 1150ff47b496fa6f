/*
 * Drives a native library that opens a split context for a fragmented MP4 asset and reads from it
 * the client manifest, key identifiers, fragments and transmuxed TS segments. createManifest
 * builds an MP4Manifest, optionally turns on per-thread HTTP caching, creates the native context
 * and fetches the manifest. Each native fetch sits between prepareRequestContext and
 * finishRequestContext. Together they seed the shared native HTTP request context with the asset's
 * URLs, then record any redirect into the manifest and reset the context. Fragment and segment
 * fetches reserve the manifest first, and shutdownContext blocks until every reservation is
 * released before freeing the native context.
 */
package com.obmelia.drmagent.internal.nativeplayer.mp4;

import android.util.Pair;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.DRMHeaderInfo;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.NativeErrorCode;
import com.obmelia.drmagent.internal.nativeplayer.TSSegmentInfo;
import com.obmelia.drmagent.internal.utils.UriUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Handles native (JNI) operations for DRM on fragmented MP4 media.
 */
// @formatter:off
public class MP4NativeBridge { //NON-NLS

  /**
   * One track's encryption entry from the native side. Equality and the hash cover key ID, track
   * ID and IV size, and a null keyID equals only another null keyID.
   */
  public static class MP4TrackInfo {
    public String keyID;
    public int trackID;
    public int ivSize;

    public MP4TrackInfo(String keyID, int trackID, int ivSize) {
      this.keyID = keyID;
      this.trackID = trackID;
      this.ivSize = ivSize;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof MP4TrackInfo)) return false;

      MP4TrackInfo that = (MP4TrackInfo) o;

      if (ivSize != that.ivSize) return false;
      if (trackID != that.trackID) return false;
      return keyID != null ? keyID.equals(that.keyID) : that.keyID == null;
    }

    @Override
    public int hashCode() {
      int result = ivSize;
      result = 31 * result + trackID;
      result = 31 * result + (keyID != null ? keyID.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("MP4TrackInfo{");
      sb.append("ivSize=").append(ivSize);
      sb.append(", trackID=").append(trackID);
      sb.append(", keyID='").append(keyID).append('\'');
      // Adds Object's form, which is the class name plus the hex of the overridden hashCode.
      sb.append("} ").append(super.toString());
      return sb.toString();
    }
  }

  private static String LOG_TAG = "MP4NativeBridge";
  /**
   * Enables resolving URIs to their final destination (following redirects) before use
   */
  public static boolean redirectResolutionEnabled;
  public static int lastErrorCode;
  public static int maxRetries;

  /**
   * Synchronized on the class, so it never overlaps with another creation or with
   * retrieveKeyIdentifiers.
   */
  public static synchronized MP4Manifest createManifest(URI assetURI, DRMContentFormat drmContentFormat,
      boolean useInMemoryCacheOnly, boolean enableCaching) throws Exception {
    MP4Manifest mp4Manifest = new MP4Manifest(assetURI, drmContentFormat, useInMemoryCacheOnly);

    assetURI.toString();

    boolean fromHTTP = DrmAgentUtils.isHttpOrHttps(mp4Manifest.getURI());
    // Caching is switched on only for HTTP(S) sources when requested, using either in-memory
    // caching or the default HTTP caching.
    if (enableCaching && fromHTTP) {
      if (useInMemoryCacheOnly) {
        DRMAgentNativeBridge.enableInMemoryHTTPCachingForThread();
      } else {
        DRMAgentNativeBridge.enableHTTPCachingForThread();
      }
    }

    // Must come before context creation so the native requests see the original and current URLs.
    prepareRequestContext(mp4Manifest);
    byte[] clientManifestData;
    try {
      // The base URL comes from assetURI as passed in, not from the manifest's redirect-resolved
      // URI.
      String baseUrl = UriUtils.toBaseUrl(assetURI);
      MP4NativeBridge.nativeCreateMP4Context(baseUrl, mp4Manifest.isPIFF(), 0, mp4Manifest); // Create context and set private member variable: _mp4SplitContextPtr
      long mp4SplitContextPtr = mp4Manifest.getMP4SplitContextPtr();

      clientManifestData = MP4NativeBridge.nativeRetrieveClientManifest(mp4SplitContextPtr);
    } finally {
      // Runs even when a native call throws, so the shared request context is reset and the
      // thread's caching is switched back off.
      finishRequestContext(mp4Manifest);
      disableThreadCaching(fromHTTP, useInMemoryCacheOnly);
    }

    // When no data comes back, _clientManifest stays null, and manifest getters that read it would
    // then throw NullPointerException.
    if (clientManifestData != null) {
      mp4Manifest.parse(clientManifestData);
    }

    return mp4Manifest;
  }

  /**
   * Cleans up the native HTTP request context and records the last redirect target, if any.
   *
   * @param mp4Manifest The {@link MP4Manifest} object.
   */
  private static void finishRequestContext(MP4Manifest mp4Manifest) {
    DRMAgentNativeBridge.RequestContext requestContext = DRMAgentNativeBridge.getNativeHTTPRequestContext();

    if (requestContext.hasRedirects()) {
      try {
        // The last entry of the chain is the final target; if it is malformed, it is ignored and
        // any earlier redirect target stays.
        mp4Manifest.setRedirectedTo(new URI(requestContext.redirectChain.get(requestContext.redirectChain.size() - 1)));
      } catch (URISyntaxException ignored) {
        // Should not happen
      }
    }

    // Cleared so the next request on this thread starts without stale URLs or redirects.
    requestContext.currentUrl = null;
    requestContext.originalUrl = null;
    requestContext.redirectChain.clear();
  }

  /**
   * Prepares the native HTTP request context used during native HTTP communication.
   *
   * @param mp4Manifest The {@link MP4Manifest} object.
   */
  private static void prepareRequestContext(MP4Manifest mp4Manifest) {
    DRMAgentNativeBridge.RequestContext requestContext = DRMAgentNativeBridge.getNativeHTTPRequestContext();
    requestContext.originalUrl = mp4Manifest.getURIString();
    if (DrmAgentUtils.isHttpOrHttps(mp4Manifest.getURI())) {
      // currentUrl is set only for HTTP(S), and points at the redirect target once one is known.
      requestContext.currentUrl = mp4Manifest.getActualURLStr();
    }
  }

  /**
   * Takes the manifest lock, the same one shutdownContext holds, so the usable check and the
   * increment happen as one step. After shutdown has started, it throws INVALID_STATE instead of
   * reserving.
   */
  private static void acquireContext(MP4Manifest mp4Manifest) {
    synchronized (mp4Manifest) {
      if (!mp4Manifest.contextStillUsable()) {
        throw new DRMAgentException("No context available to reserve",
            DRMError.INVALID_STATE);
      }

      mp4Manifest.reserveContext();
    }
  }

  /**
   * Decrements the count and wakes one waiter; shutdownContext re-reads the count after each
   * wake-up.
   */
  private static void releaseContext(MP4Manifest mp4Manifest) {
    synchronized (mp4Manifest) {
      mp4Manifest.unreserveContext();

      mp4Manifest.notify();
    }
  }

  private static void disableThreadCaching(boolean fromHTTP, boolean useInMemoryCacheOnly) {
    if (fromHTTP) {
      if (useInMemoryCacheOnly) {
        DRMAgentNativeBridge.disableInMemoryHTTPCachingForThread();
      } else {
        DRMAgentNativeBridge.disableHTTPCachingForThread();
      }
    }
  }

  public static Pair<ByteBuffer, Integer> retrieveFragment(MP4Manifest mp4Manifest, String fragmentUri,
      boolean forceFragment) throws IOException {
    // Kept outside the try, so a refused reservation is not followed by a release that would push
    // the counter below zero.
    acquireContext(mp4Manifest);
    try {
      prepareRequestContext(mp4Manifest);
      try {
        String uri;
        if (!mp4Manifest.isPIFF()) {
          // For CFF the .ism extension is used instead of .uvu
          uri = fragmentUri.replace(".uvu", ".ism");
        } else {
          uri = fragmentUri;
        }
        return nativeRetrieveFragment(mp4Manifest.getMP4SplitContextPtr(), uri, forceFragment);
      } catch (Exception e) {
        Thread.currentThread().isInterrupted();

        throw new IOException("Error during fragment retrieval: " + e.getMessage(), e); //NON-NLS
      } finally {
        finishRequestContext(mp4Manifest);
      }
    } finally {
      // The release sits in the outer finally, so the reservation is dropped even if preparing the
      // request context throws.
      releaseContext(mp4Manifest);
    }
  }

  /**
   * Holding the lock while waiting is fine, because wait releases it and lets releaseContext run.
   */
  public static void shutdownContext(MP4Manifest mp4Manifest) {
    synchronized (mp4Manifest) {
      mp4Manifest.prepareContextShutdown();

      //Uninterruptible wait until all reservations of the context are released.
      int reservations = mp4Manifest.getContextReservations();

      while (reservations != 0) {
        try {
          mp4Manifest.wait();
        } catch (InterruptedException e) {
        }
        reservations = mp4Manifest.getContextReservations();
      }

      long mp4SplitContextPtr = mp4Manifest.getMP4SplitContextPtr();

      // The handle is zeroed before native cleanup, so a second shutdown call skips cleanup.
      if (mp4SplitContextPtr != 0) {
        mp4Manifest.setMP4SplitContextPtr(0);
        MP4NativeBridge.nativeCleanup(mp4SplitContextPtr);
      }
    }
  }

  /**
   * Fills tsSegmentInfo from the native call, with software-decryption enforcement and DRM
   * transmuxing both passed as false.
   */
  public static TSSegmentInfo retrieveTSSegment(MP4Manifest mp4Manifest, List<DRMHeaderInfo> drmHeaderInfos,
      String segmentUri) {
    acquireContext(mp4Manifest);
    try {
      TSSegmentInfo tsSegmentInfo = new TSSegmentInfo();

      Thread.currentThread().getName();
      mp4Manifest.getMP4SplitContextPtr();

      prepareRequestContext(mp4Manifest);
      int resultCode;
      try {
        resultCode = nativeRetrieveTSSegment(mp4Manifest.getMP4SplitContextPtr(), drmHeaderInfos.toArray(new DRMHeaderInfo[drmHeaderInfos.size()]), segmentUri, false, false, mp4Manifest.isPIFF(), tsSegmentInfo);
      } finally {
        finishRequestContext(mp4Manifest);
      }

      DRMError drmError = NativeErrorCode.toDrmError(resultCode);

      Thread.currentThread().getName();
      mp4Manifest.getMP4SplitContextPtr();

      // Network, HTTP, no-rights and policy failures keep their own error code. Every other
      // non-success result becomes UNEXPECTED_CONTENT_ERROR, with the raw native code in the
      // message.
      switch (drmError) {
        case SUCCESS:
          break;
        case IO_NETWORK_ERROR:
          throw new DRMAgentException("Network error", drmError); //NON-NLS
        case IO_HTTP_ERROR:
          throw new DRMAgentException("HTTP error", drmError); //NON-NLS
        case NO_RIGHTS:
          throw new DRMAgentException("No rights", drmError); //NON-NLS
        case POLICY_CHECK_FAILURE:
          throw new DRMAgentException("Policy check failed", drmError); //NON-NLS
        default:
          drmError.toString();
          throw new DRMAgentException("Error while retrieving media segment: " + resultCode + " drmError: " + drmError, DRMError.UNEXPECTED_CONTENT_ERROR); //NON-NLS
      }
      return tsSegmentInfo;
    } finally {
      releaseContext(mp4Manifest);
    }
  }

  /**
   * Takes no reservation, so it relies on the native handle still being valid.
   */
  public static synchronized List<MP4TrackInfo> retrieveKeyIdentifiers(MP4Manifest mp4Manifest) {
    return nativeRetrieveAvailableKeyIdentifiers(mp4Manifest.getMP4SplitContextPtr());
  }

  private static native int nativeCleanup(long mp4SplitContextPtr);

  private static native void nativeCreateMP4Context(String baseUrl, boolean isPIFF, int mediaTime, MP4Manifest mp4Manifest); //NON-NLS

  private static native List<MP4TrackInfo> nativeRetrieveAvailableKeyIdentifiers(long mp4SplitContextPtr);

  private static native byte[] nativeRetrieveClientManifest(long mp4SplitContextPtr);

  private static native Pair<ByteBuffer, Integer> nativeRetrieveFragment(long mp4SplitContextPtr, String baseUrl, //NON-NLS
      boolean forceFragment);

  private static native int nativeRetrieveTSSegment(long mp4SplitContextPtr, DRMHeaderInfo[] drmHeaderInfos, //NON-NLS
      String fragmentURL, boolean enforceSoftwareDecryptionMode, boolean withDRMTransmuxing, boolean isPIFF, TSSegmentInfo tsSegmentInfo);
}
// @formatter:on
