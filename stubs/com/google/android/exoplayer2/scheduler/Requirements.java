// Stand-in for ExoPlayer 2.10 (not served by any registry): conditions for downloads to run.
package com.google.android.exoplayer2.scheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Requirements {
  public static final int NETWORK = 1;
  public static final int NETWORK_UNMETERED = 1 << 1;
  public static final int DEVICE_IDLE = 1 << 2;
  public static final int DEVICE_CHARGING = 1 << 3;

  private final int requirements;

  public Requirements(int requirements) {
    if ((requirements & NETWORK_UNMETERED) != 0) requirements |= NETWORK;
    this.requirements = requirements;
  }

  public int getRequirements() {
    return requirements;
  }

  public boolean isNetworkRequired() {
    return (requirements & NETWORK) != 0;
  }

  public boolean isUnmeteredNetworkRequired() {
    return (requirements & NETWORK_UNMETERED) != 0;
  }

  public boolean checkRequirements(Context context) {
    return getNotMetRequirements(context) == 0;
  }

  /** The requirements not met now (network ones only are checked). */
  public int getNotMetRequirements(Context context) {
    // Only the network bits are tested, so DEVICE_IDLE and DEVICE_CHARGING are never reported as
    // unmet in this stub, unlike ExoPlayer, which also checks charging and idle state.
    if (!isNetworkRequired()) return 0;
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) return requirements & (NETWORK | NETWORK_UNMETERED);
    if (isUnmeteredNetworkRequired() && cm.isActiveNetworkMetered()) return NETWORK_UNMETERED;
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Requirements && ((Requirements) o).requirements == requirements;
  }

  @Override
  public int hashCode() {
    return requirements;
  }
}
