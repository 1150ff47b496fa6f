// Stand-in for ExoPlayer 2.10 (not served by any registry): selection by parameters (maximum video
// size, per-renderer overrides); video gets all fitting tracks of its first group, audio the first
// track of its first group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector extends MappingTrackSelector {

  public static final class SelectionOverride {
    public final int groupIndex;
    public final int[] tracks;
    public final int length;

    /**
     * Tracks keep their given order; ExoPlayer's override sorts its copy of them.
     */
    public SelectionOverride(int groupIndex, int... tracks) {
      this.groupIndex = groupIndex;
      this.tracks = tracks.clone();
      this.length = tracks.length;
    }
  }

  public static class Parameters {
    public static final Parameters DEFAULT = new Parameters(Integer.MAX_VALUE, Integer.MAX_VALUE,
        Collections.emptyMap());

    public final int maxVideoWidth;
    public final int maxVideoHeight;
    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
    private final Set<Integer> disabledRenderers;

    Parameters(int maxVideoWidth, int maxVideoHeight,
        Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides) {
      this(maxVideoWidth, maxVideoHeight, selectionOverrides, Collections.emptySet());
    }

    Parameters(int maxVideoWidth, int maxVideoHeight,
        Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides,
        Set<Integer> disabledRenderers) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      this.selectionOverrides = selectionOverrides;
      this.disabledRenderers = disabledRenderers;
    }

    public final boolean getRendererDisabled(int rendererIndex) {
      return disabledRenderers.contains(rendererIndex);
    }

    public ParametersBuilder buildUpon() {
      return new ParametersBuilder(this);
    }

    public final SelectionOverride getSelectionOverride(int rendererIndex,
        TrackGroupArray groups) {
      Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
      return overrides == null ? null : overrides.get(groups);
    }
  }

  public static final class ParametersBuilder {
    private int maxVideoWidth;
    private int maxVideoHeight;
    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides =
        new HashMap<>();
    private final Set<Integer> disabledRenderers = new HashSet<>();

    ParametersBuilder(Parameters initialValues) {
      maxVideoWidth = initialValues.maxVideoWidth;
      maxVideoHeight = initialValues.maxVideoHeight;
      disabledRenderers.addAll(initialValues.disabledRenderers);
      for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e :
          initialValues.selectionOverrides.entrySet()) {
        selectionOverrides.put(e.getKey(), new HashMap<>(e.getValue()));
      }
    }

    public ParametersBuilder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      return this;
    }

    public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
        SelectionOverride override) {
      Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
      if (overrides == null) {
        overrides = new HashMap<>();
        selectionOverrides.put(rendererIndex, overrides);
      }
      overrides.put(groups, override);
      return this;
    }

    public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
      if (disabled) {
        disabledRenderers.add(rendererIndex);
      } else {
        disabledRenderers.remove(rendererIndex);
      }
      return this;
    }

    public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
      selectionOverrides.remove(rendererIndex);
      return this;
    }

    public ParametersBuilder clearSelectionOverrides() {
      selectionOverrides.clear();
      return this;
    }

    public Parameters build() {
      Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy = new HashMap<>();
      for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e :
          selectionOverrides.entrySet()) {
        copy.put(e.getKey(), Collections.unmodifiableMap(new HashMap<>(e.getValue())));
      }
      return new Parameters(maxVideoWidth, maxVideoHeight, Collections.unmodifiableMap(copy),
          Collections.unmodifiableSet(new HashSet<>(disabledRenderers)));
    }
  }

  private final TrackSelection.Factory adaptiveTrackSelectionFactory;
  private volatile Parameters parameters = Parameters.DEFAULT;

  public DefaultTrackSelector() {
    this(new AdaptiveTrackSelection.Factory());
  }

  public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }

  public Parameters getParameters() {
    return parameters;
  }

  public ParametersBuilder buildUponParameters() {
    return parameters.buildUpon();
  }

  public void setParameters(Parameters parameters) {
    this.parameters = parameters;
    // Invalidates even when the parameters are unchanged; ExoPlayer invalidates only when the new
    // parameters differ.
    invalidate();
  }

  public void setParameters(ParametersBuilder parametersBuilder) {
    setParameters(parametersBuilder.build());
  }

  @Override
  protected TrackSelection[] selectTracks(MappedTrackInfo info) {
    return selectTracks(info, parameters, adaptiveTrackSelectionFactory);
  }

  /** Stand-in: the selection rule, shared with DownloadHelper. */
  public static TrackSelection[] selectTracks(MappedTrackInfo info, Parameters parameters,
      TrackSelection.Factory adaptiveFactory) {
    TrackSelection[] selections = new TrackSelection[info.getRendererCount()];
    boolean videoSelected = false;
    boolean audioSelected = false;
    for (int r = 0; r < selections.length; r++) {
      TrackGroupArray groups = info.getTrackGroups(r);
      if (groups.length == 0 || parameters.getRendererDisabled(r)) continue;
      SelectionOverride override = parameters.getSelectionOverride(r, groups);
      if (override != null) {
        if (override.groupIndex < groups.length && override.length > 0) {
          TrackGroup group = groups.get(override.groupIndex);
          selections[r] = override.length == 1 ? new FixedTrackSelection(group, override.tracks)
              : adaptiveFactory.createTrackSelection(group, override.tracks);
        }
        continue;
      }
      int type = info.getRendererType(r);
      TrackGroup group = groups.get(0);
      if (type == C.TRACK_TYPE_VIDEO && !videoSelected) {
        List<Integer> fitting = new ArrayList<>();
        for (int t = 0; t < group.length; t++) {
          Format f = group.getFormat(t);
          if ((f.width == Format.NO_VALUE || f.width <= parameters.maxVideoWidth)
              && (f.height == Format.NO_VALUE || f.height <= parameters.maxVideoHeight)) {
            fitting.add(t);
          }
        }
        // When no track fits, track 0 is used whatever its size; by default ExoPlayer falls back
        // to the smallest track instead.
        if (fitting.isEmpty()) fitting.add(0);
        int[] tracks = new int[fitting.size()];
        for (int i = 0; i < tracks.length; i++) tracks[i] = fitting.get(i);
        selections[r] = adaptiveFactory.createTrackSelection(group, tracks);
        videoSelected = true;
      } else if (type == C.TRACK_TYPE_AUDIO && !audioSelected) {
        selections[r] = new FixedTrackSelection(group, 0);
        audioSelected = true;
      }
    }
    return selections;
  }
}
