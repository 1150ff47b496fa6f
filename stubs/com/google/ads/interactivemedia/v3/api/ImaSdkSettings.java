// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: SDK settings.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
  private boolean debugMode;
  private String language = "en";

  public boolean getDebugMode() {
    return debugMode;
  }

  public void setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
