// Stand-in for the Google Cast SDK (not served by any registry): makes sessions of a route category.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class SessionProvider {
  private final Context context;
  private final String category;

  protected SessionProvider(Context context, String category) {
    this.context = context;
    this.category = category;
  }

  public final Context getContext() {
    return context;
  }

  public final String getCategory() {
    return category;
  }

  public abstract Session createSession(String sessionId);

  public abstract boolean isSessionRecoverable();
}
