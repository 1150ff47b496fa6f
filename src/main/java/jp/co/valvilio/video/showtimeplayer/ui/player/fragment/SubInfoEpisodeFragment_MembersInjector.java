/*
 * Holds two Dagger providers for the episode fragment: one supplies a dispatching Android injector
 * and one supplies a ViewModelProvider factory.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubInfoEpisodeFragment_MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
