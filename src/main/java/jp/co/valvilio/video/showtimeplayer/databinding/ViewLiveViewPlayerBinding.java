/*
 * Declares the binding for the view_live_view_player layout. It holds the player view, progress
 * bar, debug view, empty view and three nested bindings for included layouts, plus two bindable
 * view-model fields. Subclasses supply the setters that fill those fields and drive rebinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView;
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView;

public abstract class ViewLiveViewPlayerBinding extends ViewDataBinding {

    /**
     * Assigned once in the static block below and always 0.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Both fields are filled only by the abstract setters of a subclass; the getters return
     * whatever was stored, which is null until then.
     */
    @Bindable
    public RTVExoPlayerViewModel mExoPlayerViewModel;
    @Bindable
    public PlayerInfoViewModel mInfoViewModel;

    @NonNull
    public final PlayerDebugInfoView debugView;
    @NonNull
    public final ViewDoubleTapElementsBinding doubleTapLayout;
    @NonNull
    public final View empty;
    @NonNull
    public final ViewNewLiveOverlayBinding livePlaybackOverlayLayout;
    @NonNull
    public final ViewPlaybackSubListBinding playbackSubInfo;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ProgressBar progressBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewLiveViewPlayerBinding(Object DataBindingComponent, View Root, int localFieldCount
        , PlayerDebugInfoView debugView
        , ViewDoubleTapElementsBinding doubleTapLayout
        , View empty
        , ViewNewLiveOverlayBinding livePlaybackOverlayLayout
        , ViewPlaybackSubListBinding playbackSubInfo
        , PlayerView playerView
        , ProgressBar progressBar
    ) {
        // localFieldCount tells the superclass how many observable slots to reserve.
        super(DataBindingComponent, Root, localFieldCount);
        this.debugView = debugView;
        this.doubleTapLayout = doubleTapLayout;
        this.empty = empty;
        this.livePlaybackOverlayLayout = livePlaybackOverlayLayout;
        this.playbackSubInfo = playbackSubInfo;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel ExoPlayerViewModel);

    public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel InfoViewModel);

    @Nullable
    public RTVExoPlayerViewModel getExoPlayerViewModel() {
        return mExoPlayerViewModel;
    }

    @Nullable
    public PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @NonNull
    public static ViewLiveViewPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout resource with the default binding component. attachToRoot decides
        // whether the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_live_view_player, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
