/*
 * Declares two provider fields, one for a DispatchingAndroidInjector over Object and one for a
 * ViewModelProvider.Factory; neither is final.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubInfoFilterDialogFragment_MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
