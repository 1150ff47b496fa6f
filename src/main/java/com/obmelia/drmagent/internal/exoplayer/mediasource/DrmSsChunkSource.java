/*
 * Holds what one SmoothStreaming stream element needs in order to deliver chunks to ExoPlayer: the
 * player adapter, the manifest, the element's position in it, the track selection and the MP4 data
 * source the chunks are read from. All five are fixed at construction and never reassigned.
 */
package com.obmelia.drmagent.internal.exoplayer.mediasource;

import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.obmelia.drmagent.internal.exoplayer.ExoPlayerAdapter;

/**
 * Chunk source of one stream element of a PIFF/CFF content: its chunks are read through the
 * agent's own MP4 data source (segments split out of the MP4 by the native layer).
 */
final class DrmSsChunkSource implements SsChunkSource {
    private final ExoPlayerAdapter player;
    private final SsManifest manifest;
    /**
     * Position of this source's stream element among the manifest's stream elements.
     */
    private final int elementIndex;
    private final TrackSelection trackSelection;
    private final Mp4DataSource dataSource;

    DrmSsChunkSource(ExoPlayerAdapter player, SsManifest manifest, int elementIndex,
            TrackSelection trackSelection, Mp4DataSource dataSource) {
        this.player = player;
        this.manifest = manifest;
        this.elementIndex = elementIndex;
        this.trackSelection = trackSelection;
        this.dataSource = dataSource;
    }
}
