// Stand-in for ExoPlayer 2.10 (not served by any registry): the position fell behind a live window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
  public BehindLiveWindowException() {
    super();
  }
}
