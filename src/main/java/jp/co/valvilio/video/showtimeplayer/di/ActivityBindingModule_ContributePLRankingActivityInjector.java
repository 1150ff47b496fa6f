/*
 * Declares the subcomponent that injects PLRankingActivity members, together with its Factory,
 * which creates that subcomponent for the given activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.activity.PLRankingActivity;

public abstract class ActivityBindingModule_ContributePLRankingActivityInjector {
  public interface PLRankingActivitySubcomponent extends AndroidInjector<PLRankingActivity> {
    public interface Factory extends AndroidInjector.Factory<PLRankingActivity> {
    }
  }
}
