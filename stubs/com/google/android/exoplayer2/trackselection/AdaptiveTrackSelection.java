// Stand-in for ExoPlayer 2.10 (not served by any registry): an adaptive selection over several tracks.
// It picks the highest bitrate the bandwidth estimate allows, and leaves its state open to
// subclasses (the DRM agent's selection by quality levels reads and sets it).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import java.util.List;

/**
 * Tracks keep the order given; ExoPlayer's base selection sorts them by decreasing bitrate, so the
 * indexes here can differ from ExoPlayer's.
 */
public class AdaptiveTrackSelection extends FixedTrackSelection {

  /** The share of the bandwidth estimate a selection may use. */
  public static final class DefaultBandwidthProvider {
    public final BandwidthMeter bandwidthMeter;
    private final float bandwidthFraction;

    DefaultBandwidthProvider(BandwidthMeter bandwidthMeter, float bandwidthFraction) {
      this.bandwidthMeter = bandwidthMeter;
      this.bandwidthFraction = bandwidthFraction;
    }

    public long getAllocatedBandwidth() {
      // A null meter gives unlimited bandwidth in this stub, so the highest bitrate is picked;
      // ExoPlayer's provider always reads a meter.
      return bandwidthMeter == null ? Long.MAX_VALUE
          : (long) (bandwidthMeter.getBitrateEstimate() * bandwidthFraction);
    }
  }

  /** Fills in the bitrate of each format. */
  public interface TrackBitrateEstimator {
    TrackBitrateEstimator DEFAULT = (formats, queue, iterators, bitrates) -> {
      for (int i = 0; i < formats.length; i++) bitrates[i] = formats[i].bitrate;
    };

    void getBitrates(Format[] formats, List<? extends MediaChunk> queue,
        MediaChunkIterator[] iterators, int[] bitrates);
  }

  protected final Clock clock;
  protected final Format[] formats;
  protected final int[] trackBitrates;
  protected final int length;
  protected final DefaultBandwidthProvider bandwidthProvider;
  protected final long maxDurationForQualityDecreaseUs;
  protected TrackBitrateEstimator trackBitrateEstimator = TrackBitrateEstimator.DEFAULT;
  /** 0 none yet, 1 initial, 3 adaptive. */
  protected int reason;
  protected int selectedIndex;
  private final long minDurationForQualityIncreaseUs;
  private final float bufferedFractionToLiveEdgeForQualityIncrease;
  private final long[] blacklistUntilTimes;

  public AdaptiveTrackSelection(TrackGroup group, int... tracks) {
    this(group, tracks, null, 10000L, 25000L, 25000L, 0.7F, 0.75F, 2000L, Clock.DEFAULT);
  }

  public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter,
      long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
      long minDurationToRetainAfterDiscardMs, float bandwidthFraction,
      float bufferedFractionToLiveEdgeForQualityIncrease, long minTimeBetweenBufferReevaluationMs,
      Clock clock) {
    super(group, tracks);
    this.clock = clock;
    this.length = tracks.length;
    this.formats = new Format[length];
    for (int i = 0; i < length; i++) formats[i] = getFormat(i);
    this.trackBitrates = new int[length];
    this.bandwidthProvider = new DefaultBandwidthProvider(bandwidthMeter, bandwidthFraction);
    this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L;
    this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L;
    this.bufferedFractionToLiveEdgeForQualityIncrease = bufferedFractionToLiveEdgeForQualityIncrease;
    this.blacklistUntilTimes = new long[length];
    this.selectedIndex = super.getSelectedIndex();
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public Format getSelectedFormat() {
    return getFormat(selectedIndex);
  }

  public int getSelectionReason() {
    return reason;
  }

  /** Keeps the track out of the selection for the given time. */
  public boolean blacklist(int index, long blacklistDurationMs) {
    blacklistUntilTimes[index] = clock.elapsedRealtime() + blacklistDurationMs;
    return true;
  }

  public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
      long availableDurationUs, List<? extends MediaChunk> queue,
      MediaChunkIterator[] mediaChunkIterators) {
    long nowMs = clock.elapsedRealtime();
    trackBitrateEstimator.getBitrates(formats, queue, mediaChunkIterators, trackBitrates);
    if (reason == 0) {
      reason = 1;
      selectedIndex = determineIdealSelectedIndex(nowMs, trackBitrates);
      return;
    }
    int current = selectedIndex;
    int ideal = determineIdealSelectedIndex(nowMs, trackBitrates);
    if (!isBlacklisted(current, nowMs)) {
      if (formats[ideal].bitrate > formats[current].bitrate
          && bufferedDurationUs < minDurationForQualityIncreaseUs(availableDurationUs)) {
        ideal = current;
      } else if (formats[ideal].bitrate < formats[current].bitrate
          && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
        ideal = current;
      }
    }
    if (ideal != current) reason = 3;
    selectedIndex = ideal;
  }

  protected boolean isBlacklisted(int index, long nowMs) {
    return blacklistUntilTimes[index] > nowMs;
  }

  protected long minDurationForQualityIncreaseUs(long availableDurationUs) {
    boolean live = availableDurationUs != com.google.android.exoplayer2.C.TIME_UNSET
        && availableDurationUs <= minDurationForQualityIncreaseUs;
    return live ? (long) (availableDurationUs * bufferedFractionToLiveEdgeForQualityIncrease)
        : minDurationForQualityIncreaseUs;
  }

  /** The highest-bitrate track that is not blacklisted and fits the allocated bandwidth. */
  protected int determineIdealSelectedIndex(long nowMs, int[] trackBitrates) {
    long allocated = bandwidthProvider.getAllocatedBandwidth();
    int lowest = 0;
    int best = -1;
    for (int i = 0; i < length; i++) {
      if (isBlacklisted(i, nowMs)) continue;
      if (trackBitrates[i] < trackBitrates[lowest]) lowest = i;
      if (trackBitrates[i] <= allocated && (best == -1 || trackBitrates[i] > trackBitrates[best])) {
        best = i;
      }
    }
    return best == -1 ? lowest : best;
  }

  public static class Factory implements TrackSelection.Factory {
    @Override
    public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return createAdaptiveTrackSelection(group, null, tracks);
    }

    /** Made for each selection; the DRM agent overrides it to choose by its quality levels. */
    public AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup group,
        BandwidthMeter bandwidthMeter, int[] tracks) {
      // The meter argument is ignored, so the selection has no bandwidth limit; ExoPlayer builds
      // it with that meter.
      return new AdaptiveTrackSelection(group, tracks);
    }
  }
}
