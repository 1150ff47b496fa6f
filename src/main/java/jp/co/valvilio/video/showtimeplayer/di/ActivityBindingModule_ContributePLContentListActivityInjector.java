/*
 * Declares the dagger.android subcomponent for PLContentListActivity, plus the nested Factory that
 * creates an AndroidInjector bound to one activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.activity.PLContentListActivity;

public abstract class ActivityBindingModule_ContributePLContentListActivityInjector {
  public interface PLContentListActivitySubcomponent extends AndroidInjector<PLContentListActivity> {
    public interface Factory extends AndroidInjector.Factory<PLContentListActivity> {
    }
  }
}
