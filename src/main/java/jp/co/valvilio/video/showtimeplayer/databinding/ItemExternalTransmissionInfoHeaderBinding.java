/*
 * Holds the header row views, a description text and a help text, together with one bindable
 * header item. The item is set through the abstract setData, and getData returns it, or null
 * before it is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListHeaderItemData;

public abstract class ItemExternalTransmissionInfoHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView externalTransmissionInfoDescription;

    @NonNull
    public final AppCompatTextView externalTransmissionInfoHelp;

    @Bindable
    public ExternalTransmissionInfoListHeaderItemData mData;

    /**
     * Both parameters are AppCompatTextView, so swapping description and help would compile but
     * bind the wrong view.
     */
    public ItemExternalTransmissionInfoHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView externalTransmissionInfoDescription,
        AppCompatTextView externalTransmissionInfoHelp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalTransmissionInfoDescription = externalTransmissionInfoDescription;
        this.externalTransmissionInfoHelp = externalTransmissionInfoHelp;
    }

    public abstract void setData(@Nullable ExternalTransmissionInfoListHeaderItemData data);

    @Nullable
    public ExternalTransmissionInfoListHeaderItemData getData() {
        return mData;
    }
}
