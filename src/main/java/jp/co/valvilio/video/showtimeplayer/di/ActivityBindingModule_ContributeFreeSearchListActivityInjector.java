/*
 * Holds the AndroidInjector subcomponent for FreeSearchListActivity; the nested Factory creates
 * that subcomponent bound to the activity instance being injected.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchListActivity;

public abstract class ActivityBindingModule_ContributeFreeSearchListActivityInjector {
  public interface FreeSearchListActivitySubcomponent extends AndroidInjector<FreeSearchListActivity> {
    public interface Factory extends AndroidInjector.Factory<FreeSearchListActivity> {
    }
  }
}
