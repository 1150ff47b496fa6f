/*
 * Describes the nickname-editing chat input layout as a set of view references plus one bindable
 * LiveChatViewModel. Every view field is final and arrives through the constructor from a subclass
 * that has already found the views in the inflated tree. The view model is set through the
 * abstract setter and read back through the getter. Nothing in this class observes the view model
 * or writes to the views; that work belongs to the subclass's binding pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/live_chat_input_edit_nickname_layout.xml.
 */
public abstract class LiveChatInputEditNicknameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout inputNicknameChildLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout inputNicknameLayout;

  @NonNull
  public final android.view.View inputNicknameTopLine;

  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.ui.livechat.views.ChatInputEditText liveChatInputNickname;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView liveChatInputNicknameCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView liveChatInputNicknameError;

  @NonNull
  public final android.widget.FrameLayout liveChatSendNickname;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView liveChatSendNicknameCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView liveChatSendNicknameOk;

  /**
   * Bindable backing field for the view model. Only the subclass's setter assigns it, so it stays
   * null until that setter runs.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will track. The
   * nine views must come in this exact order, because each argument is stored in the field with
   * the same name.
   */
  protected LiveChatInputEditNicknameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout inputNicknameChildLayout,
      androidx.constraintlayout.widget.ConstraintLayout inputNicknameLayout,
      android.view.View inputNicknameTopLine,
      jp.co.valvilio.video.showtimeplayer.ui.livechat.views.ChatInputEditText liveChatInputNickname,
      androidx.appcompat.widget.AppCompatTextView liveChatInputNicknameCount,
      androidx.appcompat.widget.AppCompatTextView liveChatInputNicknameError,
      android.widget.FrameLayout liveChatSendNickname,
      androidx.appcompat.widget.AppCompatTextView liveChatSendNicknameCancel,
      androidx.appcompat.widget.AppCompatTextView liveChatSendNicknameOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputNicknameChildLayout = inputNicknameChildLayout;
    this.inputNicknameLayout = inputNicknameLayout;
    this.inputNicknameTopLine = inputNicknameTopLine;
    this.liveChatInputNickname = liveChatInputNickname;
    this.liveChatInputNicknameCount = liveChatInputNicknameCount;
    this.liveChatInputNicknameError = liveChatInputNicknameError;
    this.liveChatSendNickname = liveChatSendNickname;
    this.liveChatSendNicknameCancel = liveChatSendNicknameCancel;
    this.liveChatSendNicknameOk = liveChatSendNicknameOk;
  }

  /**
   * The implementing class stores the value and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null if it has never been set.
   */
  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel getViewModel() {
    return mViewModel;
  }
}
