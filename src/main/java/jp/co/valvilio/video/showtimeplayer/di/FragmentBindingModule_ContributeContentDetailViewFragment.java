/*
 * An otherwise empty abstract class holds the AndroidInjector subcomponent type for
 * ContentDetailViewFragment. Its nested Factory adds nothing beyond AndroidInjector.Factory.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment;

public abstract class FragmentBindingModule_ContributeContentDetailViewFragment {
  /**
   * Injects a ContentDetailViewFragment instance. The Factory builds one per instance.
   */
  public interface ContentDetailViewFragmentSubcomponent extends AndroidInjector<ContentDetailViewFragment> {
    public interface Factory extends AndroidInjector.Factory<ContentDetailViewFragment> {
    }
  }
}
