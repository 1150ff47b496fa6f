/*
 * Abstract binding for the live content detail pack layout. It exposes the container and a
 * FixedContentsView along with five bindable values: the content detail, download and info view
 * models, the player type and the sub-info adapter. Each value has an abstract setter for the
 * subclass and a getter that returns the stored field. inflate builds the binding from
 * fragment_new_live_content_detail_pack_view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class FragmentNewLiveContentDetailPackViewBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    // Always 0.
    DEFAULT_ID = 0;
  }

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FixedContentsView fixedContentsView;

  @Bindable
  public ContentDetailViewModel mContentDetailViewModel;

  @Bindable
  public DownloadViewModel mDownloadViewModel;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

  /**
   * Both view references are assigned once and are final afterwards.
   */
  public FragmentNewLiveContentDetailPackViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, FixedContentsView fixedContentsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fixedContentsView = fixedContentsView;
  }

  /**
   * The subclass decides, setter by setter, whether storing a value also marks the binding dirty.
   */
  public abstract void setContentDetailViewModel(@Nullable ContentDetailViewModel viewModel);

  public abstract void setDownloadViewModel(@Nullable DownloadViewModel viewModel);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel viewModel);

  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);

  @Nullable
  public ContentDetailViewModel getContentDetailViewModel() {
    // Each getter returns the last value set, or null before any set.
    return mContentDetailViewModel;
  }

  @Nullable
  public DownloadViewModel getDownloadViewModel() {
    return mDownloadViewModel;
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

  @NonNull
  public static FragmentNewLiveContentDetailPackViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default DataBindingComponent and returns its binding;
    // attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_content_detail_pack_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
