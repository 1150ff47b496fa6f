package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.ViewModelProvider;

import e6.a_2;

/**
 * Holds only the view model factory provider. No method here injects it into the dialog fragment.
 */
public final class SubInfoEpisodeListFilterDialogFragment_MembersInjector {
  private a_2<ViewModelProvider.Factory> viewModelFactoryProvider;
}
