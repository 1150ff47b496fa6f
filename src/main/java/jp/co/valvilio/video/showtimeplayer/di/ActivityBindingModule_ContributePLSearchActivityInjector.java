/*
 * Declares the dagger.android injector subcomponent for PLSearchActivity and the nested Factory
 * that builds it for one activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.activity.PLSearchActivity;

public abstract class ActivityBindingModule_ContributePLSearchActivityInjector {
  public interface PLSearchActivitySubcomponent extends AndroidInjector<PLSearchActivity> {
    public interface Factory extends AndroidInjector.Factory<PLSearchActivity> {
    }
  }
}
