/*
 * An otherwise empty abstract class holds the AndroidInjector subcomponent type for LoginFragment.
 * Its nested Factory adds nothing to AndroidInjector.Factory.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment;

public abstract class FragmentBindingModule_ContributeLoginFragment {
  /**
   * Injects a LoginFragment instance. The Factory builds one per instance.
   */
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    public interface Factory extends AndroidInjector.Factory<LoginFragment> {
    }
  }
}
