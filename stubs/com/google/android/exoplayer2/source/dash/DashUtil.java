// Stand-in for ExoPlayer 2.10 (not served by any registry): loads a DASH manifest and its DRM data
// (read from the manifest's ContentProtection elements).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSources;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class DashUtil {
  private DashUtil() {}

  public static DashManifest loadManifest(DataSource dataSource, Uri uri) throws IOException {
    byte[] bytes = DataSources.readAll(dataSource, uri);
    return new DashManifestParser().parse(uri, new ByteArrayInputStream(bytes));
  }

  /** The DRM data of the period's first video representation, else of its first audio one. */
  public static DrmInitData loadDrmInitData(DataSource dataSource, Period period)
      throws IOException {
    // The data source is never read and only the manifest format's DRM data is used, whereas
    // ExoPlayer loads the initialization segment and merges its sample format's data.
    DrmInitData data = drmInitData(period, C.TRACK_TYPE_VIDEO);
    return data != null ? data : drmInitData(period, C.TRACK_TYPE_AUDIO);
  }

  private static DrmInitData drmInitData(Period period, int type) {
    for (AdaptationSet set : period.adaptationSets) {
      if (set.type != type || set.representations.isEmpty()) continue;
      Format format = set.representations.get(0).format;
      return format.drmInitData;
    }
    return null;
  }
}
