/*
 * Wraps an upstream DataSource so that HLS playlists are served as plain bytes from memory, while
 * media segments go through native conversion before the caller reads them. For URLs containing
 * .m3u8, open either reuses the stored playlist text or loads the whole response with loadAll, and
 * read then copies from manifestBytes. For other URLs, open picks a ConversionMode, makes sure
 * rights are valid, opens upstream, creates a native handle and feeds chunks through
 * readUpstreamChunk until a converted length is known. read then drains converted bytes and pulls
 * more upstream chunks when needed. open, read and close each bracket their work with
 * markCurrentThread and clearCurrentThread so that release can interrupt whichever thread is
 * inside.
 */
package com.obmelia.drmagent.internal.exoplayer.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMRights;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.pool.ObjectPool;
import com.obmelia.drmagent.internal.utils.Assertions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A {@link DataSource} that when reading, converts the data read from an upstream {@link DataSource}.
 */
public class HlsEncryptionConversionDataSource implements DataSource, DRMContentImpl.Releasable {

  /**
   * Selects the native conversion path; the int from getValue is what each native call receives as
   * its conversionMode argument.
   */
  public static enum ConversionMode {
    ENVELOPE(0),
    KRYPTON(1),
    NONE(2);

    private final int _mode;

    ConversionMode(final int mode) {
      _mode = mode;
    }

    public final int getValue() {
      return _mode;
    }
  }

  /**
   * Indicates whether the upstream {@link DataSource} has been opened.
   */
  public boolean upstreamOpened;
  /**
   * Content in use by the current thread; may differ from {@link #drmContent} for headless keys.
   */
  public ThreadLocal<DRMContentImpl> threadContent = new ThreadLocal<>();
  /**
   * Guards access to the executing thread.
   */
  public Lock stateLock = new ReentrantLock();
  /**
   * Reference to the currently processing thread.
   */
  public WeakReference<Thread> executingThread;
  /**
   * Content we are currently downloading for.
   */
  public DRMContentImpl drmContent;

  private final DataSource upstream;
  /**
   * Read position within manifestBytes; converted reads also advance it, but it is only used as an
   * index on the playlist path.
   */
  private int bufferOffset = 0;
  private long nativeHandle;
  private long setupHandle;
  /**
   * Converted length reported by native code, reduced as read returns bytes; zero after a chunk
   * means the length cannot be resolved yet.
   */
  private long remainingLength;
  /**
   * Upstream bytes not yet read, or C.LENGTH_UNSET when unknown; caps each chunk in
   * readUpstreamChunk.
   */
  private long bytesRemaining;
  private long contentLength;
  private long openStartMillis;
  /**
   * Non-null only after a playlist open; read uses it to choose between copying playlist bytes and
   * native conversion.
   */
  private byte[] manifestBytes;
  private DataSpec dataSpec;
  private final byte[] readBuffer;
  /**
   * Set by release under stateLock; open refuses to start once it is true.
   */
  private boolean shutdownRequested;
  private boolean headless;
  private ConversionMode conversionMode = ConversionMode.ENVELOPE;

  /**
   * Create a new instance that converts data from {@code upstream}.
   */
  public HlsEncryptionConversionDataSource(final DataSource upstream, final DRMContentImpl drmContent) {
    this.upstream = upstream;
    this.drmContent = drmContent;
    // 256 KiB bounds each upstream chunk read in readUpstreamChunk.
    this.readBuffer = new byte[262144]; // 0x40000 or 256k
    this.nativeHandle = 0;
    // Native setup uses the agent's native handle; nativeHandle stays 0 until open starts a
    // conversion.
    this.setupHandle = this.drmContent.getAgent().getNativeHandle();
    nativeConversionSetup(this.setupHandle);
    this.headless = this.drmContent.isHeadlessHLS();

    // Registering with the content gives it a path to release(), which sets shutdownRequested and
    // interrupts the active thread.
    this.drmContent.addReleasable(this);
  }

  /**
   * Records the calling thread so release can interrupt it; the check fails if another open, read
   * or close is already inside, since executingThread would still be set.
   */
  private void markCurrentThread() {
    this.stateLock.lock();
    try {
      Assertions.checkState(this.executingThread == null, "Unexpected non-null current executing thread");

      this.executingThread = new WeakReference<>(Thread.currentThread());
    } finally {
      this.stateLock.unlock();
    }
  }

  /**
   * Undoes markCurrentThread; the consistency checks run only when verbose logging is enabled.
   */
  private void clearCurrentThread() {
    this.stateLock.lock();
    try {
      if (DRMAgentLogger.isLoggableV()) {
        Assertions.checkState(this.executingThread != null, "Unexpected null current executing thread reference");
        Assertions.checkState(this.executingThread.get() != null, "Unexpected null current executing thread");
        Assertions.checkState(this.executingThread.get() == Thread.currentThread(), "Unexpected current thread mismatch");
      }

      this.executingThread = null;
      // Clearing the flag keeps an interrupt sent by release for this call from failing the
      // thread's later work.
      Thread.interrupted(); // swallow any pending interruption
    } finally {
      this.stateLock.unlock();
    }
  }

  /**
   * Turns a pending interrupt, such as one sent by release, into an IOException so open stops
   * between steps.
   */
  private static void checkInterrupted() throws IOException {
    if (Thread.currentThread().isInterrupted()) {
      throw new IOException("Interrupted during download, will bail");
    }
  }

  /**
   * Returns the instance to its pre-open state so it can be opened again; resetting to ENVELOPE
   * means a KRYPTON or NONE choice from one open never carries into the next.
   */
  private void resetState() {
    this.manifestBytes = null;
    this.bufferOffset = 0;
    this.dataSpec = null;
    this.contentLength = 0;
    this.bytesRemaining = 0;
    this.remainingLength = 0;

    if (this.setupHandle != 0) {
      nativeConversionClose(this.nativeHandle, this.conversionMode.getValue());
      this.nativeHandle = 0;
    }

    this.conversionMode = ConversionMode.ENVELOPE;

    this.upstreamOpened = false;
  }

  @Override
  public final void release() {
    // The lock keeps markCurrentThread and clearCurrentThread from swapping the thread while it is
    // read here.
    this.stateLock.lock();
    try {
      this.shutdownRequested = true;

      if (this.executingThread != null) {
        final Thread thread = this.executingThread.get();

        if (thread != null) {
          thread.interrupt();
        }
      }
    } finally {
      this.stateLock.unlock();
    }
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    this.upstream.addTransferListener(transferListener);
  }

  @Override
  public void close() throws IOException {
    markCurrentThread();

    try {
      try {
        // upstreamOpened is set before upstream.open, so a failed open still gets its upstream
        // closed.
        if (upstream != null && upstreamOpened) {
          upstream.close();
        }
      } finally {
        try {
          resetState();
        } finally {
          // When a headless key switched threadContent to another content instance, close polls
          // every 100 ms until that instance's rights acquisition is no longer pending; interrupts
          // do not end the wait.
          final DRMContentImpl usedContent = threadContent.get();
          threadContent.set(null);
          if (usedContent != null && usedContent != drmContent) {
            while (usedContent.isAquireRightsPending()) {
              try {
                Thread.sleep(100); // wait for the pending rights acquisition
              } catch (InterruptedException e) {
                // ignore
              }
            }
          }
        }
      }
    } finally {
      clearCurrentThread();
    }
  }

  @Override
  public Uri getUri() {
    return this.dataSpec.uri;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    markCurrentThread();

    try {

      // Defaults to this source's own content; the headless key path may replace it with the key's
      // content instance.
      this.threadContent.set(this.drmContent);

      this.dataSpec = dataSpec;

      this.openStartMillis = System.currentTimeMillis();

      final String url = this.dataSpec.uri.toString();

      if (shutdownRequested) {
        throw new IOException("Shutdown in background, will not open connection");
      }

      checkInterrupted();

      // Any URL containing .m3u8 is treated as a playlist and returned without conversion.
      if (url.contains(".m3u8")) {
        final HlsManifest manifest = (HlsManifest)this.drmContent.getMediaManifest();

        final HlsPlaylist2 rootPlaylist = manifest.getPlaylist();
        HlsPlaylist2 streamPlaylist;
        // use the playlist matching the url, if there is one
        if (rootPlaylist.mediaPlaylist || (streamPlaylist = rootPlaylist.findPlaylistByUrl(url)) == null) {
          streamPlaylist = rootPlaylist;
        }

        // Non-live content with a ready playlist reuses its stored text; otherwise the playlist is
        // fetched again and passed to reload.
        if (!this.drmContent.isLive() && streamPlaylist.isReady()) {
          this.manifestBytes = streamPlaylist.playlistContent.getBytes();
          this.contentLength = this.manifestBytes.length;
        } else {
          final int len = loadAll(dataSpec);
          streamPlaylist.reload(this.manifestBytes);
          this.contentLength = len;
        }

        // In headless mode the playlist is parsed here with the root's listener; DRMAgentException
        // passes through and any other failure is wrapped as UNEXPECTED_CONTENT_ERROR.
        if (this.headless && this.contentLength != C.LENGTH_UNSET) {
          try {
            streamPlaylist.isReady();
            streamPlaylist.setListener(rootPlaylist.getListener());
            streamPlaylist.parsePlaylist();
          } catch (DRMAgentException e) {
            throw e;
          } catch (Exception e) {
            // wrap anything unexpected
            throw new DRMAgentException(e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
          }

        }

        return this.contentLength;
      } else {
        byte[] drmHeader = null;
        int headerLen = 0;
        byte[] iv = null;
        if (this.headless) {
          // The lookup key is the URL, or url@position when the request has a length, so byte
          // ranges of one file get separate entries; for example, position 1000 with a set length
          // looks up url@1000.
          String keyname = url;
          if (dataSpec.length != C.LENGTH_UNSET) {
            keyname = url + "@" + dataSpec.position;
          }

          final KeyExtensionManager.KeyInformation keyInfo = this.drmContent.getKeyExtensionManager().getKeyInformation(this.drmContent, keyname);
          // No key info leaves the segment unconverted (NONE); key info of a type other than
          // KRYPTON keeps ENVELOPE.
          if (keyInfo != null) {
            if (keyInfo.headlessType == KeyExtensionManager.KeyExtensionType.KRYPTON) {
              this.conversionMode = ConversionMode.KRYPTON;

              drmHeader = keyInfo.drmHeader;
              headerLen = drmHeader.length;

              iv = keyInfo.iv;

              threadContent.set((DRMContentImpl) keyInfo.drmContentInstance);

              // Header and 16-byte IV are both checked before any upstream connection is made.
              if (drmHeader.length <= 0) {
                throw new DRMAgentException(
                    "Invalid length for drmheader.", DRMError.DRM_INVALID_HEADER);
              }

              if (iv.length != 16) {
                throw new DRMAgentException(
                    "Invalid length for IV - it must be 16 bytes; received "
                        + iv.length
                        + ".", DRMError.DRM_INVALID_KEY_MATERIAL);
              }
            }
          } else {
            this.conversionMode = ConversionMode.NONE;
          }
        }

        final DRMContentImpl content = threadContent.get();

        Assertions.checkState(content != null);

        // Headless converted segments fetch rights only when they are not VALID, waiting up to 30
        // seconds; interrupt, failure or timeout all surface as IOException, with the interrupt
        // flag restored.
        if (this.conversionMode != ConversionMode.NONE && this.headless) {
          final DRMRights.DRMRightsType type = content.getDRMRights().getDRMRightsType();

          if (type != DRMRights.DRMRightsType.VALID) {
            try {
              // acquire rights need to go fetch license
              content.acquireRightsAsync(null).get(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
              Thread.currentThread().interrupt();
              throw new IOException(e.getMessage(), e);
            } catch (ExecutionException e) {
              throw new IOException(e.getMessage(), e);
            } catch (TimeoutException e) {
              throw new IOException(e.getMessage(), e);
            }
          }
        }

        try {
          // Set before the call so close still closes upstream if open throws.
          this.upstreamOpened = true;
          this.bytesRemaining = this.upstream.open(dataSpec);

          // align to whole transport stream packets
          if (this.bytesRemaining != C.LENGTH_UNSET && this.bytesRemaining % 188 != 0 && dataSpec.uri.toString().contains(".ts") && this.headless) {
            bytesRemaining -= bytesRemaining % 188;
          }

          contentLength = bytesRemaining;

        } catch (InterruptedIOException e) {
          Thread.currentThread().interrupt();
          throw new DRMAgentException("Interrupted while opening datasource: " + e.getMessage(), DRMError.INTERRUPTED);
        } catch (IOException e) {
          throw e;
        }

        checkInterrupted();

        // Native conversion receives the trimmed upstream length, the optional header and IV, the
        // mode value and the content picked above.
        this.nativeHandle = nativeConversionOpen(this.setupHandle, this.bytesRemaining, drmHeader, headerLen, this.conversionMode.getValue(), iv, content);
        // Chunks are fed until native code resolves a nonzero converted length; upstream ending
        // first is an error, and the interrupt checks between chunks let release stop the loop.
        do {
          checkInterrupted();
          final int chunkRead = readUpstreamChunk();
          checkInterrupted();
          if (chunkRead >= 0) {
            this.remainingLength = nativeConversionResolveLen(this.nativeHandle, this.conversionMode.getValue());
          } else {
            throw new IOException("Upstream ended before the converted length was known");
          }
        } while (this.remainingLength == 0);

        // The caller sees the converted length, not the upstream length.
        return this.remainingLength;
      }
    } finally {
      clearCurrentThread();
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    markCurrentThread();

    try {
      int read = -1;

      // Segment path: reads happen only while converted bytes remain or the length is unknown;
      // otherwise read stays -1 as end of input.
      if (this.manifestBytes == null) {
        if (this.remainingLength == C.LENGTH_UNSET || this.remainingLength > 0) {
          while (true) {
            // An interrupt closes upstream and resets state, then reports end of input instead of
            // throwing.
            if (Thread.currentThread().isInterrupted()) {
              if (this.upstream != null && this.upstreamOpened) {
                this.upstream.close();
              }

              resetState();

              return -1;
            }

            // A negative native result means no output is ready, so one more upstream chunk is fed
            // and the read is retried; an empty upstream means the conversion cannot finish.
            read = nativeConversionRead(this.nativeHandle, buffer, offset, readLength, this.conversionMode.getValue());
            if (read >= 0) {
              break;
            }

            // an interrupt during the read is handled at the top of the loop
            if (!Thread.currentThread().isInterrupted() && readUpstreamChunk() <= 0) {
              throw new IOException("BAD BUFFERING");
            }
          }

          if (this.remainingLength != C.LENGTH_UNSET) {
            this.remainingLength -= read;
            this.bufferOffset += read;
          }
        }
      } else {
        // Playlist path: copies from bufferOffset and returns -1 once nothing is left; for
        // example, 500 bytes read with readLength 400 give 400, then 100, then -1.
        read = Math.min(manifestBytes.length - bufferOffset, readLength);
        System.arraycopy(this.manifestBytes, bufferOffset, buffer, offset, read);
        bufferOffset += read;

        if (read == 0) {
          return -1;
        }

      }

      return read;
    } finally {
      clearCurrentThread();
    }
  }

  /**
   * Reads the whole upstream response into manifestBytes through a pooled buffer, which goes back
   * to the pool even on failure; the summed length is checked against the array.
   */
  private int loadAll(final DataSpec dataSpec) throws IOException {
    this.upstreamOpened = true;
    this.upstream.open(dataSpec);

    final ByteArrayOutputStream baos = new ByteArrayOutputStream();

    final byte[] buf = ObjectPool.getByteArrayObjectPool().acquireObject(16384);
    try {
      int len = this.upstream.read(buf, 0, 8192);
      int totalLen = 0;
      while(len != C.RESULT_END_OF_INPUT) {
        totalLen += len;
        baos.write(buf, 0, len);
        len = this.upstream.read(buf, 0, 16384);
      }

      this.manifestBytes = baos.toByteArray();
      this.contentLength = totalLen;
      Assertions.checkArgument(totalLen == manifestBytes.length);
      return totalLen;
    } finally {
      ObjectPool.getByteArrayObjectPool().releaseObject(buf);
    }
  }

  /**
   * Reads at most one readBuffer, capped by bytesRemaining when known, and hands the bytes to
   * native code. It returns C.RESULT_END_OF_INPUT when nothing is left or the thread was
   * interrupted, resetting state in the interrupt case. Example: bytesRemaining 300000 reads
   * 262144, then 37856.
   */
  private int readUpstreamChunk() throws IOException {
    int read = C.RESULT_END_OF_INPUT;

    final int toRead = (this.bytesRemaining == C.LENGTH_UNSET) ? this.readBuffer.length : (int) Math.min(this.bytesRemaining, this.readBuffer.length);

    if (toRead > 0) {
      if (Thread.currentThread().isInterrupted()) {
        resetState();

        return C.RESULT_END_OF_INPUT;
      }

      read = this.upstream.read(this.readBuffer, 0, toRead);

      if (read > 0) {
        if (this.bytesRemaining != C.LENGTH_UNSET) {
          this.bytesRemaining -= read;
        }

        nativeConversionAddBytes(this.nativeHandle, this.readBuffer, 0, read, this.conversionMode.getValue());
      }
    }

    return read;
  }

  /**
   * After setup, each native call takes the handle returned by nativeConversionOpen together with
   * the mode value.
   */
  private native long nativeConversionOpen(long setupHandle, long len, byte[] drmHeader, int drmHeaderLen, int conversionMode, byte[] iv, DRMContent content);

  private native void nativeConversionSetup(long handle);

  private native void nativeConversionClose(long handle, int conversionMode);

  private native int nativeConversionRead(long handle, byte[] out, int offset, int len, int conversionMode);

  private native void nativeConversionAddBytes(long handle, byte[] in, int offset, int len, int conversionMode);

  private native long nativeConversionResolveLen(long handle, int conversionMode);

  /**
   * No response headers are exposed to callers.
   */
  @Override
  public Map getResponseHeaders() {
    return java.util.Collections.emptyMap();
  }
}
