// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: how ads are rendered.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public class AdsRenderingSettings {
  private List<String> mimeTypes;

  public void setMimeTypes(List<String> mimeTypes) {
    this.mimeTypes = mimeTypes;
  }

  public List<String> getMimeTypes() {
    return mimeTypes;
  }
}
