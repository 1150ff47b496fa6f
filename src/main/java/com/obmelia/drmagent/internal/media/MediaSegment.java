/*
 * Holds one playlist entry's parsed details (tag, location, number, timing, byte range, key info)
 * and fetches its bytes on demand. fetchData and enableCaching derive a cache key from the
 * outermost HlsPlaylist2 ancestor and the segment URL, so setPlaylist must be called first.
 * Downloaded or cached bytes are kept in data and reused. Callers receive them capped by
 * truncateBody, while isPlayReady inspects the stored bytes directly.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache2.BaseLoader;
import com.obmelia.drmagent.internal.download.HttpDownloader;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.playlist.SegmentKeyInfo;

import java.net.URL;
import java.util.Arrays;

/**
 * A media segment of a playlist.
 */
public final class MediaSegment extends MediaItemBase implements Comparable {
  private long byteRangeLength;
  private long byteRangeStart;

  // details of the entry of the playlist
  private int segmentNumber;
  // copy of raw string
  private String tag;
  // copy of raw string
  private String location;
  // string representation of a segment url
  private String urlString;

  /**
   * Both stay -1 until setTotalDuration or setStartsAt runs.
   */
  private float totalDuration = -1.0f;
  private float startsAt = -1.0f;

  private int bitRate;

  private SegmentKeyInfo encryptionInfo;

  // segment bytes, fetched lazily
  private byte[] data;

  private HlsPlaylist2 playlist;

  public MediaSegment(URL url) {
    super(url);
  }

  public void setPlaylist(HlsPlaylist2 parent) {
    playlist = parent;
  }

  public String getTag() {
    return tag;
  }

  /**
   * Passes this segment's cache key to the cache manager.
   */
  public boolean enableCaching() {
    // Passes the derived key with true to CacheManager.evict and reports true whatever that call
    // does.
    CacheManager.evict(resolveSegmentUrl(this), true);
    return true;
  }

  @Override
  public int compareTo(Object mediaSegment) {
    final MediaSegment media = (MediaSegment) mediaSegment;
    // Orders segments by URL text, not by segmentNumber, so a URL ending seg10.ts sorts before one
    // ending seg2.ts. A non-MediaSegment argument throws ClassCastException.
    return getUrl().toString().compareTo(media.getUrl().toString());
  }

  public boolean hasByteRange() {
    // Any non-zero length counts, negative ones included.
    return byteRangeLength != 0;
  }

  public boolean isEncrypted() {
    return encryptionInfo != null && encryptionInfo.isEncrypted();
  }

  @Override
  public String toString() {
    return "MediaSegment{" +
        "_byteRangeLen=" + byteRangeLength +
        ", mMediaSegmentNumber=" + segmentNumber +
        ", mMediaSegmentTag='" + tag + '\'' +
        ", mMediaSegmentLocation='" + location + '\'' +
        ", mTotalDuration=" + totalDuration +
        ", mStartsAt=" + startsAt +
        ", mMediaSegmentData=" + Arrays.toString(data) +
        ", mBitRate=" + bitRate +
        ", _mediaSegmentURLStr='" + urlString + '\'' +
        ", _byteRangeStart=" + byteRangeStart +
        "} " + super.toString();
  }

  public float getStartsAt() {
    return startsAt;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setStartsAt(float startsAt) {
    this.startsAt = startsAt;
  }

  public URL getSegmentUrl() { return getUrl(); }

  public String getLocation() {
    return location;
  }

  public float getTotalDuration() {
    return totalDuration;
  }

  public void setLocation(String segementlocation) {
    this.location = segementlocation;
  }

  public void setTotalDuration(float duration) {
    this.totalDuration = duration;
  }

  public int getSegmentNumber() {
    return segmentNumber;
  }

  public void setBitRate(int bitrate) {
    this.bitRate = bitrate;
  }

  public void setSegmentNumber(int segmentnumber) {
    this.segmentNumber = segmentnumber;
  }

  public void setByteRangeStart(long byteRangeStart) {
    this.byteRangeStart = byteRangeStart;
  }

  public void setEncryptionInfo(SegmentKeyInfo encryptionInfo) {
    this.encryptionInfo = encryptionInfo;
  }

  public long getByteRangeStart() {
    return byteRangeStart;
  }

  public SegmentKeyInfo getEncryptionInfo() {
    return encryptionInfo;
  }



  /**
   * Each call returns truncateBody(data), a fresh copy unless the stored array is exactly 20000
   * bytes long; the stored array itself keeps the full body.
   */
  public byte[] fetchData() throws Exception {
    if (data != null) {
      // shortcut.
      return truncateBody(data);
    }
    final String cacheKey = resolveSegmentUrl(this);

    // A cached entry is loaded instead of downloading. Otherwise the download request uses the
    // same key, and isPersistent decides refreshCache.
    if (CacheManager.exists(cacheKey)) {
      data = CacheManager.getContent(cacheKey).loadData();
    } else {
      final HttpDownloader.DownloadRequest request =
          new HttpDownloader.DownloadRequest(cacheKey, HttpDownloader.HttpMethod.GET, getUrl(), 20000, enabled);
      request.refreshCache = isPersistent;

      data = HttpDownloader.fetch(request, listener).data;
    }

    return truncateBody(data);
  }

  /**
   * Checks whether the segment data starts with the PlayReady header bytes.
   *
   * @throws Exception
   */
  public boolean isPlayReady() throws Exception {
    if (data == null) {
      // will store data
      fetchData();
    }


    // Bytes are read from the stored, untruncated data; a body shorter than four bytes throws
    // ArrayIndexOutOfBoundsException.
    return data[0] == 0x50 && data[1] == 0x52 && data[2] == 0x45 && data[3] == 0x07;

  }


  public void setByteRangeLength(long byteRangeLength) {
    this.byteRangeLength = byteRangeLength;
  }

  public long getByteRangeLength() {
    return byteRangeLength;
  }

  // builds the cache key from the root playlist's URL and the segment URL
  private static String resolveSegmentUrl(MediaSegment segment) {
    HlsPlaylist2 parent = segment.playlist;
    HlsPlaylist2 grandParent;
    // Climbs getParent links to the root playlist, so segments of nested playlists use the root's
    // URL in their keys; a null playlist throws NullPointerException.
    while (null != (grandParent = parent.getParent())) {
      parent = grandParent;
    }
    return BaseLoader.buildCacheKey(parent.getUrl(), segment.getUrl().toString() + "?smallsegment");
  }
}
