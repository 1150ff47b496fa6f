/*
 * Holds two Dagger providers for the pack fragment: a dispatching Android injector and a
 * ViewModelProvider factory.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubInfoPackFragment_MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
