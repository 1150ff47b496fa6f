/*
 * Declares the typed view fields and the requireHeader variable for the dead-content info layout,
 * and inflates that layout into its binding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentDeadContentInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView deadDetailsMessage;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the last value given to setRequireHeader; the implementation reads null as false and
     * then hides the app bar.
     */
    @Bindable
    public Boolean mRequireHeader;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the views come from
     * the subclass's bindings array.
     */
    public FragmentDeadContentInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appbar, ConstraintLayout container,
            MaterialTextView deadDetailsMessage, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.container = container;
        this.deadDetailsMessage = deadDetailsMessage;
        this.toolbar = toolbar;
    }

    public abstract void setRequireHeader(@Nullable Boolean requireHeader);

    @Nullable
    public Boolean getRequireHeader() {
        return mRequireHeader;
    }

    /**
     * Inflates fragment_dead_content_info with the default binding component, optionally attaching
     * it to root.
     */
    @NonNull
    public static FragmentDeadContentInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dead_content_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
