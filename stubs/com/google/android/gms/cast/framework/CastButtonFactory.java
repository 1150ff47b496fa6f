// Stand-in for the Google Cast SDK (not served by any registry): points cast buttons at the cast
// route selector.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
  private CastButtonFactory() {}

  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    MenuItem item = menu.findItem(menuResourceId);
    if (item == null) throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
    Object provider = MenuItemCompat.getActionProvider(item);
    // An item whose action provider is missing or is not a MediaRouteActionProvider comes back
    // unchanged in this stub, unlike the Cast SDK, which throws an IllegalArgumentException for
    // such an item.
    if (provider instanceof MediaRouteActionProvider) {
      ((MediaRouteActionProvider) provider)
          .setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
    }
    return item;
  }

  public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    mediaRouteButton.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
  }
}
