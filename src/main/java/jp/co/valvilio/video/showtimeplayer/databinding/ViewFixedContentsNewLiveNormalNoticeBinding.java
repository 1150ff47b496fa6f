/*
 * Declares the new live normal notice row: an arrow image, a label and a message text view, plus
 * two bindable variables, a player info view model and the notice data. Subclasses implement both
 * setters. The getters only read back mViewModel and mData, so either returns null until its
 * setter runs. inflate creates the row from view_fixed_contents_new_live_normal_notice with the
 * default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ViewFixedContentsNewLiveNormalNoticeBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        // No observable fields are watched, so edits inside the data or view model reach the views
        // only through another setter call.
        LOCAL_FIELD_COUNT = 0;
    }
    //--------------------------------------------------
    // @ Bind
    //--------------------------------------------------
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrow;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView message;
    //--------------------------------------------------
    // @ Variable
    //--------------------------------------------------
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mViewModel;
    /**
     * The subclass reads this for the message text and the label visibility, and passes it to the
     * view model when the row is tapped.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData mData;
    //--------------------------------------------------
    // @ Constructor
    //--------------------------------------------------
    public ViewFixedContentsNewLiveNormalNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrow
        , androidx.appcompat.widget.AppCompatTextView label
        , androidx.appcompat.widget.AppCompatTextView message
    ) {
        // label and message share one type, so a caller that swaps them still compiles and binds
        // each to the other's role.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.label = label;
        this.message = message;
    }
    //--------------------------------------------------
    // @ Setter
    //--------------------------------------------------
    public abstract void setViewModel(@androidx.annotation.Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel);
    public abstract void setData(@androidx.annotation.Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData data);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData getData() {
        return mData;
    }

    @NonNull
    public static ViewFixedContentsNewLiveNormalNoticeBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters and the row is not added
        // to it.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_new_live_normal_notice, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
