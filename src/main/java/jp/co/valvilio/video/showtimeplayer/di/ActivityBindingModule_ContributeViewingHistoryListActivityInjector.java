/*
 * Holds the nested subcomponent and factory interfaces for ViewingHistoryListActivity. Neither
 * declares a method of its own; every member comes from Dagger's AndroidInjector types.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity.ViewingHistoryListActivity;

public abstract class ActivityBindingModule_ContributeViewingHistoryListActivityInjector {
  /**
   * Injects a ViewingHistoryListActivity instance. The Factory builds one per instance.
   */
  public interface ViewingHistoryListActivitySubcomponent extends AndroidInjector<ViewingHistoryListActivity> {
    public interface Factory extends AndroidInjector.Factory<ViewingHistoryListActivity> {
    }
  }
}
