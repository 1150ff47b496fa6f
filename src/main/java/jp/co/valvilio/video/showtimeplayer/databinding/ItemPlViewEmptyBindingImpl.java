/*
 * Binds the empty-or-error item layout to a PLViewViewModel. It reads the view model's errorEvent
 * LiveData and shows its title and message in two text views inside a LinearLayout, swapping that
 * group for emptyMessage when both texts are empty. Clicks on the refresh button call
 * onClickReloadData. setViewModel sets bit 0x2, an errorEvent change sets 0x1 and invalidateAll
 * sets 0x4; each requests a rebind, and executeBindings takes and clears the bits under the lock
 * before it updates views. The click callback reads mViewModel at click time, so replacing the
 * view model needs no rewiring.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that mCallback114 can route the refresh button's clicks
 * back into _internalCallbackOnClick.
 */
public class ItemPlViewEmptyBindingImpl extends ItemPlViewEmptyBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Built once in the constructor with source id 1; it is attached to the refresh button only on
     * a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback114;

    public ItemPlViewEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, as the private constructor casts them: 0 is the root ConstraintLayout, 1 the
        // LinearLayout holding title and message, 2 and 3 those two text views, 4 the refresh
        // button and 5 emptyMessage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPlViewEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, and executeBindings points slot 0 at the view
        // model's errorEvent LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.emptyMessage.setTag(null);
        this.errorCodeRefreshButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback114 = new OnClickListener(this, 1);
        // Runs last so the first binding pass sees every view and the callback that is already
        // built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. It lies inside the 0x7 mask that refreshes texts
                // and visibility, and it is the only bit that reattaches the click listener.
                // Assigning it replaces any older bits, since it covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, means executeBindings has
            // not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is the one variable this layout takes, the view model; any other id returns false
        // so the caller knows it was not applied.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x7 mask, so the next pass re-reads errorEvent from the new
            // view model and re-registers slot 0. It does not reattach the listener, which reads
            // mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the errorEvent LiveData registered in executeBindings; changes
                // reported for any other slot are ignored.
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewErrorEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewErrorEvent> ViewModelErrorEvent, int fieldId) {
        // A value change sets bit 0x1, which lies in the 0x7 mask, and returning true reports that
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorEventGetMessage = null;
        java.lang.String viewModelErrorEventGetTitle = null;
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewErrorEvent viewModelErrorEventGetValue = null;
        int viewModelErrorEventGetMessageEmptyViewVISIBLEViewGONE = 0;
        int viewModelErrorEventGetTitleEmptyViewGONEViewVISIBLE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewErrorEvent> viewModelErrorEvent = null;
        boolean viewModelErrorEventGetTitleEmptyView = false;
        boolean viewModelErrorEventGetMessageEmpty = false;
        boolean viewModelErrorEventGetTitleEmptyViewVISIBLE = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorEvent
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                // Re-pointed on every pass so that, once a new view model is set, slot 0 follows
                // that model's errorEvent.
                updateLiveDataRegistration(0, viewModelErrorEvent);

                if (viewModelErrorEvent != null) {
                    // read viewModel.errorEvent.getValue()
                    viewModelErrorEventGetValue = viewModelErrorEvent.getValue();
                }

                if (viewModelErrorEventGetValue != null) {
                    // read viewModel.errorEvent.getValue().getMessage()
                    viewModelErrorEventGetMessage = viewModelErrorEventGetValue.getMessage();
                    // read viewModel.errorEvent.getValue().getTitle()
                    viewModelErrorEventGetTitle = viewModelErrorEventGetValue.getTitle();
                }

                // A null anywhere in the chain from view model to title leaves the title counted
                // as not empty, so the error texts show and emptyMessage stays hidden.
                if (viewModelErrorEventGetTitle != null) {
                    // read viewModel.errorEvent.getValue().getTitle().isEmpty()
                    viewModelErrorEventGetTitleEmptyView = viewModelErrorEventGetTitle.isEmpty();
                }
            // Bit 0x100 records that the title was empty, and only then is the message checked
            // below.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelErrorEventGetTitleEmptyView) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Example: an empty title and an empty message make both checks true, so emptyMessage
        // turns VISIBLE and the LinearLayout GONE. An empty title with a message that has text
        // keeps the error texts visible, with a blank title line.
        if ((dirtyFlags & 0x100L) != 0 && viewModelErrorEventGetMessage != null) {
                // read viewModel.errorEvent.getValue().getMessage().isEmpty()
                viewModelErrorEventGetMessageEmpty = viewModelErrorEventGetMessage.isEmpty();
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // title and message are both empty
                viewModelErrorEventGetTitleEmptyViewVISIBLE = viewModelErrorEventGetTitleEmptyView ?
                    viewModelErrorEventGetMessageEmpty :
                    false;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelErrorEventGetTitleEmptyViewVISIBLE) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // the error texts are hidden when both are empty
                viewModelErrorEventGetTitleEmptyViewGONEViewVISIBLE = viewModelErrorEventGetTitleEmptyViewVISIBLE ?
                    android.view.View.GONE :
                    android.view.View.VISIBLE;
                // the empty message is shown only when both are empty
                viewModelErrorEventGetMessageEmptyViewVISIBLEViewGONE = viewModelErrorEventGetTitleEmptyViewVISIBLE ?
                    android.view.View.VISIBLE :
                    android.view.View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyMessage.setVisibility(viewModelErrorEventGetMessageEmptyViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelErrorEventGetTitleEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorEventGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelErrorEventGetMessage);
        }
        // Only a full rebind (bit 0x4) attaches the listener, which happens after construction or
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.errorCodeRefreshButton.setOnClickListener(mCallback114);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback114 is the only callback; a click before any
        // view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickReloadData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
