// Stand-in for ExoPlayer 2.10 (not served by any registry): reads a fragmented MP4 initialization segment; this build keeps what the DRM agent asks of it: the PSSH boxes of the movie header.
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class FragmentedMp4Extractor {
  private static final int HEADER_SIZE = 8;
  private final List<byte[]> psshAtoms = new ArrayList<>();
  private ExtractorOutput output;

  public void init(ExtractorOutput output) {
    this.output = output;
  }

  /**
   * Reads the top-level boxes up to the first movie fragment (or the end of the input) and keeps
   * every PSSH box found in the movie box. Returns C.RESULT_END_OF_INPUT.
   */
  public int read(DefaultExtractorInput input, Object seekPosition)
      throws IOException, InterruptedException {
    byte[] header = new byte[HEADER_SIZE];
    // Only boxes before the first moof or mdat are read, and the method always returns end of
    // input, unlike ExoPlayer's extractor, which reads on through the fragments and returns
    // RESULT_CONTINUE while more remains.
    while (input.readFully(header, 0, HEADER_SIZE, true)) {
      long size = ByteBuffer.wrap(header, 0, 4).getInt() & 0xFFFFFFFFL;
      String type = new String(header, 4, 4, "ISO-8859-1");
      if (size < HEADER_SIZE || "moof".equals(type) || "mdat".equals(type)) {
        break;
      }
      byte[] body = new byte[(int) size - HEADER_SIZE];
      if (!input.readFully(body, 0, body.length, false)) {
        break;
      }
      if ("moov".equals(type)) {
        collectPssh(body);
      }
    }
    if (output != null) {
      // Only endTracks is reported here; ExoPlayer's extractor also creates a track output for
      // each track it finds.
      output.endTracks();
    }
    return C.RESULT_END_OF_INPUT;
  }

  private void collectPssh(byte[] moov) {
    int offset = 0;
    while (offset + HEADER_SIZE <= moov.length) {
      int size = ByteBuffer.wrap(moov, offset, 4).getInt();
      if (size < HEADER_SIZE || offset + size > moov.length) {
        return;
      }
      if (moov[offset + 4] == 'p' && moov[offset + 5] == 's' && moov[offset + 6] == 's'
          && moov[offset + 7] == 'h') {
        psshAtoms.add(Arrays.copyOfRange(moov, offset, offset + size));
      }
      offset += size;
    }
  }

  /** The whole PSSH box for the given DRM system, or null when the movie has none. */
  public byte[] getProtectedHeader(String mimeType, UUID systemId) {
    for (byte[] atom : psshAtoms) {
      if (atom.length >= 28) {
        ByteBuffer buffer = ByteBuffer.wrap(atom, 12, 16);
        if (new UUID(buffer.getLong(), buffer.getLong()).equals(systemId)) {
          return atom;
        }
      }
    }
    return null;
  }
}
