/*
 * Holds typed handles for the download device limit dialog: a card view, a close control, a
 * divider, an action button, and title and body text views, together with a bindable download view
 * model. The constructor stores each view once. getViewModel returns the value in mViewModel, so
 * what it sees depends on the subclass's setViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;

public abstract class FragmentDownloadDeviceLimitDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView dialogCloseButton;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton downloadActionButton;

  @NonNull
  public final AppCompatTextView downloadDeviceLimitText;

  @NonNull
  public final AppCompatTextView downloadDeviceLimitTitle;

  @Bindable
  public DownloadViewModel mViewModel;

  public FragmentDownloadDeviceLimitDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, AppCompatTextView dialogCloseButton,
      View divider, MaterialButton downloadActionButton, AppCompatTextView downloadDeviceLimitText,
      AppCompatTextView downloadDeviceLimitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dialogCloseButton = dialogCloseButton;
    this.divider = divider;
    this.downloadActionButton = downloadActionButton;
    this.downloadDeviceLimitText = downloadDeviceLimitText;
    this.downloadDeviceLimitTitle = downloadDeviceLimitTitle;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }
}
