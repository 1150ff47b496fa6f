/*
 * Declares the text chat message row: the message and user name text views and the row layout,
 * plus bindable text message data and a live chat view model. The setters are left to a subclass,
 * and the getters return whatever was last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public abstract class ItemChatTextMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView chatTextMessage;

    @NonNull
    public final AppCompatTextView chatTextUsername;

    @NonNull
    public final ConstraintLayout liveChatTextLayout;
    /**
     * Supplies both the message and the user name in the binding pass; while it is null, both text
     * views are given null.
     */
    @Bindable
    public TextMessageData mData;

    @Bindable
    public LiveChatViewModel mViewModel;

    /**
     * Receives views already cast by the subclass; _localFieldCount is passed straight to
     * ViewDataBinding.
     */
    public ItemChatTextMessageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView chatTextMessage, AppCompatTextView chatTextUsername,
        ConstraintLayout liveChatTextLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatTextMessage = chatTextMessage;
        this.chatTextUsername = chatTextUsername;
        this.liveChatTextLayout = liveChatTextLayout;
    }

    public abstract void setData(@Nullable TextMessageData data);
    public abstract void setViewModel(@Nullable LiveChatViewModel viewModel);

    @Nullable
    public TextMessageData getData() {
        return mData;
    }

    @Nullable
    public LiveChatViewModel getViewModel() {
        return mViewModel;
    }
}
