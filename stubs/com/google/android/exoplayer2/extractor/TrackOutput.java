// Stand-in for ExoPlayer 2.10 (not served by any registry): where an extractor writes the samples of one track.
package com.google.android.exoplayer2.extractor;

/**
 * Empty here; ExoPlayer's TrackOutput declares format, sampleData and sampleMetadata.
 */
public interface TrackOutput {
}
