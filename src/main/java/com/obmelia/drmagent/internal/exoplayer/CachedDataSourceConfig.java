/*
 * Holds the settings for a cached data source: the content, looper, callbacks, context, numeric
 * tuning values and two feature flags. It has only public mutable fields and a constructor, so it
 * contains no logic of its own.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.content.Context;
import android.os.Looper;

import com.obmelia.drmagent.internal.DRMContentImpl;

public final class CachedDataSourceConfig {
  public DRMContentImpl content;
  public Looper looper;
  public ExoPlayerAdapter.RendererFactory eventListener;
  public PlayerFactory.PlayerThread mediaSourceCallback;
  public Context context;
  public int retryCount;
  public int bufferSize;
  public int timeoutMs;
  public int maxConnections;
  public int readAheadCount;
  public int chunkSize;
  public boolean offlineEnabled;
  public boolean cacheEnabled;

  /**
   * Copies each argument into the field of the same name without checking or adjusting it, so null
   * references and zero or negative numbers pass through unchanged for the code that reads this
   * object to deal with.
   */
  public CachedDataSourceConfig(DRMContentImpl content, Looper looper, ExoPlayerAdapter.RendererFactory eventListener, PlayerFactory.PlayerThread mediaSourceCallback,
                                Context context, int retryCount, int bufferSize, int timeoutMs, int maxConnections, int readAheadCount,
                                int chunkSize, boolean offlineEnabled, boolean cacheEnabled) {
    this.content = content;
    this.looper = looper;
    this.eventListener = eventListener;
    this.mediaSourceCallback = mediaSourceCallback;
    this.context = context;
    this.retryCount = retryCount;
    this.bufferSize = bufferSize;
    this.timeoutMs = timeoutMs;
    this.maxConnections = maxConnections;
    this.readAheadCount = readAheadCount;
    this.chunkSize = chunkSize;
    this.offlineEnabled = offlineEnabled;
    this.cacheEnabled = cacheEnabled;
  }
}
