/*
 * Declares the public face of the episode view binding: final references to five views, set once
 * in the constructor, and five bindable inputs (a download view model, an exo player view model,
 * an info view model, a player type and a sub-info adapter). A concrete subclass stores those
 * inputs through the abstract setters. Callers get an instance from inflate, which inflates
 * fragment_episode_view with the default binding component, and then push inputs through the
 * setters. Each getter returns whatever was last stored, or null before it is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class FragmentEpisodeViewBinding extends ViewDataBinding {
    /**
     * Public so the subclass setter can assign it directly; read back through
     * getDownloadViewModel.
     */
    @Bindable
    public DownloadViewModel mDownloadViewModel;
    @Bindable
    public RTVExoPlayerViewModel mExoPlayerViewModel;
    @Bindable
    public PlayerInfoViewModel mInfoViewModel;
    @Bindable
    public PlayerViewActivity.PlayerType mPlayerType;
    @Bindable
    public FixedContentsView.SubInfoAdapter mSubInfoAdapter;
    @NonNull
    public final CastPlaybackView castPlaybackView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FixedContentsView fixedContentsView;
    @NonNull
    public final VodPlaybackView playbackView;
    /**
     * Held only as a layout reference: the implementation finds it through its id map, and
     * executeBindings never writes to it.
     */
    @NonNull
    public final View playbackViewCriteria;

    /**
     * _localFieldCount tells the base class how many observed fields to track; the implementation
     * passes 2, for its two LiveData registrations.
     */
    public FragmentEpisodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CastPlaybackView castPlaybackView,
            ConstraintLayout container, FixedContentsView fixedContentsView, VodPlaybackView playbackView, View playbackViewCriteria) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castPlaybackView = castPlaybackView;
        this.container = container;
        this.fixedContentsView = fixedContentsView;
        this.playbackView = playbackView;
        this.playbackViewCriteria = playbackViewCriteria;
    }

    /**
     * The subclass implementation also sets a dirty bit and requests a rebind, so the value
     * reaches the views on the next binding pass rather than at once.
     */
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel exoPlayerViewModel);

    public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

    public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

    public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);

    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public RTVExoPlayerViewModel getExoPlayerViewModel() {
        return mExoPlayerViewModel;
    }

    @Nullable
    public PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Nullable
    public PlayerViewActivity.PlayerType getPlayerType() {
        return mPlayerType;
    }

    @Nullable
    public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
        return mSubInfoAdapter;
    }

    /**
     * root and attachToRoot have the same meaning as in LayoutInflater.inflate; inflateInternal's
     * generic return supplies the cast to this type.
     */
    @NonNull
    public static FragmentEpisodeViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_episode_view, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
