/*
 * Holds final references to the alert dialog's message text, positive button and scroll view, each
 * set once in the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlertDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView dialogMessage;

    @NonNull
    public final AppCompatTextView dialogPositiveButton;

    @NonNull
    public final ScrollView dialogScrollView;

    /**
     * The subclass passes views it has already located, in this parameter order, along with the
     * local field count for ViewDataBinding.
     */
    public FragmentAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView dialogMessage,
            AppCompatTextView dialogPositiveButton, ScrollView dialogScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogMessage = dialogMessage;
        this.dialogPositiveButton = dialogPositiveButton;
        this.dialogScrollView = dialogScrollView;
    }
}
