/*
 * Binds the transmission-info row by mapping 19 views from the inflated layout into the base-class
 * fields and, on each binding pass, copying six strings from the data item into the value
 * TextViews. setData stores the item, sets dirty bit 0x1, notifies observers of property 5 and
 * requests a rebind, while invalidateAll replaces the flags with 0x2. executeBindings takes and
 * clears the flags under the lock. If either bit is set, it reads all six getters, which stay null
 * for a null item, and writes the results with TextViewBindingAdapter.setText. mDirtyFlags is the
 * only state these calls share, and every access to it is inside synchronized(this).
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemExternalTransmissionInfoBindingImpl extends ItemExternalTransmissionInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guidelines and labels have no bound text, so they get fixed slots 7 to 18 by
        // resource id; the root and the six value views take slots 0 to 6, which is why their tags
        // are cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.library_name_guideline, 7);
        sViewsWithIds.put(R.id.library_name_label, 8);
        sViewsWithIds.put(R.id.destination_guideline, 9);
        sViewsWithIds.put(R.id.destination_label, 10);
        sViewsWithIds.put(R.id.send_info_guideline, 11);
        sViewsWithIds.put(R.id.send_info_label, 12);
        sViewsWithIds.put(R.id.send_purpose_guideline, 13);
        sViewsWithIds.put(R.id.send_purpose_label, 14);
        sViewsWithIds.put(R.id.privacy_policy_guideline, 15);
        sViewsWithIds.put(R.id.privacy_policy_label, 16);
        sViewsWithIds.put(R.id.opt_out_guideline, 17);
        sViewsWithIds.put(R.id.opt_out_label, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemExternalTransmissionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root at 0, the six value texts at 1 to 6 and the twelve
        // id-mapped views at 7 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemExternalTransmissionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are picked in the superclass parameter order, for example destination
        // guideline 9, label 10 and value 2, then library name 7, 8 and 1. A wrong index binds the
        // wrong view, or throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags that slot mapping relied on, so they are not left on the value views and
        // root.
        this.destinationValue.setTag(null);
        this.libraryNameValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optOutValue.setTag(null);
        this.privacyPolicyValue.setTag(null);
        this.sendInfoValue.setTag(null);
        this.sendPurposeValue.setTag(null);
        setRootTag(root);
        // Makes the first pass write all six texts, as null values if setData has not been called
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all; it is assigned rather than OR'ed, so it replaces
                // the initial all-ones value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts, and any other id returns false. A value
        // for id 5 that is not an ExternalTransmissionInfoListItemData makes the cast throw
        // ClassCastException.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListItemData Data) {
        // The field is written before the flag is set, so the next pass that sees bit 0x1 also
        // reads the new item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the local field count is 0, so changes
        // inside an item never cause a rebind; only a new setData call does.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setData arriving during the pass sets a
            // new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSendInfo = null;
        java.lang.String dataSendPurpose = null;
        jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListItemData data = mData;
        java.lang.String dataPrivacyPolicy = null;
        java.lang.String dataLibraryName = null;
        java.lang.String dataDestinationName = null;
        java.lang.String dataOptOut = null;

        // The mask 0x3 covers both data-changed and invalidate-all: after construction the flags
        // are 0x2, after a later setData they are 0x3, and either value passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all six strings stay null, so each value view gets null text
                // rather than keeping text from an earlier item.
                if (data != null) {
                    // read data.sendInfo
                    dataSendInfo = data.getSendInfo();
                    // read data.sendPurpose
                    dataSendPurpose = data.getSendPurpose();
                    // read data.privacyPolicy
                    dataPrivacyPolicy = data.getPrivacyPolicy();
                    // read data.libraryName
                    dataLibraryName = data.getLibraryName();
                    // read data.destinationName
                    dataDestinationName = data.getDestinationName();
                    // read data.optOut
                    dataOptOut = data.getOptOut();
                }
        }
        // Uses the same mask as the read block, so the texts are written only in passes that just
        // read them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationValue, dataDestinationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryNameValue, dataLibraryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optOutValue, dataOptOut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyPolicyValue, dataPrivacyPolicy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendInfoValue, dataSendInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendPurposeValue, dataSendPurpose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
