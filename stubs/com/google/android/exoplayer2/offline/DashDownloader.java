// Stand-in for ExoPlayer 2.10's dash.offline.DashDownloader (not served by any registry): caches a
// DASH manifest and the BaseURL media of the representations its stream keys select (all when none).
package com.google.android.exoplayer2.offline;

import android.net.Uri;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public final class DashDownloader extends ProgressiveDownloader {
  private final DownloaderConstructorHelper helper;
  private final Uri manifestUri;
  private final List<StreamKey> streamKeys;

  public DashDownloader(Uri manifestUri, List<StreamKey> streamKeys,
      DownloaderConstructorHelper constructorHelper) {
    super(manifestUri, null, constructorHelper);
    this.helper = constructorHelper;
    this.manifestUri = manifestUri;
    this.streamKeys = streamKeys;
  }

  @Override
  protected List<String[]> getResources() throws IOException, InterruptedException {
    List<String[]> resources = super.getResources();
    File cached = helper.getCache().getCachedFile(manifestUri.toString());
    byte[] bytes = cached != null ? Files.readAllBytes(cached.toPath()) : fetch(manifestUri);
    DashManifest manifest = new DashManifestParser()
        .parse(manifestUri, new ByteArrayInputStream(bytes)).copy(streamKeys);
    for (int p = 0; p < manifest.getPeriodCount(); p++) {
      for (AdaptationSet set : manifest.getPeriod(p).adaptationSets) {
        for (Representation rep : set.representations) {
          // Only each representation's BaseURL is fetched here, with no segment templates or lists
          // expanded, unlike ExoPlayer's DashDownloader, which downloads every segment and its
          // initialization data.
          if (rep.baseUrl == null || rep.baseUrl.trim().isEmpty()) continue;
          String url = resolve(manifestUri, rep.baseUrl.trim()).toString();
          resources.add(new String[] {url, url});
        }
      }
    }
    return resources;
  }

  private static Uri resolve(Uri base, String reference) {
    Uri ref = Uri.parse(reference);
    if (ref.isAbsolute()) return ref;
    String b = base.toString();
    int slash = b.lastIndexOf('/');
    return Uri.parse((slash < 0 ? "" : b.substring(0, slash + 1)) + reference);
  }
}
