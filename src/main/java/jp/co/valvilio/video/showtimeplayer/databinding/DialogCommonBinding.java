/*
 * Holds typed, final handles to the four text views of a common dialog: title, message, positive
 * action and negative action. A concrete subclass looks them up and passes them once to the
 * constructor. No variables or setters are declared, so text is set through the views directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonBinding extends ViewDataBinding {
    @NonNull
    public final TextView commonDialogMessage;

    @NonNull
    public final TextView commonDialogNegative;

    @NonNull
    public final TextView commonDialogPositive;

    @NonNull
    public final TextView commonDialogTitle;

    public DialogCommonBinding(Object bindingComponent, View root, int localFieldCount, TextView commonDialogMessage, TextView commonDialogNegative, TextView commonDialogPositive, TextView commonDialogTitle) {
        super(bindingComponent, root, localFieldCount);
        this.commonDialogMessage = commonDialogMessage;
        this.commonDialogNegative = commonDialogNegative;
        this.commonDialogPositive = commonDialogPositive;
        this.commonDialogTitle = commonDialogTitle;
    }
}
