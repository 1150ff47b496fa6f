/*
 * Declares the subcomponent that performs member injection on DeleteAccountActivity, plus the
 * Factory that creates it from the activity instance handed to it.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.DeleteAccountActivity;

public abstract class ActivityBindingModule_ContributeDeleteAccountActivityInjector {
  public interface DeleteAccountActivitySubcomponent extends AndroidInjector<DeleteAccountActivity> {
    public interface Factory extends AndroidInjector.Factory<DeleteAccountActivity> {
    }
  }
}
