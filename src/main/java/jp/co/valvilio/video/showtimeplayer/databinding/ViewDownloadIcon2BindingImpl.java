/*
 * Binds a download model's percentage to a circular progress indicator. setModel stores the model,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears both bits and, if either was set, reads the percentage and writes it to the indicator.
 * The model itself is not observed, so a later change inside the same model reaches the view only
 * after setModel or invalidateAll is called again.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewDownloadIcon2BindingImpl extends ViewDownloadIcon2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon has an id entry, in slot 2. Slot 0 is the root container and slot 1 is the
        // progress indicator.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ViewDownloadIcon2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewDownloadIcon2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no LiveData or observable field is watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            );
        this.container.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(root);
        // The first pass runs even without a model, leaving the indicator at 0.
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
        // 26 is the model's variable id, which is also passed to notifyPropertyChanged below; any
        // other id returns false.
        if (26 == variableId) {
            setModel((jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Or-ing keeps a pending full refresh (0x2) while adding the model bit.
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
        // Snapshot and clear together, so a setModel call during the bind schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel model = mModel;
        int modelDownloadPercentageInt = 0;

        // The 0x3 mask covers both a new model and a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the percentage at 0, so clearing the model empties the
                // indicator. A model reporting 42 gives setProgress(42).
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
