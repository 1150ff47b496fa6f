/*
 * Binds a FreeSearchSubGenreListItemData to the root layout's background, choosing an enabled or a
 * disabled drawable from the item's enabled LiveData. setData stores the item and marks it dirty.
 * The binding pass reads the item's LiveData, registers it in observer slot 0 and unboxes its
 * current value. When that LiveData later changes, onFieldChange marks the slot dirty, so the next
 * pass reapplies the background. The dirty bits are shared between these paths and guarded by
 * synchronizing on the instance.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewFreeSearchSubgenreConditionItemBindingImpl extends ViewFreeSearchSubgenreConditionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * text_label sits in slot 1 by id; only the root, in slot 0, is found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_label, 1);
    }

    public ViewFreeSearchSubgenreConditionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves observer slot 0 for the item's enabled LiveData.
     */
    private ViewFreeSearchSubgenreConditionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, which falls inside the binding mask 0x7, so a full pass runs.
     */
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

    /**
     * Only id 5 is accepted and forwarded to setData; other ids return false. A value of the wrong
     * type for id 5 throws ClassCastException, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchSubGenreListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before 0x2 is set, so the pass that follows sees the new item.
     * Listeners are then notified of property 5.
     */
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchSubGenreListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field; a change reported for any other slot is ignored and
     * answered with false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value changed: this marks 0x1 and returns true so a rebind
     * follows. Any other field id changes nothing.
     */
    private boolean onChangeDataEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DataEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when any of 0x1, 0x2 or 0x4 is dirty, recomputing everything from the current item.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps changes that arrive mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchSubGenreListItemData data = mData;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataEnabled = null;
        java.lang.Boolean dataEnabledAndroidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue = false;
        android.graphics.drawable.Drawable contentLayoutAndroidAppCompatContentResAppCompatResourcesGetDrawableContentLayoutGetContextDataEnabledGetValueR__drawable__bg_free_search_subgenre_condition_item__R__drawable__bg_free_search_subgenre_condition_item_disable = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (data != null) {
                    // read data.enabled
                    dataEnabled = data.isEnabled();
                }
                // Called even with a null LiveData, so switching to a null item, or to one whose
                // enabled is null, drops the old observer. A new LiveData replaces the previous
                // one in slot 0.
                updateLiveDataRegistration(0, dataEnabled);


                // A null LiveData and a null current value both leave the boxed value null.
                if (dataEnabled != null) {
                    // read data.enabled.getValue()
                    dataEnabledAndroidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue = dataEnabled.getValue();
                }
                // read ViewDataBinding.safeUnbox(data.enabled.getValue())
                androidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue = ViewDataBinding.safeUnbox(dataEnabledAndroidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(data.enabled.getValue()) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_free_search_subgenre_condition_item) : androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_free_search_subgenre_condition_item_disable)
                contentLayoutAndroidAppCompatContentResAppCompatResourcesGetDrawableContentLayoutGetContextDataEnabledGetValueR__drawable__bg_free_search_subgenre_condition_item__R__drawable__bg_free_search_subgenre_condition_item_disable = (androidDatabindingViewDataBindingSafeUnboxDataEnabledGetValue) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_free_search_subgenre_condition_item) : androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_free_search_subgenre_condition_item_disable);
        }
        // Example: enabled holding true gives bg_free_search_subgenre_condition_item. False, null,
        // a null LiveData or a null item all unbox to false and give
        // bg_free_search_subgenre_condition_item_disable.
        if ((dirtyFlags & 0x7L) != 0) {

            // The chosen drawable is resolved from the layout's own context on each pass, not
            // cached.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutAndroidAppCompatContentResAppCompatResourcesGetDrawableContentLayoutGetContextDataEnabledGetValueR__drawable__bg_free_search_subgenre_condition_item__R__drawable__bg_free_search_subgenre_condition_item_disable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.enabled
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): !ViewDataBinding.safeUnbox(data.enabled.getValue())
        flag 4 (0x10L): ViewDataBinding.safeUnbox(data.enabled.getValue())
    flag mapping end*/
}
