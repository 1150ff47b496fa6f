// Stand-in for ExoPlayer 2.10 (not served by any registry): splits codec data into its NAL units.
package com.google.android.exoplayer2.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CodecSpecificDataUtil {
  private CodecSpecificDataUtil() {
  }

  /**
   * The NAL units of data, each with its 00 00 00 01 start code; null when data does not start
   * with a start code.
   */
  public static byte[][] splitNalUnits(byte[] data) {
    if (!isStartCode(data, 0)) {
      return null;
    }
    List<Integer> starts = new ArrayList<>();
    for (int i = 0; i <= data.length - 4; i++) {
      if (isStartCode(data, i)) {
        starts.add(i);
      }
    }
    byte[][] units = new byte[starts.size()][];
    for (int i = 0; i < starts.size(); i++) {
      int end = i + 1 < starts.size() ? starts.get(i + 1) : data.length;
      units[i] = Arrays.copyOfRange(data, starts.get(i), end);
    }
    return units;
  }

  private static boolean isStartCode(byte[] data, int index) {
    return data.length - index >= 4 && data[index] == 0 && data[index + 1] == 0
        && data[index + 2] == 0 && data[index + 3] == 1;
  }
}
