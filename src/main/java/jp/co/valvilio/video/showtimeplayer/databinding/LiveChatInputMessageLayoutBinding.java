/*
 * Base binding for the live-chat message input layout: it holds public final references to the
 * layout's views, passed in through the constructor, and the bindable viewModel field. A subclass
 * supplies setViewModel and its binding logic; getViewModel only returns the stored field. Unlike
 * LiveChatInputLayoutBinding, this class declares no static inflate, so instances come from
 * elsewhere.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.ChatInputEditText;

public abstract class LiveChatInputMessageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnBlockList;
    @NonNull
    public final AppCompatTextView editNicknameButton;
    @NonNull
    public final AppCompatImageView editNicknameIcon;
    @NonNull
    public final AppCompatTextView editNicknameText;
    @NonNull
    public final ConstraintLayout inputChildLayout;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final ConstraintLayout liveChatEditNickname;
    @NonNull
    public final AppCompatTextView liveChatInputCommentError;
    @NonNull
    public final AppCompatTextView liveChatInputCount;
    @NonNull
    public final ChatInputEditText liveChatInputEt;
    @NonNull
    public final AppCompatImageView liveChatInputStampIcon;
    @NonNull
    public final AppCompatTextView liveChatInputTv;
    @NonNull
    public final AppCompatTextView liveChatInputTvStamp;
    @NonNull
    public final FrameLayout liveChatSend;
    @NonNull
    public final FrameLayout liveChatStamp;
    @NonNull
    public final ConstraintLayout liveChatStampPreviewLayout;
    @NonNull
    public final FrameLayout stampPreviewCloseButton;
    @NonNull
    public final AppCompatImageView stampPreviewImage;
    @NonNull
    public final View topLine;

    @Bindable
    public LiveChatViewModel mViewModel;
    /**
     * Parameters follow alphabetical field order; a subclass must pass views from its bindings
     * array in exactly this order, or the casts would bind the wrong views.
     */
    public LiveChatInputMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout btnBlockList, AppCompatTextView editNicknameButton, AppCompatImageView editNicknameIcon,
                                       AppCompatTextView editNicknameText, ConstraintLayout inputChildLayout, ConstraintLayout inputLayout,
                                       ConstraintLayout liveChatEditNickname, AppCompatTextView liveChatInputCommentError,
                                       AppCompatTextView liveChatInputCount, ChatInputEditText liveChatInputEt,
                                       AppCompatImageView liveChatInputStampIcon, AppCompatTextView liveChatInputTv,
                                       AppCompatTextView liveChatInputTvStamp, FrameLayout liveChatSend, FrameLayout liveChatStamp,
                                       ConstraintLayout liveChatStampPreviewLayout, FrameLayout stampPreviewCloseButton,
                                       AppCompatImageView stampPreviewImage, View topLine) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBlockList = btnBlockList;
        this.editNicknameButton = editNicknameButton;
        this.editNicknameIcon = editNicknameIcon;
        this.editNicknameText = editNicknameText;
        this.inputChildLayout = inputChildLayout;
        this.inputLayout = inputLayout;
        this.liveChatEditNickname = liveChatEditNickname;
        this.liveChatInputCommentError = liveChatInputCommentError;
        this.liveChatInputCount = liveChatInputCount;
        this.liveChatInputEt = liveChatInputEt;
        this.liveChatInputStampIcon = liveChatInputStampIcon;
        this.liveChatInputTv = liveChatInputTv;
        this.liveChatInputTvStamp = liveChatInputTvStamp;
        this.liveChatSend = liveChatSend;
        this.liveChatStamp = liveChatStamp;
        this.liveChatStampPreviewLayout = liveChatStampPreviewLayout;
        this.stampPreviewCloseButton = stampPreviewCloseButton;
        this.stampPreviewImage = stampPreviewImage;
        this.topLine = topLine;
    }

    /**
     * Implementations are expected to store the model in mViewModel so that getViewModel returns
     * it.
     */
    public abstract void setViewModel(@Nullable LiveChatViewModel viewModel);

    @Nullable
    public LiveChatViewModel getViewModel() {
        return mViewModel;
    }
}
