/*
 * Declares the dagger.android subcomponent that injects ContentDetailActivity members, and the
 * nested Factory that builds that subcomponent for one activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity;

public abstract class ActivityBindingModule_ContributeContentDetailActivityInjector {
  public interface ContentDetailActivitySubcomponent extends AndroidInjector<ContentDetailActivity> {
    public interface Factory extends AndroidInjector.Factory<ContentDetailActivity> {
    }
  }
}
