/*
 * Declares the Dagger Android subcomponent that injects members into SubInfoFilterDialogFragment.
 * Its nested Factory interface creates one AndroidInjector for each dialog fragment instance
 * passed to it.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogFragment;

public abstract class FragmentBindingModule_ContributeSubInfoFilterDialogFragment {

    public interface SubInfoFilterDialogFragmentSubcomponent
            extends AndroidInjector<SubInfoFilterDialogFragment> {
        interface Factory extends AndroidInjector.Factory<SubInfoFilterDialogFragment> { }
    }
}
