// Stand-in for Google Play services (not served by any registry): a result delivered on the main
// thread once it is set.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private R result;
  private ResultCallback<? super R> callback;

  public synchronized void setResult(R result) {
    this.result = result;
    deliver();
  }

  public synchronized void setResultCallback(ResultCallback<? super R> callback) {
    this.callback = callback;
    deliver();
  }

  public synchronized boolean isReady() {
    return result != null;
  }

  private void deliver() {
    if (result == null || callback == null) return;
    final R r = result;
    final ResultCallback<? super R> c = callback;
    callback = null;
    handler.post(() -> c.onResult(r));
  }
}
