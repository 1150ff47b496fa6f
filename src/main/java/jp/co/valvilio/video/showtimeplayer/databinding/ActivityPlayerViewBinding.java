/*
 * Declares the binding for a player screen layout. It holds the fragment container and the loading
 * progress bar, plus five bindable view model slots that the layout reads. Subclasses fill the
 * slots through the abstract setters, which in ActivityPlayerViewBindingImpl also mark the model
 * dirty and request a rebind. The getters return the fields as they are, null until set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel;

public abstract class ActivityPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar loadingIcon;

  @Bindable
  public NewLiveViewViewModel mNewLiveViewModel;

  @Bindable
  public DownloadViewModel mDownloadViewModel;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  @Bindable
  public RTVExoPlayerViewModel mViewModel;

  @Bindable
  public LiveChatViewModel mLiveChatViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers;
   * ActivityPlayerViewBindingImpl passes 5.
   */
  public ActivityPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ProgressBar loadingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.loadingIcon = loadingIcon;
  }

  /**
   * Use these setters rather than assigning the public fields: in ActivityPlayerViewBindingImpl
   * only the setter marks the model dirty and requests a rebind, so a bare assignment does not
   * refresh the views.
   */
  public abstract void setNewLiveViewModel(@Nullable NewLiveViewViewModel newLiveViewModel);

  public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  public abstract void setViewModel(@Nullable RTVExoPlayerViewModel viewModel);

  public abstract void setLiveChatViewModel(@Nullable LiveChatViewModel liveChatViewModel);

  @Nullable
  public NewLiveViewViewModel getNewLiveViewModel() {
    return mNewLiveViewModel;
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
  public RTVExoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LiveChatViewModel getLiveChatViewModel() {
    return mLiveChatViewModel;
  }
}
