/*
 * Declares the Dagger Android subcomponent that injects a SelectBitrateListFragment. Its nested
 * Factory creates an AndroidInjector for each fragment instance it is given.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;

import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.SelectBitrateListFragment;

public abstract class FragmentBindingModule_ContributeSelectBitrateListFragment {

    public interface SelectBitrateListFragmentSubcomponent
            extends AndroidInjector<SelectBitrateListFragment> {
        interface Factory extends AndroidInjector.Factory<SelectBitrateListFragment> { }
    }
}
