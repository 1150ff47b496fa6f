/*
 * Declares the typed surface of a binding whose layout has a ConstraintLayout root and a
 * FixedContentsView. It holds six bindable variables with public fields and plain getters,
 * abstract setters for a subclass to implement, and the two view references fixed at construction.
 * The getters only return the stored fields; change tracking and view updates belong to the
 * subclass setters.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContentDetailSeriesViewBinding extends ViewDataBinding {

    /**
     * Set to zero in the static block, matching the 0 the subclass passes as _localFieldCount, so
     * no field-change listeners are registered.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Fields are public and can be written directly, but only the setters mark the binding dirty;
     * a direct write shows in the view only after some other change or invalidateAll triggers a
     * pass.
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
    /**
     * A boxed Boolean that may be null; the subclass turns null into false before handing it to
     * the view.
     */
    @androidx.databinding.Bindable
    public java.lang.Boolean mIsFromMonthlyPack;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView fixedContentsView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The subclass finds and casts the views before calling this; both references are final and
     * never replaced.
     */
    public FragmentContentDetailSeriesViewBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * Takes the boxed type so callers can pass null; the concrete setter stores it as given.
     */
    public abstract void setIsFromMonthlyPack(@Nullable java.lang.Boolean isFromMonthlyPack);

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

    /**
     * Returns the stored box rather than an unboxed value, so callers can still see null.
     */
    @Nullable
    public java.lang.Boolean getIsFromMonthlyPack() {
        return mIsFromMonthlyPack;
    }
}
