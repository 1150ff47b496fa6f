/*
 * Declares the dagger.android subcomponent for DownloadListActivity, whose nested Factory creates
 * an AndroidInjector bound to the activity instance it receives.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity;

public abstract class ActivityBindingModule_ContributeDownloadListActivityInjector {
  public interface DownloadListActivitySubcomponent extends AndroidInjector<DownloadListActivity> {
    public interface Factory extends AndroidInjector.Factory<DownloadListActivity> {
    }
  }
}
