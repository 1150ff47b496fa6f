/*
 * Declares the typed view fields and two bindable variables, requireHeader and infoViewModel, for
 * the fragment_dead_unext_content_info layout, and inflates that layout into its binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;

public abstract class FragmentDeadUnextContentInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView emptyMessage;
    @NonNull
    public final MaterialButton loginBtn;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the last value given to setRequireHeader; the implementation reads null as false and
     * then hides the app bar.
     */
    @Bindable
    public Boolean mRequireHeader;

    /**
     * The view model that receives login button clicks; the implementation reads it at click time,
     * so replacing it takes effect on the next click without a rebind.
     */
    @Bindable
    public PlayerInfoViewModel mInfoViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the views come from
     * the subclass's bindings array.
     */
    public FragmentDeadUnextContentInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appbar, ConstraintLayout container,
            MaterialTextView emptyMessage, MaterialButton loginBtn, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.container = container;
        this.emptyMessage = emptyMessage;
        this.loginBtn = loginBtn;
        this.toolbar = toolbar;
    }

    public abstract void setRequireHeader(@Nullable Boolean requireHeader);

    public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

    @Nullable
    public Boolean getRequireHeader() {
        return mRequireHeader;
    }

    @Nullable
    public PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    /**
     * Inflates fragment_dead_unext_content_info with the default binding component, optionally
     * attaching it to root.
     */
    @NonNull
    public static FragmentDeadUnextContentInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dead_unext_content_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
