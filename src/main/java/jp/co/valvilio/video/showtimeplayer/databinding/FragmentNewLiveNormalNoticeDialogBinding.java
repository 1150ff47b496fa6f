/*
 * Holds typed references to a notice dialog's views: title, message, detail button, positive
 * button and a separator line. The class declares no bindable variables, so it carries views only.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewLiveNormalNoticeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogDetailButton;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatTextView dialogPositiveButton;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View separatorLine;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments are stored as given, in
   * this parameter order.
   */
  public FragmentNewLiveNormalNoticeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dialogDetailButton, AppCompatTextView dialogMessage,
      AppCompatTextView dialogPositiveButton, AppCompatTextView dialogTitle, View separatorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDetailButton = dialogDetailButton;
    this.dialogMessage = dialogMessage;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTitle = dialogTitle;
    this.separatorLine = separatorLine;
  }
}
