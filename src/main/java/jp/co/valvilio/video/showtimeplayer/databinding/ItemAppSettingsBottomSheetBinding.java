/*
 * Declares the binding for one radio-button row in a settings bottom sheet. It exposes the row's
 * AppCompatRadioButton and a single @Bindable data item.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AppSettingsBottomSheetItemData;

public abstract class ItemAppSettingsBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton itemRadioButton;
    /**
     * Null until setData is called. getData returns this field directly.
     */
    @Bindable
    public AppSettingsBottomSheetItemData mData;

    public ItemAppSettingsBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatRadioButton itemRadioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRadioButton = itemRadioButton;
    }

    /**
     * Implemented by the subclass, which stores the item and schedules a rebind.
     */
    public abstract void setData(@Nullable AppSettingsBottomSheetItemData data);

    @Nullable
    public AppSettingsBottomSheetItemData getData() {
        return mData;
    }
}
