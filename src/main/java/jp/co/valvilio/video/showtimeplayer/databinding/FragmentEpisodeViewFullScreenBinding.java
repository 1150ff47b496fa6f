/*
 * Declares the full-screen episode view binding: five final view references set once in the
 * constructor, and five bindable inputs. The inputs are two listeners, an exo player view model,
 * an info view model and a PLPlayerType, each readable through its getter. The subclass's
 * setVariable assigns these public fields directly, so each getter returns null until the matching
 * id has been set. fixedContentsView is typed as PLFixedContentsView, which receives the
 * listeners, player type and info view model during binding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView;

public abstract class FragmentEpisodeViewFullScreenBinding extends ViewDataBinding {
    /**
     * Written directly by the subclass's setVariable and forwarded to
     * fixedContentsView.setPlCallback when its bit changes.
     */
    @Bindable
    public PLPlaybackViewListener mPlCallback;
    @Bindable
    public RTVExoPlayerViewModel mExoPlayerViewModel;
    @Bindable
    public PlayerInfoViewModel mInfoViewModel;
    /**
     * Forwarded to fixedContentsView.setCallback when its bit changes.
     */
    @Bindable
    public PlaybackViewListener mCallback;
    @Bindable
    public PLPlayerType mPlType;
    @NonNull
    public final CastPlaybackView castPlaybackView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final PLFixedContentsView fixedContentsView;
    @NonNull
    public final VodPlaybackView playbackView;
    /**
     * Found by id in the subclass and never bound, so the subclass clears no tag for it.
     */
    @NonNull
    public final View playbackViewCriteria;

    /**
     * Stores the view references that the subclass has already cast from its mapped array;
     * _localFieldCount is passed straight to the base class.
     */
    public FragmentEpisodeViewFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, CastPlaybackView castPlaybackView,
            ConstraintLayout container, PLFixedContentsView fixedContentsView, VodPlaybackView playbackView, View playbackViewCriteria) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castPlaybackView = castPlaybackView;
        this.container = container;
        this.fixedContentsView = fixedContentsView;
        this.playbackView = playbackView;
        this.playbackViewCriteria = playbackViewCriteria;
    }

    @Nullable
    public PLPlaybackViewListener getPlCallback() {
        return mPlCallback;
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
    public PlaybackViewListener getCallback() {
        return mCallback;
    }

    @Nullable
    public PLPlayerType getPlType() {
        return mPlType;
    }
}
