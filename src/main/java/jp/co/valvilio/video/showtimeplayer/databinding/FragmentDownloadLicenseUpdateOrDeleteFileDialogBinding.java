/*
 * Declares the typed view references and the three bindable variables of the license-update or
 * delete-file download dialog. The setters are left abstract so that
 * FragmentDownloadLicenseUpdateOrDeleteFileDialogBindingImpl can store each value, flag its own
 * dirty bit and schedule a rebind that recomputes the dialog's texts, button visibilities and
 * loading overlay.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;

public abstract class FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView dialogCloseButton;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton downloadRemoveFileOrCancelDownloadButton;

  @NonNull
  public final MaterialButton resumeDownloadButton;

  @NonNull
  public final MaterialButton stopDownloadButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton updateLicenseButton;

  /**
   * Download whose completed and user-stopped flags pick the dialog's texts and which buttons
   * show.
   */
  @Bindable
  public DownloadModel mModel;

  /**
   * Boxed, so it can be unset; binding unboxes a null as false.
   */
  @Bindable
  public Boolean mIsSuccessDownloadedLimitInfoFetching;

  /**
   * Supplies the loading state that drives the dialog's overlay.
   */
  @Bindable
  public DownloadViewModel mViewModel;

  public FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout buttonContainer, MaterialCardView cardView,
      AppCompatTextView description, AppCompatTextView dialogCloseButton, View divider,
      MaterialButton downloadRemoveFileOrCancelDownloadButton, MaterialButton resumeDownloadButton,
      MaterialButton stopDownloadButton, AppCompatTextView title,
      MaterialButton updateLicenseButton) {
    // _localFieldCount is how many observable slots the subclass may register; the implementation
    // passes 1, for the loading-state LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.cardView = cardView;
    this.description = description;
    this.dialogCloseButton = dialogCloseButton;
    this.divider = divider;
    this.downloadRemoveFileOrCancelDownloadButton = downloadRemoveFileOrCancelDownloadButton;
    this.resumeDownloadButton = resumeDownloadButton;
    this.stopDownloadButton = stopDownloadButton;
    this.title = title;
    this.updateLicenseButton = updateLicenseButton;
  }

  /**
   * Each implementation stores the value, sets its dirty bit, notifies property observers and
   * requests a rebind.
   */
  public abstract void setModel(@Nullable DownloadModel model);

  public abstract void setIsSuccessDownloadedLimitInfoFetching(
      @Nullable Boolean isSuccessDownloadedLimitInfoFetching);

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  /**
   * These getters return the last value stored, null until a setter runs, and they do not trigger
   * any binding.
   */
  @Nullable
  public DownloadModel getModel() {
    return mModel;
  }

  @Nullable
  public Boolean getIsSuccessDownloadedLimitInfoFetching() {
    return mIsSuccessDownloadedLimitInfoFetching;
  }

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }
}
