/*
 * Shows a chat toggle whose arrow icon tracks the LiveData viewModel.liveChatVisible and whose
 * root forwards taps to the view model. Setting the view model, a LiveData change and
 * invalidateAll each OR a bit into mDirtyFlags under the object lock, then ask for a rebind.
 * executeBindings takes those bits and applies only the work they cover. The click path runs
 * through mCallback into _internalCallbackOnClick. That method re-reads mViewModel at tap time, so
 * replacing the view model takes effect for taps at once, even before any rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds layout/live_chat_toggle_button.xml: slot 0 is the root; included layouts and views follow.
 * A tap on the root opens or closes the chat (viewModel.onChatButtonClicked()); the open/close icon
 * follows viewModel.liveChatVisible.
 */
public class LiveChatToggleButtonBindingImpl extends LiveChatToggleButtonBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: icon_chat to 1 and
        // icon_open_close_toggle to 2. Slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_chat, 1);
        sViewsWithIds.put(R.id.icon_open_close_toggle, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public LiveChatToggleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveChatToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 reserves one observable slot, slot 0, which executeBindings fills with the
        // liveChatVisible LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag and then recording this binding on the root lets the root be
        // traced back to this binding later.
        setRootTag(root);
        // listeners
        mCallback = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initial value with just 0x4. Because 0x4 falls inside the
        // 0x7 mask, the first pass both attaches the click listener and picks the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Any earlier bits are discarded, because 0x4
                // alone already forces every step of executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is the only variable this layout accepts. Any other id returns false so callers
        // can tell it was ignored. A non-null value of the wrong type throws ClassCastException at
        // the cast.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read liveChatVisible from the new view model and
            // re-register its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every other slot reports no change.
                return onChangeViewModelLiveChatVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveChatVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiveChatVisible, int fieldId) {
        // The LiveData observer reports field id 0. Returning true sets bit 0x1 and tells the base
        // class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Any change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiveChatVisible = null;
        boolean viewModelLiveChatVisibleGetValue = false;
        int viewModelLiveChatVisibleIconOpenCloseToggle = 0;

        // Example: after setViewModel with liveChatVisible holding true, dirtyFlags is 0x2. 0x2 &
        // 0x7 is nonzero, so the value is read and the rotation drawable is chosen. 0x2 & 0x4 is
        // 0, so the listener is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liveChatVisible
                    viewModelLiveChatVisible = viewModel.getLiveChatVisible();
                }
                // Moves slot 0's observer to the current LiveData, or drops it when the view model
                // or the LiveData is null. Later value changes then arrive through onFieldChange.
                updateLiveDataRegistration(0, viewModelLiveChatVisible);
                if (viewModelLiveChatVisible != null) {
                    // read viewModel.liveChatVisible.getValue()
                    viewModelLiveChatVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveChatVisible.getValue());
                }
                // read viewModel.liveChatVisible.getValue() ? arrow up (close) : arrow down (open)
                viewModelLiveChatVisibleIconOpenCloseToggle = ((viewModelLiveChatVisibleGetValue) ? (R.drawable.ic_arrow_down_color_link_rotation) : (R.drawable.ic_arrow_down_color_link));
        }
        // Only a full invalidate attaches the listener, since mCallback never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.iconOpenCloseToggle.setImageResource(viewModelLiveChatVisibleIconOpenCloseToggle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;
        // A tap made while no view model is set does nothing. sourceId is not checked because this
        // layout has one callback.
        if (viewModel != null) {
            viewModel.onChatButtonClicked();
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveChatVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
