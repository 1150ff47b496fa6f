/*
 * Declares the binding for the date picker dialog layout and keeps its month and year NumberPicker
 * views as public fields. The constructor passes the observed-field count to ViewDataBinding and
 * stores the two pickers in the order given.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlScheduleDatePickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final NumberPicker monthNumberPicker;
    @NonNull
    public final NumberPicker yearNumberPicker;
    public FragmentPlScheduleDatePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker monthNumberPicker, NumberPicker yearNumberPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.monthNumberPicker = monthNumberPicker;
        this.yearNumberPicker = yearNumberPicker;
    }
}
