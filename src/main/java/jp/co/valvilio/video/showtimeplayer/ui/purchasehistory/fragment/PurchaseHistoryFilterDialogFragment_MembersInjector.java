/*
 * Declares one field, a javax.inject.Provider of ViewModelProvider.Factory, and no constructor or
 * methods.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class PurchaseHistoryFilterDialogFragment_MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
