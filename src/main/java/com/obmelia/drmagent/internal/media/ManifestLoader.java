package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.MediaManifest;

/**
 * Loader of a media manifest.
 *
 * @param <T> manifest class type
 */
public interface ManifestLoader<T> extends MediaManifest {
  /**
   * Returns the manifest's self.
   */
  T getSelf();

  /**
   * Forces the refresh of the manifest
   */
  void refresh();

  /**
   * Called before the manifest is used; what it does is up to each implementation.
   */
  void prepare();
}
