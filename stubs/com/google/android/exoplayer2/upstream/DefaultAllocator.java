// Stand-in for ExoPlayer 2.10 (not served by any registry): hands out the buffers media is loaded into.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator implements Allocator {
  private final boolean trimOnReset;
  private final int individualAllocationSize;

  public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    if (individualAllocationSize <= 0) {
      throw new IllegalArgumentException("individualAllocationSize");
    }
    this.trimOnReset = trimOnReset;
    this.individualAllocationSize = individualAllocationSize;
  }

  public int getIndividualAllocationLength() {
    return individualAllocationSize;
  }
}
