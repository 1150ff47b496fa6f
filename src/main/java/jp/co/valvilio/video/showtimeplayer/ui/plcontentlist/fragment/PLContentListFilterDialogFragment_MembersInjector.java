/*
 * Holds a Dagger provider of the ViewModelProvider factory for the PL content list filter dialog
 * fragment.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class PLContentListFilterDialogFragment_MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
