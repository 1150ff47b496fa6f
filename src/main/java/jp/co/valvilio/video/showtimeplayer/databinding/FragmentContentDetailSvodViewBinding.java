/*
 * Declares the typed surface of a binding whose layout has a ConstraintLayout root and one
 * FixedContentsView. It holds five bindable variables as public fields with plain getters and
 * abstract setters for a subclass. The static inflate method builds a binding from the
 * fragment_content_detail_svod_view layout resource. Getters only return what is stored; dirty
 * tracking and pushing values into the view live in the subclass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContentDetailSvodViewBinding extends ViewDataBinding {

    /**
     * Fixed at zero in the static block: this binding observes no fields, matching the 0 the
     * subclass passes to the constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Public and writable directly, yet only the subclass setters set a dirty bit, so a bare field
     * write does not by itself update the view.
     */
    @androidx.databinding.Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel mDownloadViewModel;
    @androidx.databinding.Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mInfoViewModel;
    @androidx.databinding.Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel mContentDetailViewModel;
    @androidx.databinding.Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType mPlayerType;
    @androidx.databinding.Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter mSubInfoAdapter;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView fixedContentsView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The two views are passed in already found and cast by position; both fields are final for
     * the binding's lifetime.
     */
    public FragmentContentDetailSvodViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView fixedContentsView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fixedContentsView = fixedContentsView;
    }
    public abstract void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel);
    public abstract void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel PlayerInfoViewModel);
    public abstract void setContentDetailViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel ContentDetailViewModel);
    public abstract void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType);
    public abstract void setSubInfoAdapter(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter SubInfoAdapter);

    /**
     * Inflates the layout through ViewDataBinding.inflateInternal with the default binding
     * component and returns it as this abstract type. With attachToRoot true, the new view is
     * added to root; root may be null, and then no parent is attached.
     */
    @NonNull
    public static FragmentContentDetailSvodViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_svod_view, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The getters return the fields as stored, null included, with no unboxing or copying here.
     */
    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel getContentDetailViewModel() {
        return mContentDetailViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType getPlayerType() {
        return mPlayerType;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
        return mSubInfoAdapter;
    }
}
