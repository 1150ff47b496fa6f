// Stand-in for ExoPlayer 2.10 (not served by any registry): a parsed SmoothStreaming manifest.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ManifestInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps each stream element only as its array of formats, where ExoPlayer's SsManifest holds
 * StreamElement objects with their chunk timing.
 */
public class SsManifest implements ManifestInfo, FilterableManifest<SsManifest> {
  public final long durationUs;
  public final boolean isLive;
  public final List<Format[]> streamElements;

  public ProtectionElement protectionElement;

  public SsManifest(long durationUs, boolean isLive, List<Format[]> streamElements) {
    this.durationUs = durationUs;
    this.isLive = isLive;
    this.streamElements = streamElements;
  }

  /** The 2.10 shape the DRM agent builds: times in the manifest's timescale. */
  public SsManifest(int majorVersion, int minorVersion, long timescale, long duration,
      long dvrWindowLength, int lookAheadCount, boolean isLive,
      ProtectionElement protectionElement, StreamElement[] streamElements) {
    // Ignores dvrWindowLength, lookAheadCount and the version numbers, which ExoPlayer keeps, and
    // converts with a plain multiply and divide rather than Util.scaleLargeTimestamp.
    this(duration == 0 ? C.TIME_UNSET : duration * 1_000_000L / timescale, isLive,
        formatsOf(streamElements));
    this.protectionElement = protectionElement;
  }

  private static List<Format[]> formatsOf(StreamElement[] elements) {
    List<Format[]> list = new ArrayList<>();
    for (StreamElement element : elements) list.add(element.formats);
    return list;
  }

  /** The protection system and its header data. */
  public static class ProtectionElement {
    public final UUID uuid;
    public final byte[] data;
    public final TrackEncryptionBox[] trackEncryptionBoxes;

    public ProtectionElement(UUID uuid, byte[] data, TrackEncryptionBox[] trackEncryptionBoxes) {
      this.uuid = uuid;
      this.data = data;
      this.trackEncryptionBoxes = trackEncryptionBoxes;
    }
  }

  /** One stream (track) of the manifest with its formats and chunk start times. */
  public static class StreamElement {
    public final String baseUri;
    public final String name;
    public final int type;
    public final String subType;
    public final long timescale;
    public final String language;
    public final int maxWidth;
    public final int maxHeight;
    public final int displayWidth;
    public final int displayHeight;
    public final long duration;
    public final Format[] formats;
    public final List<Long> chunkStartTimes;
    public final long lastChunkEnd;

    public StreamElement(String baseUri, String name, int type, String subType, long timescale,
        String language, int maxWidth, int maxHeight, int displayWidth, int displayHeight,
        long duration, Format[] formats, List<Long> chunkStartTimes, long lastChunkEnd) {
      this.baseUri = baseUri;
      this.name = name;
      this.type = type;
      this.subType = subType;
      this.timescale = timescale;
      this.language = language;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      this.displayWidth = displayWidth;
      this.displayHeight = displayHeight;
      this.duration = duration;
      this.formats = formats;
      this.chunkStartTimes = chunkStartTimes;
      this.lastChunkEnd = lastChunkEnd;
    }
  }

  /** The manifest with only the listed tracks (empty keys keep all). */
  @Override
  public SsManifest copy(List<StreamKey> streamKeys) {
    if (streamKeys == null || streamKeys.isEmpty()) return this;
    List<Format[]> copied = new ArrayList<>();
    for (int g = 0; g < streamElements.size(); g++) {
      List<Format> kept = new ArrayList<>();
      for (StreamKey key : streamKeys) {
        // A key with an out-of-range track index is skipped, and formats follow the given key
        // order; ExoPlayer sorts the keys first and indexes the formats directly.
        if (key.groupIndex == g && key.trackIndex < streamElements.get(g).length) {
          kept.add(streamElements.get(g)[key.trackIndex]);
        }
      }
      if (!kept.isEmpty()) copied.add(kept.toArray(new Format[0]));
    }
    // The copy has no protectionElement, unlike ExoPlayer's copy, which keeps it.
    return new SsManifest(durationUs, isLive, copied);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public boolean isLive() {
    return isLive;
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    List<TrackGroup> groups = new ArrayList<>();
    for (Format[] formats : streamElements) if (formats.length > 0) groups.add(new TrackGroup(formats));
    return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
  }
}
