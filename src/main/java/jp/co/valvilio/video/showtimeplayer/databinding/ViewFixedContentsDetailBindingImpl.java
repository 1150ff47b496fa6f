/*
 * Binds the detail layout: a ConstraintLayout root holding one text view whose visibility follows
 * the model's detailTextVisible flag. setModel stores the model and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings copies and clears the bits under the lock and applies
 * the visibility when either bit is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewFixedContentsDetailBindingImpl extends ViewFixedContentsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so mapBindings needs no lookup tables.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFixedContentsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root and slot 1 is the detail text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewFixedContentsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.detailText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with 0x2 so the first pass sets the visibility even if setModel is never called.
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
        // Only id 26 is known and it goes to setModel; every other id returns false.
        if (26 == variableId) {
            setModel((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemDetailData Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is set before requestRebind so the scheduled pass sees the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemDetailData model = mModel;
        int modelBooleanVisibleGone = 0;
        boolean modelDetailTextVisible = false;

        // Mask 0x3 covers a new model or full invalidation. A null model leaves detailTextVisible
        // false, so the text is GONE; a model reporting true makes it VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read Model.detailTextVisible
                    modelDetailTextVisible = model.isDetailTextVisible();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDetailTextVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read Model.detailTextVisible ? View.VISIBLE : View.GONE
                modelBooleanVisibleGone = ((modelDetailTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only visibility is bound here; the text view's content is not set in this binding.
            this.detailText.setVisibility(modelBooleanVisibleGone);
        }
    }
    // bit set of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
