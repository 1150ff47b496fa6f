/*
 * Fills one free-content list row from a FreeContentListItemData: the title goes to the text view,
 * and the thumbnail URL goes to the image view along with a placeholder drawable. setData and
 * invalidateAll each put a bit into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock. If bit 0x1 (data) or bit 0x2 (full refresh) is set,
 * it reads the data and pushes both values to the views. mapBindings finds the row's three views
 * from the layout, since no includes or id-only views are declared.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListItemData;

/**
 * Binds layout/item_free_content_list.xml: the row's thumbnail and title from its data.
 */
public class ItemFreeContentListBindingImpl extends ItemFreeContentListBinding {

    /**
     * Null because the row has no included layouts and no views located by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // property name
    private static final int DATA = 5;

    public ItemFreeContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the thumbnail image and 2 the title text,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFreeContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing inside the data object is observed. A change made to it
        // later only shows after another setData or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if setData is never
        // called; with mData still null, both setters then receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-refresh bit 0x2, which executeBindings treats
                // like a data change.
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
        // Only DATA (5) is accepted; any other id returns false and changes nothing.
        if (DATA == variableId) {
            setData((FreeContentListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable FreeContentListItemData data) {
        this.mData = data;
        synchronized(this) {
            // OR keeps a pending full refresh: invalidateAll followed by setData leaves 0x2 | 0x1
            // = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers first, then requests the rebind, so the flag is already set when the
        // pass runs.
        notifyPropertyChanged(DATA);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock means a setData that arrives during this pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FreeContentListItemData data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataThumbnailUrl = null;

        // Mask 0x3 covers both bits. For example, flags 0x1 after setData gives 0x1 & 0x3 = 1, so
        // both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data both strings stay null and are still passed to the two setters,
                // which are not skipped.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getThumbnailUrl()
                    dataThumbnailUrl = data.getThumbnailUrl();
                }
            // The same rtv_placeholder_16_9 drawable is passed both as a resource id and as a
            // Drawable resolved through the image view's context on each pass.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
