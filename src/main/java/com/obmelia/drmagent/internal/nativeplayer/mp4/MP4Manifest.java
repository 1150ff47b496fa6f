/*
 * Holds the state of one fragmented MP4 asset, which must be PIFF or CFF: its URI after any
 * redirects, a file name, the parsed client manifest and a native split-context handle.
 * MP4NativeBridge.createManifest builds this object, stores the native handle through
 * setMP4SplitContextPtr and then passes the fetched manifest bytes to parse. The track,
 * quality-level and protection getters all read that parsed manifest, so they need parse to have
 * run first. A reservation counter and a usable flag let fetch calls and shutdown coordinate, so
 * the native context is not freed while a fetch is using it.
 */
package com.obmelia.drmagent.internal.nativeplayer.mp4;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMHeaderInfo;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache2.BaseLoader;
import com.obmelia.drmagent.internal.download.HttpDownloader;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MP4Manifest {
  /**
   * Format string for String.format that takes a key ID, then a license acquisition URL; the key
   * length of 16 and the AESCTR algorithm are fixed.
   */
  public static final String FAKE_HEADER_TEMPLATE = "<WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\">" +
      "<DATA><PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO><KID>%s</KID><LA_URL>%s</LA_URL></DATA></WRMHEADER>";
  private static final String TAG = "MP4Manifest";
  public String _actualURLStr;
  private DRMContentFormat _drmContentFormat;
  private String _fileName;
  /**
   * Number of native calls currently using the context. reserveContext and unreserveContext change
   * it, and shutdown waits for it to reach zero.
   */
  private AtomicInteger _reservationCounter = new AtomicInteger();
  /**
   * Cleared by prepareContextShutdown and never set back to true, so no new reservation succeeds
   * once shutdown has begun.
   */
  private AtomicBoolean _mp4SplitContextStillUsable = new AtomicBoolean(true);
  private ClientManifest _clientManifest;
  private URL _licenseAcquisitionBaseURL;
  /**
   * Native context handle; zero means none was created or it has already been cleaned up.
   */
  private long _mp4SplitContextPtr;
  /**
   * Final URL that the native layer reported after following redirects; when set, getActualURL
   * prefers it over _uri.
   */
  private URI _redirectedTo;

  private URI _uri;

  private String _uriStr;

  private final boolean _useInMemoryCacheOnly;

  public MP4Manifest(URI source, DRMContentFormat drmContentFormat, boolean useInMemoryCacheOnly) {
    // Redirects are resolved before anything else, so _fileName and every later fetch use the
    // final URI.
    _uri = resolveURI(source);
    _drmContentFormat = drmContentFormat;
    _useInMemoryCacheOnly = useInMemoryCacheOnly;

    // Not expecting anything else than PIFF and CFF here
    if(!isPIFF() && !isCFF()) {
      throw new DRMAgentException("Invalid DRM content format: " + drmContentFormat, DRMError.INVALID_PARAMETER); //NON-NLS
    }

    try {
      String uriPath = _uri.toURL().getPath();
      // Keep only the last path segment
      int lastSlashIdx = uriPath.lastIndexOf('/');
      if (lastSlashIdx >= 0) {
        uriPath = uriPath.substring(lastSlashIdx + 1);
      }
      // Keeps the last path segment up to its last dot: /a/movie.ism gives movie. For
      // /a/movie.ism/Manifest the segment Manifest has no dot, so substring(0, -1) throws and the
      // catch below reports UNEXPECTED_CONTENT_ERROR.
      _fileName = uriPath.substring(0, uriPath.lastIndexOf('.'));
    } catch (Exception e) {
      throw new DRMAgentException("Unable to extract filename from URI: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e); //NON-NLS
    }
  }

  private boolean isCFF() {
    return _drmContentFormat == DRMContentFormat.CFF;
  }

  /**
   * Acts only when redirect resolution is turned on globally and the source is HTTP(S). It sends a
   * HEAD request and returns the last URL of the redirect chain, otherwise the source unchanged. A
   * DRMAgentException passes through as is; any other failure becomes IO_HTTP_ERROR.
   */
  private URI resolveURI(URI source) {
    if(MP4NativeBridge.redirectResolutionEnabled && DrmAgentUtils.isHttpOrHttps(source)) {
      try {
        HttpDownloader.DownloadRequest request = new HttpDownloader.DownloadRequest(HttpDownloader.HttpMethod.HEAD, source.toURL(), 0);
        HttpDownloader.DownloadResponse response = new HttpDownloader.DownloadResponse();
        HttpDownloader.download(request, response);
        if(!response.redirectUrls.isEmpty()) {
          return response.redirectUrls.get(response.redirectUrls.size() - 1).toURI();
        }
      } catch (DRMAgentException e) {
        throw e;
      } catch (Exception e) {
        throw new DRMAgentException("Error while resolving URI: " + e.getMessage(), DRMError.IO_HTTP_ERROR, e);
      }
    }
    return source;
  }

  /**
   * Adds one entry for a key ID, taking the IV size from the first track and listing every track
   * ID. trackList must not be empty, which holds for the groups built in getDRMHeaderInfos.
   */
  private void setupDRMHeaderInfo(List<DRMHeaderInfo> list, String keyId, List<MP4NativeBridge.MP4TrackInfo> trackList, byte[] pscdData) {
    int ivSize = trackList.get(0).ivSize;
    List<Integer> trackIds = new ArrayList<>();
    for (MP4NativeBridge.MP4TrackInfo info : trackList) {
      trackIds.add(info.trackID);
    }

    if (DRMAgentLogger.isLoggableV()) {
      DrmAgentUtils.toHexString(pscdData);
    }

    list.add(new DRMHeaderInfo(keyId, trackIds, ivSize, pscdData));
  }

  /**
   * Evicts by the original _uri, not the redirect target, and only for HTTP(S) sources.
   */
  public void clearCachedData() {
    if (DrmAgentUtils.isHttpOrHttps(_uri)) {
      try {
        CacheManager.evict(BaseLoader.buildCacheKey(_uri.toURL(), null), true);
      } catch (MalformedURLException e) {
        // Impossible exception
      }
    }
  }

  public boolean contextStillUsable() {
    return _mp4SplitContextStillUsable.get();
  }

  public URI getActualURL() {
    return _redirectedTo != null ? _redirectedTo : _uri;
  }

  /**
   * Cached after the first call; setRedirectedTo overwrites the cached value.
   */
  public String getActualURLStr() {
    if(_actualURLStr == null) {
      _actualURLStr = _redirectedTo == null ? getURIString() : _redirectedTo.toString();
    }

    return _actualURLStr;
  }

  public List<DRMContent.AudioTrack> getAudioTracks() {
    return _clientManifest.getAudioTracks();
  }

  public ClientManifest getClientManifest() {
    return _clientManifest;
  }

  public int getContextReservations() {
    return _reservationCounter.get();
  }

  /**
   * Groups the native key identifiers by key ID, so each distinct key produces one entry listing
   * all tracks encrypted with it. For example, tracks 1 and 2 under key A and track 3 under key B
   * give two entries. Every entry shares the manifest's protection header bytes. Entries come in
   * HashMap iteration order, which is unspecified. An unprotected asset gives an empty list.
   */
  public List<DRMHeaderInfo> getDRMHeaderInfos() {
    List<DRMHeaderInfo> list = new ArrayList<>();
    if (isProtected()) {
      List<MP4NativeBridge.MP4TrackInfo> keyIdentifiers = getKeyIdentifiers();
      Map<String, List<MP4NativeBridge.MP4TrackInfo>> map = new HashMap<>();
      for (MP4NativeBridge.MP4TrackInfo keyIdentifier : keyIdentifiers) {
        List<MP4NativeBridge.MP4TrackInfo> infoList = map.get(keyIdentifier.keyID);
        if (infoList == null) {
          infoList = new ArrayList<>();
          map.put(keyIdentifier.keyID, infoList);
        }
        infoList.add(keyIdentifier);
      }
      for (Map.Entry<String, List<MP4NativeBridge.MP4TrackInfo>> entry : map.entrySet()) {
        setupDRMHeaderInfo(list, entry.getKey(), entry.getValue(), _clientManifest.getProtectionHeader());
      }
    }

    return list;
  }

  public String getFileName() {
    return _fileName;
  }

  /**
   * Goes through the class-synchronized bridge call and needs the native handle to be set.
   */
  public List<MP4NativeBridge.MP4TrackInfo> getKeyIdentifiers() {
    return MP4NativeBridge.retrieveKeyIdentifiers(this);
  }

  public long getMP4SplitContextPtr() {
    return _mp4SplitContextPtr;
  }

  public List<DRMContent.SubtitleTrack> getSubtitles() {
    return _clientManifest.getSubtitleTracks();
  }

  public URI getURI() {
    return _uri;
  }

  public String getURIString() {
    if(_uriStr == null) {
      _uriStr = _uri.toString();
    }

    return _uriStr;
  }

  public List<ClientManifest.NativeStreamFormat> getVideoQualityLevels() {
    return _clientManifest.getStreamFormats();
  }

  public boolean isPIFF() {
    return _drmContentFormat.equals(DRMContentFormat.PIFF);
  }

  public boolean isProtected() {
    return _clientManifest.isProtected();
  }

  /**
   * Uses _uri, not the redirect target, as the manifest's base URL.
   */
  public void parse(byte[] clientManifestData) throws Exception {
    ClientManifest clientManifest = ClientManifest.parse(_uri.toURL(), clientManifestData);
    _clientManifest = clientManifest;
  }

  public void prepareContextShutdown() {
    _mp4SplitContextStillUsable.set(false);
  }

  public int reserveContext() {
    return _reservationCounter.incrementAndGet();
  }

  public void setMP4SplitContextPtr(long mp4SplitContextPtr) {
    _mp4SplitContextPtr = mp4SplitContextPtr;
  }

  /**
   * redirectedTo must not be null, because toString is called on it; the cached actual URL string
   * is replaced.
   */
  public void setRedirectedTo(URI redirectedTo) {
    _redirectedTo = redirectedTo;
    _actualURLStr = _redirectedTo.toString();
  }

  public int unreserveContext() {
    return _reservationCounter.decrementAndGet();
  }

  public boolean useInMemoryCacheOnly() {
    return _useInMemoryCacheOnly;
  }

}
