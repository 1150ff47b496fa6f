/*
 * Holds a Dagger provider of the ViewModelProvider factory for the episode list filter dialog
 * fragment.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class SubInfoEpisodeListFilterDialogFragment_MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
