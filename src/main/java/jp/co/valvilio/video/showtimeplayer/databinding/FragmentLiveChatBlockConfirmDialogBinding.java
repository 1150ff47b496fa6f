/*
 * Exposes the block confirmation dialog's message text and its block and cancel text buttons as
 * final fields, filled once through the protected constructor. The static inflate method inflates
 * the dialog layout with the default binding component and returns the typed binding, so callers
 * reach the three views directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/fragment_live_chat_block_confirm_dialog.xml.
 */
public abstract class FragmentLiveChatBlockConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dialogMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView blockButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cancelButton;

  protected FragmentLiveChatBlockConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView dialogMessage, androidx.appcompat.widget.AppCompatTextView blockButton, androidx.appcompat.widget.AppCompatTextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMessage = dialogMessage;
    this.blockButton = blockButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static FragmentLiveChatBlockConfirmDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the dialog layout id and the default component from DataBindingUtil, so no custom
    // DataBindingComponent reaches this binding; root and attachToRoot are passed straight
    // through.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_block_confirm_dialog, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
