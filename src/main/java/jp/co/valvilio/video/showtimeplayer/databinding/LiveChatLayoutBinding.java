/*
 * Abstract base binding for the live chat layout. It keeps final typed references to the layout's
 * views, which a subclass passes in from its mapped bindings, and a @Bindable LiveChatViewModel
 * that getViewModel returns. setViewModel is left to the subclass. The static inflate creates the
 * layout through ViewDataBinding.inflateInternal with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LiveChatLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout bottomPopupMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView liveChatLatestComment;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView liveChatList;

  @NonNull
  public final android.widget.FrameLayout liveChatLoadingLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overlayMessage;

  @NonNull
  public final android.widget.LinearLayout overlayMessageLayout;

  @NonNull
  public final android.widget.LinearLayout popupLayoutContainer;

  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout topPopupMessage;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; may be null.
   */
  @Bindable
  public jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass registers; each view argument is
   * stored as given.
   */
  public LiveChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout bottomPopupMessage,
      androidx.appcompat.widget.AppCompatTextView liveChatLatestComment,
      androidx.recyclerview.widget.RecyclerView liveChatList,
      android.widget.FrameLayout liveChatLoadingLayout,
      androidx.appcompat.widget.AppCompatTextView overlayMessage,
      android.widget.LinearLayout overlayMessageLayout,
      android.widget.LinearLayout popupLayoutContainer,
      jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout topPopupMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPopupMessage = bottomPopupMessage;
    this.liveChatLatestComment = liveChatLatestComment;
    this.liveChatList = liveChatList;
    this.liveChatLoadingLayout = liveChatLoadingLayout;
    this.overlayMessage = overlayMessage;
    this.overlayMessageLayout = overlayMessageLayout;
    this.popupLayoutContainer = popupLayoutContainer;
    this.topPopupMessage = topPopupMessage;
  }

  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel);

  public static final int DEFAULT_VALUE = 0;

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LiveChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.live_chat_layout; attachToRoot decides whether the inflated view is added
    // to root, which may be null.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_layout, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
