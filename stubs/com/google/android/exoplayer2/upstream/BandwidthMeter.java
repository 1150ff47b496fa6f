// Stand-in for ExoPlayer 2.10 (not served by any registry): estimates the bandwidth.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public interface BandwidthMeter {
  interface EventListener {
    void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
  }

  long getBitrateEstimate();

  TransferListener getTransferListener();

  void addEventListener(Handler eventHandler, EventListener eventListener);

  void removeEventListener(EventListener eventListener);
}
