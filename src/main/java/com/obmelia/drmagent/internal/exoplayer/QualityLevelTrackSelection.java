/*
 * Chooses which video track ExoPlayer plays, using ExoPlayer's adaptive bitrate logic and letting
 * an optional app-supplied evaluator override the choice. Each update estimates the track
 * bitrates, picks an ideal index, and keeps the current track when the buffer does not justify a
 * switch. It then maps the current and ideal formats to the content's VideoQualityLevels by
 * matching bitrate, and lets the evaluator return a level whose bitrate chooses the final track.
 * Both selectedIndex and reason are inherited state that is updated here.
 */
package com.obmelia.drmagent.internal.exoplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.mediaplayer.MediaPlayer;

import java.util.List;

public final class QualityLevelTrackSelection extends AdaptiveTrackSelection
{
  private MediaPlayer.VideoQualityLevelEvaluator evaluator;
  private final DRMContent content;

  public QualityLevelTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter meter, DRMContent content, MediaPlayer.VideoQualityLevelEvaluator evaluator)
  {
    this(group, tracks, meter, Clock.DEFAULT, content, evaluator);
  }

  private QualityLevelTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter meter, Clock clock, DRMContent content, MediaPlayer.VideoQualityLevelEvaluator evaluator)
  {
    // Passes ExoPlayer's adaptive settings to the parent: buffer thresholds in milliseconds for
    // increasing quality, decreasing quality and retention after discard, then the bandwidth
    // fraction, the buffered fraction and the re-evaluation interval.
    super(group, tracks, meter, 10000L, 25000L, 25000L, 0.7F, 0.75F, 2000L, clock);

    this.evaluator = evaluator;
    this.content = content;
  }

  @Override
  public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
          List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
    long nowMs = clock.elapsedRealtime();

    // Update the estimated track bitrates.
    trackBitrateEstimator.getBitrates(formats, queue, mediaChunkIterators, trackBitrates);

    // No selection made yet (reason 0): pick the ideal track as the initial one (reason 1).
    if (reason == 0) {
      reason = 1;
      selectedIndex = determineIdealSelectedIndex(nowMs, trackBitrates);
      return;
    }

    int currentSelectedIndex = selectedIndex;
    int idealSelectedIndex = determineIdealSelectedIndex(nowMs, trackBitrates);

    if (idealSelectedIndex == currentSelectedIndex) {
      return;
    }

    Format currentFormat = getFormat(currentSelectedIndex);
    Format idealFormat = getFormat(idealSelectedIndex);

    // If the current track is blacklisted, the buffer checks are skipped and the switch to the
    // ideal track is allowed at once.
    if (!isBlacklisted(currentSelectedIndex, nowMs)) {
      // Revert back to the current selection if conditions are not suitable for switching.
      currentFormat = getFormat(currentSelectedIndex);
      idealFormat = getFormat(idealSelectedIndex);
      if (idealFormat.bitrate > currentFormat.bitrate
              && bufferedDurationUs < minDurationForQualityIncreaseUs(availableDurationUs)) {
        // The ideal track is a higher quality, but we have insufficient buffer to safely switch
        // up. Defer switching up for now.
        idealSelectedIndex = currentSelectedIndex;
      } else if (idealFormat.bitrate < currentFormat.bitrate
              && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
        // The ideal track is a lower quality, but we have sufficient buffer to defer switching
        // down for now.
        idealSelectedIndex = currentSelectedIndex;
      }
    }

    if(evaluator != null) {
      com.obmelia.drmagent.DRMContent.VideoQualityLevel fromQuality = null;
      com.obmelia.drmagent.DRMContent.VideoQualityLevel toQuality = null;

      if(currentFormat != null && idealFormat != null) {
        // Matches levels to formats by exact bitrate equality. If several levels share a bitrate,
        // the last one wins; if none match, null is passed to the evaluator.
        List<com.obmelia.drmagent.DRMContent.VideoQualityLevel> levels = content.getVideoQualityLevels();

        for(com.obmelia.drmagent.DRMContent.VideoQualityLevel level : levels) {
          if(level.mBitRate == currentFormat.bitrate) {
            fromQuality = level;
          }

          if(level.mBitRate == idealFormat.bitrate) {
            toQuality = level;
          }
        }
      }

      // Requires the inherited bandwidthProvider to be a DefaultBandwidthProvider, or the cast
      // fails. The buffered duration is converted from microseconds to milliseconds, so 8,500,000
      // µs is passed as 8500.
      com.obmelia.drmagent.DRMContent.VideoQualityLevel adjustedQualityLevel =
              evaluator.evaluateVideoQualityLevel(content, fromQuality, toQuality,
                      ((AdaptiveTrackSelection.DefaultBandwidthProvider) bandwidthProvider).bandwidthMeter.getBitrateEstimate(),
                      bufferedDurationUs / 1000);

      if(adjustedQualityLevel != null) {
        // The first track whose bitrate equals the returned level's bitrate is chosen, even over
        // the buffer checks above. If no track matches, the index chosen earlier is kept.
        for(int i = 0; i < length; i++) {
          Format f = getFormat(i);

          if(f.bitrate == adjustedQualityLevel.mBitRate) {
            idealSelectedIndex = i;
            break;
          }
        }
      }
    }

    selectedIndex = idealSelectedIndex;

    // Track changed through adaptation (reason 3).
    if (selectedIndex != currentSelectedIndex) {
      reason = 3;
    }
  }
}
