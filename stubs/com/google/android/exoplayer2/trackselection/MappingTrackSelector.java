// Stand-in for ExoPlayer 2.10 (not served by any registry): maps each track group to the first
// renderer of its track type, then selects per renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {

  public static final class MappedTrackInfo {
    public final int length;
    private final int[] rendererTrackTypes;
    private final TrackGroupArray[] rendererTrackGroups;

    MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
      this.rendererTrackTypes = rendererTrackTypes;
      this.rendererTrackGroups = rendererTrackGroups;
      this.length = rendererTrackTypes.length;
    }

    public int getRendererCount() {
      return length;
    }

    public int getRendererType(int rendererIndex) {
      return rendererTrackTypes[rendererIndex];
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return rendererTrackGroups[rendererIndex];
    }

    /** Every track is handled (RendererCapabilities FORMAT_HANDLED): nothing is decoded here. */
    public int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex) {
      return 4;
    }
  }

  private MappedTrackInfo currentMappedTrackInfo;

  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return currentMappedTrackInfo;
  }

  /** Maps the groups to the renderers (stand-in: also used by DownloadHelper). */
  public static MappedTrackInfo mapTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups) {
    List<List<TrackGroup>> perRenderer = new ArrayList<>();
    for (int i = 0; i < rendererTrackTypes.length; i++) perRenderer.add(new ArrayList<>());
    for (int g = 0; g < trackGroups.length; g++) {
      TrackGroup group = trackGroups.get(g);
      // Only the first format's type decides here; ExoPlayer asks each renderer's capabilities
      // about every format and picks the renderer with the best support.
      int type = group.getFormat(0).getTrackType();
      int renderer = -1;
      for (int r = 0; r < rendererTrackTypes.length && renderer < 0; r++) {
        if (rendererTrackTypes[r] == type) renderer = r;
      }
      // Groups with no renderer of their type are dropped here; ExoPlayer keeps them as unmapped
      // track groups.
      if (renderer >= 0) perRenderer.get(renderer).add(group);
    }
    TrackGroupArray[] arrays = new TrackGroupArray[rendererTrackTypes.length];
    for (int i = 0; i < arrays.length; i++) {
      arrays[i] = new TrackGroupArray(perRenderer.get(i).toArray(new TrackGroup[0]));
    }
    return new MappedTrackInfo(rendererTrackTypes.clone(), arrays);
  }

  @Override
  public final TrackSelectionArray selectTracks(int[] rendererTrackTypes,
      TrackGroupArray trackGroups) {
    currentMappedTrackInfo = mapTracks(rendererTrackTypes, trackGroups);
    return new TrackSelectionArray(selectTracks(currentMappedTrackInfo));
  }

  protected abstract TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo);
}
