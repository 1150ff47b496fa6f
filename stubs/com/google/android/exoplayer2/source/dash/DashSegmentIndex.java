// Stand-in for ExoPlayer 2.10 (not served by any registry): the segments of a DASH representation.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

public interface DashSegmentIndex {
  long getFirstSegmentNum();

  int getSegmentCount(long periodDurationUs);

  RangedUri getSegmentUrl(long segmentNum);

  long getDurationUs(long segmentNum, long periodDurationUs);
}
