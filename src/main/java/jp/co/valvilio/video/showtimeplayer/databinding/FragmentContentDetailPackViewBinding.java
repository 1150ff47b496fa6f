/*
 * Declares the abstract data binding for the content-detail pack layout. It exposes the root
 * container and a FixedContentsView as public fields and holds five bindable variables that
 * subclasses assign through the abstract setters. Getters return the stored fields unchanged, and
 * inflate builds a binding from the layout resource with the default binding component.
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

public abstract class FragmentContentDetailPackViewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FixedContentsView fixedContentsView;

  @Bindable
  public ContentDetailViewModel mContentDetailViewModel;

  @Bindable
  public DownloadViewModel mDownloadViewModel;

  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  public static final int DEFAULT_VALUE = 0;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass watches.
   */
  public FragmentContentDetailPackViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, FixedContentsView fixedContentsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fixedContentsView = fixedContentsView;
  }

  public abstract void setContentDetailViewModel(
      @Nullable ContentDetailViewModel contentDetailViewModel);

  public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  @Nullable
  public ContentDetailViewModel getContentDetailViewModel() {
    return mContentDetailViewModel;
  }

  @Nullable
  public DownloadViewModel getDownloadViewModel() {
    return mDownloadViewModel;
  }

  @Nullable
  public PlayerViewActivity.PlayerType getPlayerType() {
    return mPlayerType;
  }

  @Nullable
  public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
    return mSubInfoAdapter;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  @NonNull
  public static FragmentContentDetailPackViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so the caller decides whether the inflated view is
    // added to root.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_pack_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
