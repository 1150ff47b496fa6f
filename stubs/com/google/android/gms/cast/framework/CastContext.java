// Stand-in for the Google Cast SDK (not served by any registry): the cast framework of the app,
// built from the OptionsProvider the manifest names.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.mediarouter.media.MediaRouteSelector;

/**
 * Nothing here checks the calling thread, and the real getSharedInstance must be called on the
 * main thread and throws IllegalStateException otherwise.
 */
public class CastContext {
  public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
      "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
  private static CastContext sharedInstance;

  private final SessionManager sessionManager = new SessionManager();
  private final MediaRouteSelector mergedSelector;

  private CastContext(CastOptions castOptions) {
    mergedSelector = new MediaRouteSelector.Builder()
        .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/"
            + castOptions.getReceiverApplicationId())
        .build();
  }

  public static synchronized CastContext getSharedInstance(Context context) {
    if (sharedInstance == null) {
      // Only getCastOptions is used. getAdditionalSessionProviders is never called, so the merged
      // selector holds just the cast category, while the real CastContext also adds the categories
      // of those providers.
      OptionsProvider provider = optionsProvider(context.getApplicationContext());
      sharedInstance = new CastContext(provider.getCastOptions(context.getApplicationContext()));
    }
    return sharedInstance;
  }

  private static OptionsProvider optionsProvider(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      String name = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
      if (name == null) {
        throw new IllegalStateException("The fully qualified name of the implementation of "
            + "OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key "
            + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
      }
      return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
    } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
      throw new IllegalStateException("Failed to initialize CastContext.", e);
    }
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  public MediaRouteSelector getMergedSelector() {
    return mergedSelector;
  }
}
