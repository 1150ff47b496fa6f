/*
 * Binds a ConstraintLayout root that includes two child layouts, a message input and a nickname
 * editor, and hands one LiveChatViewModel down to both. mDirtyFlags records what is stale: a child
 * change (0x1, 0x2), a new view model (0x4) or a full invalidation (0x8). executeBindings takes
 * and clears those flags under the lock. It passes the view model to both children only on 0x4 or
 * 0x8, then runs the children's own pending bindings. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to the two children, so they stay in step with this binding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class LiveChatInputTextLayoutBindingImpl extends LiveChatInputTextLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: index 0 is the root, and the two included layouts take slots 1 and 2,
        // matching the size mapBindings is given below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The includes hang off slot 0, the root, and their bindings land in slots 1 and 2, which
        // the private constructor casts to the two child binding types.
        sIncludes.setIncludes(0, 
            new String[] {"live_chat_input_message_layout", "live_chat_input_edit_nickname_layout"},
            new int[] {1, 2},
            new int[] {jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_message_layout,
                jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_edit_nickname_layout});
        // No extra id-only views need lookup, so only the root and the two includes are mapped.
        sViewsWithIds = null;
    }

    public LiveChatInputTextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveChatInputTextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: observed slots 0 and 1 are the two child bindings, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputEditNicknameLayoutBinding) bindings[2]
            );
        this.inputLayout.setTag(null);
        setContainedBinding(this.inputMessageLayout);
        setContainedBinding(this.inputNicknameLayout);
        setRootTag(root);
        // Marks everything stale so the first executeBindings pushes the current view model, even
        // if it is null, into both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x8 alone; executeBindings' mask
                // 0xc still covers it, so the view model is re-sent to the children.
                mDirtyFlags = 0x8L;
        }
        // This class's flags do not cover the children's own views, so each child is invalidated
        // separately.
        inputMessageLayout.invalidateAll();
        inputNicknameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts as pending if any one of the three levels has it: own flags, then
        // each child.
        if (inputMessageLayout.hasPendingBindings()) {
            return true;
        }
        if (inputNicknameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is recognised; any other id returns false so the caller knows nothing was set
        // here.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Fires the change for the @Bindable viewModel property under the same id 43 that
        // setVariable accepts.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so the LiveData they observe follows this binding's
        // lifecycle.
        inputMessageLayout.setLifecycleOwner(lifecycleOwner);
        inputNicknameLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputMessageLayout((jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding) object, fieldId);
            case 1 :
                return onChangeInputNicknameLayout((jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputEditNicknameLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputMessageLayout(jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding InputMessageLayout, int fieldId) {
        // Only fieldId 0 marks the child dirty (0x1); returning true tells the caller a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputNicknameLayout(jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputEditNicknameLayoutBinding InputNicknameLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while bindings run sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
        // 0xc is 0x4 | 0x8: the children are given the view model only when it changed or
        // everything was invalidated, not on child-only flags 0x1 or 0x2.
        if ((dirtyFlags & 0xcL) != 0) {
            this.inputMessageLayout.setViewModel(viewModel);
            this.inputNicknameLayout.setViewModel(viewModel);
        }
        // Runs after the view model hand-off so each child binds against the model it was just
        // given.
        executeBindingsOn(inputMessageLayout);
        executeBindingsOn(inputNicknameLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputMessageLayout
        flag 1 (0x2L): inputNicknameLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
