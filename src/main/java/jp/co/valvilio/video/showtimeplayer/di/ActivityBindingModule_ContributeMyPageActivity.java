/*
 * Declares the member-injecting subcomponent for MyPageActivity and its AndroidInjector.Factory,
 * which builds one bound to the supplied activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity;

public abstract class ActivityBindingModule_ContributeMyPageActivity {
  public interface MyPageActivitySubcomponent extends AndroidInjector<MyPageActivity> {
    public interface Factory extends AndroidInjector.Factory<MyPageActivity> {
    }
  }
}
