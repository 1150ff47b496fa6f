// Stand-in for ExoPlayer 2.10 (not served by any registry): bandwidth from the network transfers it
// hears of (bytes over time of each finished transfer, averaged with the earlier estimate).
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
  public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

  private final CopyOnWriteArrayList<Pair<Handler, EventListener>> listeners =
      new CopyOnWriteArrayList<>();
  private long bitrateEstimate;
  private int streamCount;
  private long sampleStartMs;
  private long sampleBytes;

  private DefaultBandwidthMeter(long initialBitrateEstimate) {
    bitrateEstimate = initialBitrateEstimate;
  }

  public static final class Builder {
    public Builder(Context context) {}

    /**
     * The Context is ignored, unlike ExoPlayer's builder, which picks its initial estimate by the
     * user's country.
     */
    public DefaultBandwidthMeter build() {
      return new DefaultBandwidthMeter(DEFAULT_INITIAL_BITRATE_ESTIMATE);
    }
  }

  @Override
  public synchronized long getBitrateEstimate() {
    return bitrateEstimate;
  }

  @Override
  public TransferListener getTransferListener() {
    return this;
  }

  @Override
  public void addEventListener(Handler eventHandler, EventListener eventListener) {
    listeners.add(Pair.create(eventHandler, eventListener));
  }

  @Override
  public void removeEventListener(EventListener eventListener) {
    for (Pair<Handler, EventListener> p : listeners) {
      if (p.second == eventListener) listeners.remove(p);
    }
  }

  @Override
  public synchronized void onTransferStart(DataSource source, DataSpec dataSpec,
      boolean isNetwork) {
    if (!isNetwork) return;
    if (streamCount++ == 0) sampleStartMs = SystemClock.elapsedRealtime();
  }

  @Override
  public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec,
      boolean isNetwork, int bytesTransferred) {
    if (isNetwork) sampleBytes += bytesTransferred;
  }

  @Override
  public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    if (!isNetwork) return;
    int elapsedMs;
    long bytes;
    long estimate;
    synchronized (this) {
      // An end with no open transfer is ignored here; ExoPlayer fails a state check.
      if (streamCount == 0 || --streamCount > 0) return;
      elapsedMs = (int) Math.max(1, SystemClock.elapsedRealtime() - sampleStartMs);
      bytes = sampleBytes;
      sampleBytes = 0;
      long sampleBitrate = bytes * 8000 / elapsedMs;
      // Each sample moves the estimate halfway, so 1,000,000 and a 3,000,000 sample give
      // 2,000,000; ExoPlayer takes a weighted percentile instead.
      bitrateEstimate = (bitrateEstimate + sampleBitrate) / 2;
      estimate = bitrateEstimate;
    }
    for (Pair<Handler, EventListener> p : listeners) {
      p.first.post(() -> p.second.onBandwidthSample(elapsedMs, bytes, estimate));
    }
  }
}
