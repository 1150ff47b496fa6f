/*
 * Keeps a provider for a DispatchingAndroidInjector of Object and a provider for a
 * ViewModelProvider.Factory as its only state.
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
