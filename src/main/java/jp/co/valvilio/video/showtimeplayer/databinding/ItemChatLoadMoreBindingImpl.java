/*
 * Shows a progress bar in the chat load-more row only while the paging state is AddMoreLoading.
 * setVariable with id 36 stores the state, marks flag 0x1 and requests a rebind. executeBindings
 * then turns the state into VISIBLE or GONE on the ProgressBar. With no observed fields, only
 * setVariable or invalidateAll refresh the row.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemChatLoadMoreBindingImpl extends ItemChatLoadMoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    // flag mapping
    // (0x1L): state
    // (0x2L): null
    private long mDirtyFlags = -1L;

    public ItemChatLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: slot 0 is the RelativeLayout root and slot 1 is the ProgressBar.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemChatLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No named views and no observed fields go to the base class; both views are kept
        // privately.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and lies in the 0x3 mask tested by executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 is handled. It stores the state and rebinds inline, because this class has no
        // separate state setter.
        if (36 == variableId) {
            this.mState = (jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState state = mState;
        boolean stateIsAddMoreLoadingJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null state leaves the flag false, so the progress bar is GONE.
            if (state != null) {
                // read state instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading
                stateIsAddMoreLoadingJavaLangObjectNull = (state) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading;
            }
            // Bits 0x4 and 0x8 record the chosen branch in the local copy only.
            if ((dirtyFlags & 0x3L) != 0) {
                if (stateIsAddMoreLoadingJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read state instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? VISIBLE : GONE
            stateViewVISIBLEViewGONE = ((stateIsAddMoreLoadingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the ProgressBar's visibility changes; the root row itself stays as laid out.
            this.mboundView1.setVisibility(stateViewVISIBLEViewGONE);
        }
    }
}
