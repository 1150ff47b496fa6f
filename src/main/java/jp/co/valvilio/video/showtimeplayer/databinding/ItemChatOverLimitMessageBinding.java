/*
 * Declares the binding for a chat row that shows an over-limit message. It exposes only its
 * AppCompatTextView and has no bindable variables, so any text must be set on chatTextMessage
 * directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatOverLimitMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView chatTextMessage;

    /**
     * Stores the text view as given; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ItemChatOverLimitMessageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView chatTextMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatTextMessage = chatTextMessage;
    }
}
