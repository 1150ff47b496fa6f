/*
 * Declares the subcomponent that injects members into FreeContentListActivity, and its nested
 * Factory, which creates it from the activity instance passed in.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentListActivity;

public abstract class ActivityBindingModule_ContributeFreeContentListActivityInjector {
  public interface FreeContentListActivitySubcomponent extends AndroidInjector<FreeContentListActivity> {
    public interface Factory extends AndroidInjector.Factory<FreeContentListActivity> {
    }
  }
}
