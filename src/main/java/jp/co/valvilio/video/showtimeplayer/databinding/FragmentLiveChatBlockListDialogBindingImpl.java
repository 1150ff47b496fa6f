/*
 * Connects the block list dialog's close and save buttons to its view model. setViewModel stores
 * the model, sets bit 0x1 and requests a rebind. executeBindings then takes the flags under the
 * lock and, if a model is present, installs click listeners that call onClickClose and onClickSave
 * on it. Nothing is observed, so onFieldChange never reports a change.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds layout/fragment_live_chat_block_list_dialog.xml: slot 0 is the root; the views with ids follow.
 */
public class FragmentLiveChatBlockListDialogBindingImpl extends FragmentLiveChatBlockListDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 to 3 match the casts of bindings[1] to bindings[3] into blockList, closeButton
        // and saveButton.
        sViewsWithIds.put(R.id.block_list, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentLiveChatBlockListDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root slot plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveChatBlockListDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs the listener check even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 43 is the view model's variable id; any other id is refused with false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 43, so anything watching this binding sees the new view
        // model.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock keeps a setViewModel call made
            // during binding from being lost.
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel viewModel = mViewModel;
        // 0x3 covers both the view model bit and the invalidateAll bit. For example, invalidateAll
        // with no model set leaves 0x2, which passes the mask, but the null check then skips the
        // listeners.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:onClick="@{() -> viewModel.onClickClose()}" and "@{() -> viewModel.onClickSave()}"
            this.closeButton.setOnClickListener(v -> viewModel.onClickClose());
            // Each lambda captures the model read at the start of this pass, so a later
            // setViewModel takes effect only once the next pass replaces these listeners.
            this.saveButton.setOnClickListener(v -> viewModel.onClickSave());
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
