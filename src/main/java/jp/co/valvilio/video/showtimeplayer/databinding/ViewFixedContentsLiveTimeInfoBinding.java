/*
 * Declares the live time info row: two public text views, information and label, and one bindable
 * data object whose title and live time text feed them. Subclasses supply setData, which is what
 * stores into mData. getData only reads that field back, so it returns null until setData has been
 * called. inflate builds the row from view_fixed_contents_live_time_info through the default
 * binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

/**
 * Fixed Contents Info Live Time Info
 */

public abstract class ViewFixedContentsLiveTimeInfoBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        // Zero observable fields are tracked, so the binding is never told of changes made inside
        // the data object; showing new values needs another setData call.
        LOCAL_FIELD_COUNT = 0;
    }
    //--------------------------------------------------
    // @ Bind
    //--------------------------------------------------
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView information;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    //--------------------------------------------------
    // @ Variable
    //--------------------------------------------------
    @Bindable
    public FixedContentsView.FixedContentItemLiveTimeInfoData mData;
    //--------------------------------------------------
    // @ Constructor
    //--------------------------------------------------
    public ViewFixedContentsLiveTimeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView information
        , androidx.appcompat.widget.AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stores the two text views in the order given; both share one type, so passing them
        // swapped still compiles and binds the wrong view.
        this.information = information;
        this.label = label;
    }
    //--------------------------------------------------
    // @ Setter
    //--------------------------------------------------
    public abstract void setData(@androidx.annotation.Nullable FixedContentsView.FixedContentItemLiveTimeInfoData data);

    @Nullable
    public FixedContentsView.FixedContentItemLiveTimeInfoData getData() {
        // Null before any setData call or after setData(null).
        return mData;
    }

    @NonNull
    public static ViewFixedContentsLiveTimeInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the returned
        // binding's view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_time_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
