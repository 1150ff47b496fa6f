// Stand-in for ExoPlayer 2.10 (not served by any registry): events of a DRM session manager.
package com.google.android.exoplayer2.drm;

public interface DefaultDrmSessionEventListener {
  default void onDrmSessionAcquired() {}

  default void onDrmKeysLoaded() {}

  default void onDrmSessionManagerError(Exception error) {}

  default void onDrmKeysRestored() {}

  default void onDrmKeysRemoved() {}

  default void onDrmSessionReleased() {}
}
