/*
 * Concrete binding for the report-user dialog: it maps the inflated view tree into fields and
 * pushes the message string into the message text view. A setter records its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits were set. The message view's visibility comes from
 * whether the string is empty.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem;

public class FragmentLiveChatReportUserDialogBindingImpl extends FragmentLiveChatReportUserDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have an ID but no binding tag to their slots in the bindings array; slots 0
     * (root) and 1 (message text) are found by tag, giving seven slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_report_separator_line, 2);
        sViewsWithIds.put(R.id.btn_report, 3);
        sViewsWithIds.put(R.id.btn_block, 4);
        sViewsWithIds.put(R.id.btn_block_separator_line, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a changed message and 0x8 a full invalidation; starting at all-ones keeps the
     * binding pending until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveChatReportUserDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLiveChatReportUserDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: slot 4 is the block button, 3 the report button, 6
        // cancel, 2 and 5 the separators, and 1 the tagged message text.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (View) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (View) bindings[2], (AppCompatTextView) bindings[1]);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);

        // Makes the first executeBindings apply the message even if setMessage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Dispatches a variable id to its setter and returns false for ids this layout doesn't
        // declare; a value of the wrong class fails the cast.
        if (25 == variableId) {
            setMessage((String) variable);
        } else if (42 == variableId) {
            setUserName((String) variable);
        } else if (5 == variableId) {
            setData((LiveChatAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveChatAdapterItem Data) {
        this.mData = Data;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // a change made during a rebind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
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
        String message = mMessage;
        boolean messageIsEmpty = false;
        int messageVisibility = 0;

        // 0x9 covers both a message change (0x1) and invalidateAll (0x8). Example: null gives
        // messageIsEmpty false, so the view is VISIBLE with no text; "" gives true, so it is GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            messageIsEmpty = (message != null) ? message.isEmpty() : false;
            if ((dirtyFlags & 0x9L) != 0) {
                if (messageIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // An empty message hides the text view
            messageVisibility = messageIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
            this.messageText.setVisibility(messageVisibility);
        }
    }
}
