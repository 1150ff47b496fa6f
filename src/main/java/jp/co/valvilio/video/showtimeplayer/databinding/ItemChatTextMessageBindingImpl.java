/*
 * Implements the text chat row binding. setData stores the message data, sets dirty bit 0x2 and
 * requests a rebind, and executeBindings then copies the message and user name into the two text
 * views. A full invalidation uses bit 0x4 and rebinds the same way. The view model is kept only
 * for getViewModel, as no pass reads it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public class ItemChatTextMessageBindingImpl extends ItemChatTextMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemChatTextMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no id map: slot 2 becomes the message view, 1 the user name and 0 the
        // row layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatTextMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.chatTextMessage.setTag(null);
        this.chatTextUsername.setTag(null);
        this.liveChatTextLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text views receive values (null until data is set)
        // without waiting for setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Same variable ids as the stamp row: 43 for the view model, 5 for the data.
        if (43 == variableId) {
            setViewModel((LiveChatViewModel) variable);
        }
        else if (5 == variableId) {
            setData((TextMessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveChatViewModel ViewModel) {
        // No dirty bit or rebind, since changing the view model would not alter any bound text.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setData(@Nullable TextMessageData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Rebinding is requested after the bit is set, so the scheduled pass sees it.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMessage = null;
        java.lang.String dataUserName = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData data = mData;

        // Either bit in 0x6 triggers the pass; two setData calls both set bit 0x2, and whichever
        // pass runs next reads the latest mData.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null data object leaves both strings null, and they are still passed to
                // setText below.
                if (data != null) {
                    // read data.message
                    dataMessage = data.getMessage();
                    // read data.userName
                    dataUserName = data.getUserName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatTextMessage, dataMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatTextUsername, dataUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
