/*
 * Declares the binding for the chat list's load-more row. It holds only a @Bindable
 * PagingLoadState with a getter and declares no setter, so the state arrives through the
 * implementing class's setVariable.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;

public abstract class ItemChatLoadMoreBinding extends ViewDataBinding {

    /**
     * Null until setVariable stores a state.
     */
    @Bindable
    public BaseViewModel.PagingLoadState mState;

    public ItemChatLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public BaseViewModel.PagingLoadState getState() {
        return mState;
    }
}
