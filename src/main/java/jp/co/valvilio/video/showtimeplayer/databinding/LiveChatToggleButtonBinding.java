/*
 * Abstract base binding for the live chat toggle button. It holds the chat icon and the open/close
 * toggle icon, plus a @Bindable PlayerInfoViewModel returned by getViewModel. Subclasses provide
 * setViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LiveChatToggleButtonBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconChat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconOpenCloseToggle;

  /**
   * Unlike the live chat bindings, this one is typed to PlayerInfoViewModel; may be null.
   */
  @Bindable
  public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mViewModel;

  public LiveChatToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView iconChat,
      androidx.appcompat.widget.AppCompatImageView iconOpenCloseToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconChat = iconChat;
    this.iconOpenCloseToggle = iconOpenCloseToggle;
  }

  /**
   * Implemented by a subclass, which is expected to store the model in mViewModel for
   * getViewModel.
   */
  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getViewModel() {
    return mViewModel;
  }
}
