/*
 * Holds the member-injecting subcomponent for FavoriteListActivity and the nested
 * AndroidInjector.Factory that creates it from one activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity;

public abstract class ActivityBindingModule_ContributeFavoriteListActivityInjector {
  public interface FavoriteListActivitySubcomponent extends AndroidInjector<FavoriteListActivity> {
    public interface Factory extends AndroidInjector.Factory<FavoriteListActivity> {
    }
  }
}
