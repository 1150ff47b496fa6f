/*
 * Abstract base binding for the popup message layout. It holds the close-button frame, the message
 * text view and a @Bindable LiveChatViewModel returned by getViewModel. A static inflate builds
 * R.layout.live_chat_popup_message through inflateInternal with the default component. No abstract
 * setViewModel is declared here, so the subclass sets the model only through setVariable.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class LiveChatPopupMessageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout popupCloseButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView popupMessage;

  /**
   * Set by the subclass's setVariable for id 43; may be null.
   */
  @Bindable
  public jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel mViewModel;

  public LiveChatPopupMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout popupCloseButton,
      androidx.appcompat.widget.AppCompatTextView popupMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupCloseButton = popupCloseButton;
    this.popupMessage = popupMessage;
  }

  public static final int DEFAULT_VALUE = 0;

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LiveChatPopupMessageBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the popup layout; with attachToRoot false the view is not added to root.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_popup_message, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
