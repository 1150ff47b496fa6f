// Stand-in for ExoPlayer 2.10 (not served by any registry): restarts a service when requirements hold.
package com.google.android.exoplayer2.scheduler;

public interface Scheduler {
  boolean schedule(Requirements requirements, String servicePackage, String serviceAction);

  boolean cancel();
}
