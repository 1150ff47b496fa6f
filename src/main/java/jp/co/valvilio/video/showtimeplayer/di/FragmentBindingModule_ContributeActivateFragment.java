/*
 * An otherwise empty abstract class holds the AndroidInjector subcomponent type for
 * ActivateFragment. Its nested Factory adds nothing to AndroidInjector.Factory.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.ActivateFragment;

public abstract class FragmentBindingModule_ContributeActivateFragment {
  /**
   * Injects a ActivateFragment instance. The Factory builds one per instance.
   */
  public interface ActivateFragmentSubcomponent extends AndroidInjector<ActivateFragment> {
    public interface Factory extends AndroidInjector.Factory<ActivateFragment> {
    }
  }
}
