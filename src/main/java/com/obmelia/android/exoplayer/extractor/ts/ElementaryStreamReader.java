/*
 * Declares the operations a single elementary stream reader provides: creating its tracks on an
 * ExtractorOutput, consuming payload data between packet start and finish notifications, and
 * resetting on seek.
 */
package com.obmelia.android.exoplayer.extractor.ts;

import com.obmelia.android.exoplayer.ParserException;
import com.obmelia.android.exoplayer.extractor.ExtractorOutput;
import com.obmelia.android.exoplayer.util.ParsableByteArray;

public interface ElementaryStreamReader {
    void consume(ParsableByteArray parsableByteArray) throws ParserException;

    void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator);

    void packetFinished();

    void packetStarted(long j, int i);

    void seek();
}
