// Stand-in for ExoPlayer 2.10 (not served by any registry): rethrows the error that stopped a loader.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface LoaderErrorThrower {
  void maybeThrowError() throws IOException;

  void maybeThrowError(int minRetryCount) throws IOException;
}
