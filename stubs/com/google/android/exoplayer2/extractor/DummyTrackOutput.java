// Stand-in for ExoPlayer 2.10 (not served by any registry): a track output that discards what it is given.
package com.google.android.exoplayer2.extractor;

/**
 * Declares no methods here; ExoPlayer's version implements format, sampleData and sampleMetadata
 * and discards what they receive.
 */
public final class DummyTrackOutput implements TrackOutput {
}
