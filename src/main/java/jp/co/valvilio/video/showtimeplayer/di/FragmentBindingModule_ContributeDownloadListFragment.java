/*
 * An otherwise empty abstract class holds the AndroidInjector subcomponent type for
 * DownloadListFragment. Its nested Factory adds nothing beyond AndroidInjector.Factory.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment;

public abstract class FragmentBindingModule_ContributeDownloadListFragment {
  /**
   * Injects a DownloadListFragment instance. The Factory builds one per instance.
   */
  public interface DownloadListFragmentSubcomponent extends AndroidInjector<DownloadListFragment> {
    public interface Factory extends AndroidInjector.Factory<DownloadListFragment> {
    }
  }
}
