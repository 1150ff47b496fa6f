/*
 * Shows the text and text colour of a PLScheduleMonthlyDayOfWeekItemData in the text view of a
 * LinearLayout item. setData and invalidateAll raise bits in mDirtyFlags under the lock and ask
 * for a rebind. executeBindings later takes and clears those bits, reads both values from one data
 * snapshot and pushes them to the view in one pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPlScheduleMonthlyDayOfWeekBindingImpl extends ItemPlScheduleMonthlyDayOfWeekBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPlScheduleMonthlyDayOfWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 2 slots: 0 is the root
        // LinearLayout and 1 the text view. There are no included layouts and no id-only views, so
        // both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPlScheduleMonthlyDayOfWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: the data object is read plainly, so later changes inside
        // it are not seen until setData is called again.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs after both views are assigned, and overwrites the all-ones starting value of
        // mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Plain assignment is enough because 0x2 alone
                // already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding id of "data"
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayOfWeekItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayOfWeekItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks a new data object; OR keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the data property changed.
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
        // Copy and clear under the lock, so a setData arriving while views are being updated sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataText = null;
        int dataTextColor = 0;
        jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayOfWeekItemData data = mData;

        // 0x3 covers both a new data object and a full refresh. With null data the text stays null
        // and the colour stays 0, so the text view is emptied and given the fully transparent
        // colour 0x00000000.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.text
                    dataText = data.getText();
                    // read data.textColor
                    dataTextColor = data.getTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Colour and text come from the same data snapshot taken above.
            this.mboundView1.setTextColor(dataTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
