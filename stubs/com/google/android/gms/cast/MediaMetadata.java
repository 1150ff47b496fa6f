// Stand-in for the Google Cast SDK (not served by any registry): titles and images of cast media.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
  public static final int MEDIA_TYPE_GENERIC = 0;
  public static final int MEDIA_TYPE_MOVIE = 1;
  public static final int MEDIA_TYPE_TV_SHOW = 2;

  public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
  public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
  public static final String KEY_LOCATION_NAME =
      "com.google.android.gms.cast.metadata.LOCATION_NAME";

  private final int mediaType;
  private final Map<String, String> strings = new HashMap<>();
  private final List<WebImage> images = new ArrayList<>();

  public MediaMetadata() {
    this(MEDIA_TYPE_GENERIC);
  }

  public MediaMetadata(int mediaType) {
    this.mediaType = mediaType;
  }

  public int getMediaType() {
    return mediaType;
  }

  public void putString(String key, String value) {
    // Any key takes a string here, whereas the Cast SDK's putString throws
    // IllegalArgumentException for a predefined key whose value isn't a string.
    strings.put(key, value);
  }

  public String getString(String key) {
    return strings.get(key);
  }

  public boolean containsKey(String key) {
    return strings.containsKey(key);
  }

  public void addImage(WebImage image) {
    images.add(image);
  }

  public void clearImages() {
    images.clear();
  }

  public List<WebImage> getImages() {
    return Collections.unmodifiableList(images);
  }
}
