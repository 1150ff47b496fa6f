/*
 * Exposes the six views of the license update device-limit dialog and the DownloadViewModel it
 * binds against. The views are final fields set once by the constructor. The model sits in the
 * @Bindable field mViewModel, which a subclass fills through setViewModel and getViewModel reads
 * back.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;

public abstract class FragmentDownloadUpdateLicenseDeviceLimitDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogCloseButton;

  @NonNull
  public final MaterialButton downloadDeleteButton;

  @NonNull
  public final AppCompatTextView downloadDeleteDescription;

  @NonNull
  public final AppCompatTextView downloadDeleteTitle;

  @NonNull
  public final AppCompatTextView downloadDeviceLimitText;

  @NonNull
  public final MaterialButton downloadUpdateLicenseButton;

  /**
   * Null until a view model is set; getViewModel returns it as is.
   */
  @Bindable
  public DownloadViewModel mViewModel;

  public FragmentDownloadUpdateLicenseDeviceLimitDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatTextView dialogCloseButton,
      MaterialButton downloadDeleteButton, AppCompatTextView downloadDeleteDescription,
      AppCompatTextView downloadDeleteTitle, AppCompatTextView downloadDeviceLimitText,
      MaterialButton downloadUpdateLicenseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCloseButton = dialogCloseButton;
    this.downloadDeleteButton = downloadDeleteButton;
    this.downloadDeleteDescription = downloadDeleteDescription;
    this.downloadDeleteTitle = downloadDeleteTitle;
    this.downloadDeviceLimitText = downloadDeviceLimitText;
    this.downloadUpdateLicenseButton = downloadUpdateLicenseButton;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }
}
