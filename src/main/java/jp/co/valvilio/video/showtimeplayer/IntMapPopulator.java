/*
 * Holds one static helper, and the private constructor keeps it from being instantiated.
 */
package jp.co.valvilio.video.showtimeplayer;

import java.util.HashMap;

/**
 * Fills the mapper's tag-to-layout table four entries a call. Arguments come interleaved: the first
 * layout id comes before the map, then each tag is followed by the next layout id; every tag is
 * stored with the layout id just before it.
 */
final class IntMapPopulator {
  private IntMapPopulator() {
  }

  static void putEntries(int firstLayoutId, HashMap<String, Integer> map, String firstTag,
      int secondLayoutId, String secondTag, int thirdLayoutId, String thirdTag, int fourthLayoutId,
      String fourthTag) {
    // Puts run in argument order, so a repeated tag ends with the later layout id: tags a, a with
    // ids 1, 2 leave a mapped to 2.
    map.put(firstTag, firstLayoutId);
    map.put(secondTag, secondLayoutId);
    map.put(thirdTag, thirdLayoutId);
    map.put(fourthTag, fourthLayoutId);
  }
}
