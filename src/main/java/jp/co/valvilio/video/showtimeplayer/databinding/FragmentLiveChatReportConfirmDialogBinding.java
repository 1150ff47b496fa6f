package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/fragment_live_chat_report_confirm_dialog.xml.
 */
public abstract class FragmentLiveChatReportConfirmDialogBinding extends ViewDataBinding {
  protected FragmentLiveChatReportConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
