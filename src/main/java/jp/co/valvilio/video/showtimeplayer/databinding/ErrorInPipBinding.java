/*
 * Holds a typed, final handle to the text view that shows an error. The constructor stores it once
 * from the view a concrete subclass locates, and callers read errorText directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorInPipBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;

    @NonNull
    public final AppCompatTextView errorText;

    public ErrorInPipBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
    }
}
