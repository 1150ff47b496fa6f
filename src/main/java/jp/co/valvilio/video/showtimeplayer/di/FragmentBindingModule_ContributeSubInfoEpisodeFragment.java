/*
 * Declares the Dagger Android subcomponent that injects SubInfoEpisodeFragment. Its nested Factory
 * creates an AndroidInjector bound to the fragment instance passed in.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;

import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeFragment;

public abstract class FragmentBindingModule_ContributeSubInfoEpisodeFragment {

    public interface SubInfoEpisodeFragmentSubcomponent
            extends AndroidInjector<SubInfoEpisodeFragment> {
        interface Factory extends AndroidInjector.Factory<SubInfoEpisodeFragment> { }
    }
}
