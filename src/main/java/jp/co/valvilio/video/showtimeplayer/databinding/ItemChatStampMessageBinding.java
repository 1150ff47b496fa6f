/*
 * Declares the stamp chat message row: three views handed in by a subclass, plus two bindable
 * variables, the stamp message data and the live chat view model. Subclasses implement the
 * setters, which decide whether a change triggers a rebind, and the getters return the last value
 * stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public abstract class ItemChatStampMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView chatStampImage;

    @NonNull
    public final AppCompatTextView chatTextUsername;

    @NonNull
    public final ConstraintLayout liveChatStampLayout;
    /**
     * Read by the binding pass for the user name and stamp image URL; while it is null, the pass
     * hands null to both views.
     */
    @Bindable
    public StampMessageData mData;

    @Bindable
    public LiveChatViewModel mViewModel;

    /**
     * The view references are assigned once here and are final, so they stay tied to the views
     * passed in for the binding's lifetime.
     */
    public ItemChatStampMessageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView chatStampImage, AppCompatTextView chatTextUsername,
        ConstraintLayout liveChatStampLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatStampImage = chatStampImage;
        this.chatTextUsername = chatTextUsername;
        this.liveChatStampLayout = liveChatStampLayout;
    }

    public abstract void setData(@Nullable StampMessageData data);

    public abstract void setViewModel(@Nullable LiveChatViewModel viewModel);

    @Nullable
    public StampMessageData getData() {
        return mData;
    }

    @Nullable
    public LiveChatViewModel getViewModel() {
        return mViewModel;
    }
}
