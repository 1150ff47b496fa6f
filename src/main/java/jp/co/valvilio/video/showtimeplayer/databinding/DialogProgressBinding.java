/*
 * Declares the views and bindable values of a progress dialog: a title, a content text, a linear
 * progress indicator, a divider, and a button area with negative, close and positive buttons.
 * Title and description are held in mTitle and mDescription. The abstract setters let a subclass
 * store those values and schedule the view updates, while the getters just return the stored
 * values. inflate creates the layout through the library's default component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogProgressBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;

    @NonNull
    public final LinearLayout buttonArea;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MaterialButton tvDialogClose;

    /**
     * Set this through setDescription rather than directly. A direct write raises no dirty bit, so
     * the view keeps its old text until some other change forces a rebind.
     */
    @Bindable
    public CharSequence mDescription;

    @NonNull
    public final MaterialTextView tvDialogContent;

    @NonNull
    public final MaterialButton tvDialogNegative;

    @NonNull
    public final MaterialButton tvDialogPositive;

    @NonNull
    public final LinearProgressIndicator tvDialogProgress;

    @NonNull
    public final MaterialTextView tvDialogTitle;

    /**
     * The same rule as for mDescription applies: go through setTitle so the title's dirty bit is
     * raised. A null title is passed to the title view as is.
     */
    @Bindable
    public CharSequence mTitle;

    public DialogProgressBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout buttonArea, View divider, LinearLayout linearLayout, MaterialButton tvDialogClose, MaterialTextView tvDialogContent, MaterialButton tvDialogNegative, MaterialButton tvDialogPositive, LinearProgressIndicator tvDialogProgress, MaterialTextView tvDialogTitle) {
        super(bindingComponent, root, localFieldCount);
        this.buttonArea = buttonArea;
        this.divider = divider;
        this.linearLayout = linearLayout;
        this.tvDialogClose = tvDialogClose;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogNegative = tvDialogNegative;
        this.tvDialogPositive = tvDialogPositive;
        this.tvDialogProgress = tvDialogProgress;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind. A null
     * description hides the content text there.
     */
    public abstract void setDescription(@Nullable CharSequence description);

    public abstract void setTitle(@Nullable CharSequence title);

    @Nullable
    public CharSequence getDescription() {
        return mDescription;
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.dialog_progress, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
