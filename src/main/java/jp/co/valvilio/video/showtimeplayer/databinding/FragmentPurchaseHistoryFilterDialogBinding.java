/*
 * Holds the filter dialog's view references and its bindable HomeViewModel, and leaves
 * setViewModel to a subclass that also reacts to the change. The constructor only stores the views
 * it is given once the layout has been mapped. The fields are final, so they stay fixed for the
 * binding's lifetime.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class FragmentPurchaseHistoryFilterDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout filterChromeCast;
    @NonNull
    public final LinearLayout filterViewable;
    @NonNull
    public final View separatorLine;
    @NonNull
    public final MaterialCheckBox supportChromeCastCheckbox;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final MaterialCheckBox viewableCheckbox;
    // variables
    @Bindable
    public HomeViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentPurchaseHistoryFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout filterChromeCast
        , LinearLayout filterViewable
        , View separatorLine
        , MaterialCheckBox supportChromeCastCheckbox
        , AppCompatTextView title
        , MaterialCheckBox viewableCheckbox
    ) {
        // The local field count tells the base class how many observable slots to allocate for
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.filterChromeCast = filterChromeCast;
        this.filterViewable = filterViewable;
        this.separatorLine = separatorLine;
        this.supportChromeCastCheckbox = supportChromeCastCheckbox;
        this.title = title;
        this.viewableCheckbox = viewableCheckbox;
    }

    /**
     * An implementation stores the model in mViewModel, which getViewModel returns, and requests a
     * rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        // Returns the last model set, which is null until setViewModel runs.
        return mViewModel;
    }
}
