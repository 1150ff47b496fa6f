/*
 * Fills the live time info row from its data object. setData records the object, sets dirty bit
 * 0x1, notifies listeners and requests a rebind; executeBindings later copies the title into label
 * and the live time text into information. Bit 0x2 stands for invalidateAll, and either bit makes
 * the next pass rewrite both views. The flags are read and cleared under the object's lock before
 * any view is touched, so a setData arriving mid-pass sets fresh bits for the following pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFixedContentsLiveTimeInfoBindingImpl extends ViewFixedContentsLiveTimeInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id: the three slots come from the layout's binding tags, root at
        // 0, label at 1, information at 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewFixedContentsLiveTimeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFixedContentsLiveTimeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.information.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 5 goes through setData, so setting it by id also marks the flags and requests a
        // rebind.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemLiveTimeInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemLiveTimeInfoData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 5 changed.
        notifyPropertyChanged(5);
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
        String dataTitle = null;
        String dataLiveTimeInfo = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemLiveTimeInfoData data = mData;

        // Mask 0x3 covers the data bit and the invalidate bit. Example: data with title "A" and
        // liveTimeInfo "B" shows A in label and B in information. A null data object leaves both
        // strings null, so both views end up with no text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.liveTimeInfo
                    dataLiveTimeInfo = data.getLiveTimeInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.information, dataLiveTimeInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
