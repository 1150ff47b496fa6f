package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment;

import androidx.lifecycle.ViewModelProvider;

import e6.a_2;

/**
 * Holds the provider of the ViewModel factory for the filter dialog; nothing in this class reads
 * it.
 */
public final class PurchaseHistoryFilterDialogFragment_MembersInjector {
  private a_2<ViewModelProvider.Factory> viewModelFactoryProvider;
}
