/*
 * Declares the Dagger Android subcomponent for SubInfoPackFragment. Its nested Factory creates an
 * AndroidInjector for each fragment instance it is given.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;

import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoPackFragment;

public abstract class FragmentBindingModule_ContributeSubInfoPackFragment {

    public interface SubInfoPackFragmentSubcomponent extends AndroidInjector<SubInfoPackFragment> {
        interface Factory extends AndroidInjector.Factory<SubInfoPackFragment> { }
    }
}
