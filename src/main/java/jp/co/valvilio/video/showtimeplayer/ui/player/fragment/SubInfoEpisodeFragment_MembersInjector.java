package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import e6.a_2;

/**
 * Holds providers for the injector and the view model factory. It has no injection methods, so
 * nothing here assigns them to a fragment.
 */
public final class SubInfoEpisodeFragment_MembersInjector {
  private a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private a_2<ViewModelProvider.Factory> viewModelFactoryProvider;
}
