/*
 * Base state for a downloadable media item: its URL, enabled/optional/preloaded/persistent flags,
 * a body listener and a string-keyed attribute map. getProperties returns that map itself, so
 * changes made by callers alter the item.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.internal.download.HttpDownloader;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class MediaItemBase {
  private static final int MAX_BODY_SIZE = 20000;
  public boolean enabled;
  public HttpDownloader.BodyProvider listener;
  public boolean isOptional = false;
  private Map<String, Object> metaData = new HashMap<String, Object>();
  public boolean isPreloaded = false;
  public URL url;
  public boolean isPersistent = false;

  public MediaItemBase(final URL url) {
    this.url = url;
  }

  public void setAttribute(final String key, final Object value) {
    metaData.put(key, value);
  }

  public Object getAttribute(final String key) {
    return metaData.get(key);
  }

  public Map<String, Object> getProperties() {
    return metaData;
  }

  public void copyProperties(Map<String, Object> properties) {
    metaData.putAll(properties);
  }

  public final void setListener(HttpDownloader.BodyProvider listener) {
    this.listener = listener;
  }

  public final void setUrl(URL url) {
    this.url = url;
  }

  public final URL getUrl() {
    return url;
  }

  /**
   * Caps a body at 20000 bytes. A 25000-byte body yields a copy of its first 20000 bytes, a
   * shorter one yields a full copy, and one of exactly 20000 bytes is returned as the same array;
   * a null body throws.
   */
  public static byte[] truncateBody(byte[] body) {
    if (body.length == MAX_BODY_SIZE) {
      return body;
    }
    return Arrays.copyOfRange(body, 0, Math.min(body.length, MAX_BODY_SIZE));
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }


  public boolean isReady() {
    return true;
  }


}
