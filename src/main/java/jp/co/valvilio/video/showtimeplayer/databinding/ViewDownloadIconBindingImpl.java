/*
 * Turns the current download model into the progress of a circular indicator. A new model sets
 * dirty bit 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings snapshots and
 * clears the bits under the lock and, when either is set, writes the model's percentage, or 0,
 * into the indicator. Only replacing the model or invalidating triggers a write, because no field
 * of the model is observed.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel;

public class ViewDownloadIconBindingImpl extends ViewDownloadIconBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon gets slot 2 by id. The root container takes slot 0 and the indicator slot 1
        // without an id entry, giving 3 slots in all.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ViewDownloadIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewDownloadIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            );
        this.container.setTag(null);
        // Both views were located by binding tag during mapping; their tags are reset once the
        // views are held in fields.
        this.progressIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the starting all-ones word. It lies inside the 0x3 mask,
                // so the indicator is written on the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending while any bit is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 26 returns false, telling the caller this binding has no such
        // variable.
        if (26 == variableId) {
            setModel((DownloadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DownloadModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 26, then asks for a rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every report is declined.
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
        DownloadModel model = mModel;
        int modelDownloadPercentageInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // For example, a model with percentage 75 gives setProgress(75), while a null
                // model resets the indicator to 0.
                if (model != null) {
                    // read model.downloadPercentageInt
                    modelDownloadPercentageInt = model.getDownloadPercentageInt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressIndicator.setProgress(modelDownloadPercentageInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
