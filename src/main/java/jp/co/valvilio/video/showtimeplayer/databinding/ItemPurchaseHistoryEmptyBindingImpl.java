/*
 * Binds the static empty-state row: mapBindings finds only the root view, and since there are no
 * variables or observed fields, a bind pass just clears the dirty flag.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPurchaseHistoryEmptyBindingImpl extends ItemPurchaseHistoryEmptyBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	private long mDirtyFlags = -1L;
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public ItemPurchaseHistoryEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
	}

	private ItemPurchaseHistoryEmptyBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
		super(component, view, 0
		);
		this.mboundView0=(androidx.constraintlayout.widget.ConstraintLayout) objects[0];
		this.mboundView0.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Setting 0x1 makes hasPendingBindings report true until the first executeBindings
			// clears it.
			this.mDirtyFlags=0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId,Object object, int fieldId) {
		// No field slots were reserved (count 0), so nothing here ever reports a change.
		return false;
	}

	@Override
	public void executeBindings() {
		// Clearing the flag under the lock is the whole bind, since the row has nothing to update.
		synchronized(this) {
			this.mDirtyFlags=0;
		}
	}
}
