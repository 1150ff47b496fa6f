/*
 * Shows or hides the row's progress bar from the view model's paging LiveData. setViewModel marks
 * bit 0x2 and requests a rebind; executeBindings then fetches getPagingLoadState(), registers it
 * in local field slot 0 and reads its current value. Each later emission returns through
 * onFieldChange, which sets bit 0x1 and asks for another bind. The bar is visible only while the
 * state is AddMoreLoading.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;

public class ItemPurchaseHistoryAllListLoadMoreBindingImpl extends ItemPurchaseHistoryAllListLoadMoreBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final ProgressBar mboundView1;

	public ItemPurchaseHistoryAllListLoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
		);
	}
	private ItemPurchaseHistoryAllListLoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field slot is reserved, slot 0, and it holds the paging LiveData.
		super(bindingComponent, root, 1);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (ProgressBar) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags=0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet=true;
		// 43 is the id setViewModel notifies with; any other id is rejected with false.
		if (43 == variableId) {
			setViewModel((PurchaseHistoryAllListViewModel) variable);
			return variableSet;
	}
	else {
			variableSet=false;
		}
		return variableSet;
	}
	@Override
	public void setViewModel(@Nullable PurchaseHistoryAllListViewModel ViewModel) {
		this.mViewModel=ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(43);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId,Object object, int fieldId) {
		// Slot 0 is the only registered field, so any other slot id returns false and causes no
		// rebind.
		switch (localFieldId) {
			case 0:
			return onchangeViewModelPagingLoadState((LiveData<BaseViewModel.PagingLoadState>)object, fieldId);
		}
		return false;
	}
	private boolean onchangeViewModelPagingLoadState(LiveData<BaseViewModel.PagingLoadState> objet, int fieldId) {
		// Only fieldId 0 marks bit 0x1 and returns true, which tells the base class to schedule a
		// bind; other ids are ignored.
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			default:
				return false;
		}
	}

	@Override
	public void executeBindings() {
		long flags=0;
		synchronized(this) {
			flags=mDirtyFlags;
			mDirtyFlags=0;
		}
		BaseViewModel.PagingLoadState viewModelPagingLoadState=null;
		boolean viewModelPagingLoadStateAddMoreLoading=false;
		int viewModelPagingLoadStateAddMoreLoadingVISIBLEGONE=0;
		LiveData<BaseViewModel.PagingLoadState> viewModelPagingLoadStateData=null;
		PurchaseHistoryAllListViewModel viewModel=mViewModel;
		// 0x7 covers all three causes: a LiveData change (0x1), a view model change (0x2) and a
		// full invalidation (0x4).
		if ((flags & 0x7L) != 0) {
			if ((flags & 0x7L) != 0) {
				if (viewModel != null) {
					viewModelPagingLoadStateData=viewModel.getPagingLoadState();
				}
				// Registering on every pass, including with null, keeps slot 0 tied to the
				// LiveData of the current view model.
				updateLiveDataRegistration(0, viewModelPagingLoadStateData);
				if (viewModelPagingLoadStateData != null) {
					viewModelPagingLoadState=viewModelPagingLoadStateData.getValue();
				}
				// A null view model, null LiveData, null value or any state other than
				// AddMoreLoading leaves the flag false, so the bar is GONE.
				if (viewModelPagingLoadState != null) {
					viewModelPagingLoadStateAddMoreLoading=(viewModelPagingLoadState)instanceof BaseViewModel.PagingLoadState.AddMoreLoading;
				}
				if ((flags & 0x7L) != 0) {
					if (viewModelPagingLoadStateAddMoreLoading) {
							flags |= 0x10L;
					}
					else {
							flags |= 0x8L;
					}
				}

				if (viewModelPagingLoadStateAddMoreLoading) {
					viewModelPagingLoadStateAddMoreLoadingVISIBLEGONE=android.view.View.VISIBLE;
				}
				else {
					viewModelPagingLoadStateAddMoreLoadingVISIBLEGONE=android.view.View.GONE;
				}
			}
			if ((flags & 0x7L) != 0) {
				this.mboundView1.setVisibility(viewModelPagingLoadStateAddMoreLoadingVISIBLEGONE);
			}
		}
	}
}
