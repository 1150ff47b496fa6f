package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import e6.a_2;

/**
 * Holds providers for the injector and the view model factory. No method here assigns them to the
 * fragment.
 */
public final class SubInfoPackFragment_MembersInjector {
  private a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private a_2<ViewModelProvider.Factory> viewModelFactoryProvider;
}
