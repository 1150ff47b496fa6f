/*
 * A manifest with nothing in it: never live, with zero duration, DVR window, start timestamp and
 * time scale. prepare does nothing, getSelf returns this object, and tracks come from the
 * superclass defaults.
 */
package com.obmelia.drmagent.internal.media;

public final class EmptyMediaManifest extends AbstractMediaManifest implements ManifestLoader  {
  @Override
  public Object getSelf() {
    return this;
  }

  @Override
  public void prepare() {

  }

  @Override
  public boolean isLive() {
    return false;
  }

  @Override
  public long getDuration() {
    return 0;
  }

  @Override
  public long getDVRWindowSize() {
    return 0;
  }

  @Override
  public long getStartTimestamp() {
    return 0;
  }

  @Override
  public int getTimeScale() {
    return 0;
  }
}
