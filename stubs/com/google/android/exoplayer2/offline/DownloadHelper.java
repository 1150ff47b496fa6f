// Stand-in for ExoPlayer 2.10 (not served by any registry): loads a DASH manifest, maps its track
// groups to the renderers, keeps the track selections of each period and turns them into the stream
// keys of a DownloadRequest.
package com.google.android.exoplayer2.offline;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadHelper {
  public static final DefaultTrackSelector.Parameters DEFAULT_TRACK_SELECTOR_PARAMETERS =
      DefaultTrackSelector.Parameters.DEFAULT;

  public interface Callback {
    void onPrepared(DownloadHelper helper);

    void onPrepareError(DownloadHelper helper, IOException e);
  }

  private final String downloadType;
  private final Uri uri;
  private final DataSource.Factory dataSourceFactory;
  private final int[] rendererTypes;
  private final DefaultTrackSelector.Parameters parameters;
  private final Handler callbackHandler;
  private DashManifest manifest;
  private TrackGroupArray[] periodGroups;
  private MappedTrackInfo[] mappedTrackInfos;
  private List<List<TrackSelection>> selections;
  private volatile boolean released;

  private DownloadHelper(String downloadType, Uri uri, DataSource.Factory dataSourceFactory,
      RenderersFactory renderersFactory, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
      DefaultTrackSelector.Parameters parameters) {
    this.downloadType = downloadType;
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
    this.parameters = parameters;
    // Only the renderers' track types are kept; ExoPlayer's helper keeps their
    // RendererCapabilities so that mapping can ask each renderer which formats it supports.
    Renderer[] renderers = renderersFactory.createRenderers(new Handler(Looper.getMainLooper()),
        null, null, cues -> { }, metadata -> { }, drmSessionManager);
    rendererTypes = new int[renderers.length];
    for (int i = 0; i < renderers.length; i++) rendererTypes[i] = renderers[i].getTrackType();
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    callbackHandler = new Handler(looper);
  }

  public static DownloadHelper forDash(Uri uri, DataSource.Factory dataSourceFactory,
      RenderersFactory renderersFactory, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
      DefaultTrackSelector.Parameters trackSelectorParameters) {
    return new DownloadHelper(DownloadRequest.TYPE_DASH, uri, dataSourceFactory, renderersFactory,
        drmSessionManager, trackSelectorParameters);
  }

  public void prepare(Callback callback) {
    // A bare thread loads only the manifest, whereas ExoPlayer's helper prepares a DashMediaSource
    // and creates its media periods to obtain the track groups.
    new Thread(() -> {
      try {
        DashManifest loaded = DashUtil.loadManifest(dataSourceFactory.createDataSource(), uri);
        callbackHandler.post(() -> {
          if (released) return;
          onManifestLoaded(loaded);
          callback.onPrepared(this);
        });
      } catch (IOException e) {
        callbackHandler.post(() -> {
          if (!released) callback.onPrepareError(this, e);
        });
      }
    }, "ExoPlayer:DownloadHelper").start();
  }

  private void onManifestLoaded(DashManifest loaded) {
    manifest = loaded;
    int periods = loaded.getPeriodCount();
    periodGroups = new TrackGroupArray[periods];
    mappedTrackInfos = new MappedTrackInfo[periods];
    selections = new ArrayList<>();
    for (int p = 0; p < periods; p++) {
      periodGroups[p] = new DashManifest(loaded.durationMs, loaded.dynamic,
          java.util.Collections.singletonList(loaded.getPeriod(p))).getTrackGroups();
      mappedTrackInfos[p] = MappingTrackSelector.mapTracks(rendererTypes, periodGroups[p]);
      List<TrackSelection> periodSelections = new ArrayList<>();
      for (TrackSelection s : DefaultTrackSelector.selectTracks(mappedTrackInfos[p], parameters,
          new AdaptiveTrackSelection.Factory())) {
        if (s != null) periodSelections.add(s);
      }
      selections.add(periodSelections);
    }
  }

  public Object getManifest() {
    return manifest;
  }

  public int getPeriodCount() {
    return periodGroups == null ? 0 : periodGroups.length;
  }

  public TrackGroupArray getTrackGroups(int periodIndex) {
    return periodGroups[periodIndex];
  }

  public MappedTrackInfo getMappedTrackInfo(int periodIndex) {
    return mappedTrackInfos[periodIndex];
  }

  public void clearTrackSelections(int periodIndex) {
    selections.get(periodIndex).clear();
  }

  public void addTrackSelectionForSingleRenderer(int periodIndex, int rendererIndex,
      DefaultTrackSelector.Parameters trackSelectorParameters,
      List<DefaultTrackSelector.SelectionOverride> overrides) {
    MappedTrackInfo info = mappedTrackInfos[periodIndex];
    TrackGroupArray groups = info.getTrackGroups(rendererIndex);
    if (overrides.isEmpty()) {
      // ExoPlayer disables every other renderer in the parameters before selecting, and with
      // overrides it runs the selector once per override instead of building a FixedTrackSelection
      // directly.
      TrackSelection[] all = DefaultTrackSelector.selectTracks(info, trackSelectorParameters,
          new AdaptiveTrackSelection.Factory());
      if (all[rendererIndex] != null) selections.get(periodIndex).add(all[rendererIndex]);
      return;
    }
    for (DefaultTrackSelector.SelectionOverride override : overrides) {
      if (override.groupIndex < groups.length && override.length > 0) {
        selections.get(periodIndex)
            .add(new FixedTrackSelection(groups.get(override.groupIndex), override.tracks));
      }
    }
  }

  public DownloadRequest getDownloadRequest(byte[] data) {
    return getDownloadRequest(uri.toString(), data);
  }

  public DownloadRequest getDownloadRequest(String id, byte[] data) {
    List<StreamKey> keys = new ArrayList<>();
    for (int p = 0; p < getPeriodCount(); p++) {
      for (TrackSelection s : selections.get(p)) {
        TrackGroup group = s.getTrackGroup();
        // Keys use the group's index in periodGroups; ExoPlayer asks the media period for stream
        // keys, which for DASH maps groups back to adaptation set indices.
        int groupIndex = periodGroups[p].indexOf(group);
        for (int i = 0; i < s.length(); i++) {
          StreamKey key = new StreamKey(p, groupIndex, s.getIndexInTrackGroup(i));
          if (!keys.contains(key)) keys.add(key);
        }
      }
    }
    return new DownloadRequest(id, downloadType, uri, keys, null, data);
  }

  public void release() {
    released = true;
  }
}
