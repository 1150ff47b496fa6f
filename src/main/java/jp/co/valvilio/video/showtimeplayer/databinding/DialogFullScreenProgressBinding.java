/*
 * Base type for the full-screen progress dialog layout, which exposes no child views or variables.
 * inflate builds the layout through the data binding library's default component and returns the
 * binding. It attaches the result to the given parent only when attachToRoot is true.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFullScreenProgressBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;

    public DialogFullScreenProgressBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogFullScreenProgressBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.dialog_full_screen_progress, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
