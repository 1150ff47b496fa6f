/*
 * Holds the injector subcomponent for NoticeListActivity, with a nested Factory that creates it
 * from the activity instance to be injected.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity;

public abstract class ActivityBindingModule_ContributeNoticeListActivityInjector {
  public interface NoticeListActivitySubcomponent extends AndroidInjector<NoticeListActivity> {
    public interface Factory extends AndroidInjector.Factory<NoticeListActivity> {
    }
  }
}
