/*
 * Declares the row binding for a blocked-user list entry. It holds the remove button view plus the
 * row data and view model it binds. Its abstract setters are implemented by the concrete subclass,
 * which records each change and requests a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel;

public abstract class ItemLiveChatBlockListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnRemoveBlock;


  @Bindable
  public LiveChatBlockListItemData mData;

  @Bindable
  public LiveChatBlockListDialogViewModel mViewModel;

  public ItemLiveChatBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnRemoveBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    // btnRemoveBlock is fixed at construction, while the two bindable fields change only through
    // the setters.
    this.btnRemoveBlock = btnRemoveBlock;
  }

  public abstract void setData(@Nullable LiveChatBlockListItemData data);

  public abstract void setViewModel(@Nullable LiveChatBlockListDialogViewModel viewModel);

  @Nullable
  public LiveChatBlockListItemData getData() {
    return mData;
  }

  @Nullable
  public LiveChatBlockListDialogViewModel getViewModel() {
    return mViewModel;
  }
}
