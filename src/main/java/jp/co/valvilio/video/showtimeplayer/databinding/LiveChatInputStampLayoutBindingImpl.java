/*
 * Binds the stamp input layout, whose only expression passes the view model to the included
 * message input binding. That nested binding is registered as local field 0, so a change in it
 * reaches onFieldChange. Invalidation, pending-binding checks, the lifecycle owner and each
 * executeBindings pass are all passed on to the nested binding. Dirty bits: 0x1 means the nested
 * binding changed, 0x2 means a new view model and 0x4 means invalidate all.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;

public class LiveChatInputStampLayoutBindingImpl extends LiveChatInputStampLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots match the bindings array size. The include belongs to slot 0, the root, and
        // takes slot 1, inflated from live_chat_input_message_layout.
        sIncludes =  new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"live_chat_input_message_layout"},
             new int[]{1}, new int[]{R.layout.live_chat_input_message_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categories_tab_layout, 2);
        sViewsWithIds.put(R.id.stamps_view_pager, 3);
        sViewsWithIds.put(R.id.stamps_list, 4);
    }
    private long mDirtyFlags = -1L;


    public LiveChatInputStampLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveChatInputStampLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the single local field, slot 0, which is the contained
        // message binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Registers the nested binding as local field 0, which is how its changes reach
        // onFieldChange.
        setContainedBinding(this.inputMessageLayout);
        this.liveChatStampsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding too, so one call refreshes both levels.
        inputMessageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested binding needs a rebind, even if this binding's
        // own flags are clear.
        if (inputMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same variable id 43 as the nested message binding and accepts no other.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down because the nested binding observes LiveData, and its updates
        // depend on having a lifecycle owner.
        inputMessageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputMessageLayout((jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputMessageLayout(jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding InputMessageLayout, int fieldId) {
        // Only fieldId 0 marks bit 0x1. executeBindings does not push the view model for that bit,
        // because its mask is 0x6.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
        // 0x6 is a new view model (0x2) or a full invalidation (0x4). Only then is the nested
        // binding's view model replaced.
        if ((dirtyFlags & 0x6L) != 0) {

            inputMessageLayout.setViewModel(viewModel);
        }
        // Runs the nested binding's pending updates on every pass, whichever bits were set.
        executeBindingsOn(inputMessageLayout);
    }
    /* flag mapping
        flag 0 (0x1L): inputMessageLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
