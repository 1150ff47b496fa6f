// Stand-in for ExoPlayer 2.10 (not served by any registry): media buffer allocator (nothing is buffered).
package com.google.android.exoplayer2.upstream;

public interface Allocator {
  int getIndividualAllocationLength();
}
