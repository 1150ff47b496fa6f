/*
 * Abstract binding that exposes one MaterialTextView, received from the subclass constructor and
 * stored unchanged, and has no bindable variables.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemPlScheduleDailyDateInformationBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView plScheduleInformationText;

    /**
     * _localFieldCount is forwarded as is; the subclass passes 0.
     */
    public ItemPlScheduleDailyDateInformationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialTextView plScheduleInformationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.plScheduleInformationText = plScheduleInformationText;
    }
}
