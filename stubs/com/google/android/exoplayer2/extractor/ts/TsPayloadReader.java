// Stand-in for ExoPlayer 2.10 (not served by any registry): a reader of one elementary stream's
// payloads in an MPEG-TS stream.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public interface TsPayloadReader {
  void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

  void seek();

  void consume(ParsableByteArray data, int flags) throws ParserException;

  /**
   * Empty here; ExoPlayer's generator creates and hands out track and format ids.
   */
  final class TrackIdGenerator {
  }
}
