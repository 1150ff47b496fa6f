/*
 * Declares the block list dialog's views (a RecyclerView and close and save text buttons) plus a
 * bindable view model slot that a subclass fills through setViewModel. The protected constructor
 * stores the three views once. inflate builds the binding from the dialog layout with the default
 * component, and getViewModel returns whatever the subclass last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/fragment_live_chat_block_list_dialog.xml.
 */
public abstract class FragmentLiveChatBlockListDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView blockList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView closeButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView saveButton;

  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel mViewModel;

  protected FragmentLiveChatBlockListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView blockList, androidx.appcompat.widget.AppCompatTextView closeButton, androidx.appcompat.widget.AppCompatTextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockList = blockList;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the button
   * listeners change on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveChatBlockListDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_block_list_dialog, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
