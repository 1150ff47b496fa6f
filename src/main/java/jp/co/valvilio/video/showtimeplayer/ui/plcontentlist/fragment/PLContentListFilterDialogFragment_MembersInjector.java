package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment;

import androidx.lifecycle.ViewModelProvider;

import e6.a_2;

/**
 * Keeps only the view model factory provider. Nothing here injects it.
 */
public final class PLContentListFilterDialogFragment_MembersInjector {
  private a_2<ViewModelProvider.Factory> viewModelFactoryProvider;
}
