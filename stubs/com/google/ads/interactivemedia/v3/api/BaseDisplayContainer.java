// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: where ads are shown.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class BaseDisplayContainer {
  private ViewGroup adContainer;
  private final List<View> overlays = new ArrayList<>();
  private boolean destroyed;

  public ViewGroup getAdContainer() {
    return adContainer;
  }

  public void setAdContainer(ViewGroup adContainer) {
    this.adContainer = adContainer;
  }

  public void registerVideoControlsOverlay(View view) {
    overlays.add(view);
  }

  public void unregisterAllVideoControlsOverlays() {
    overlays.clear();
  }

  public void destroy() {
    destroyed = true;
    overlays.clear();
    adContainer = null;
  }

  public boolean isDestroyed() {
    return destroyed;
  }
}
