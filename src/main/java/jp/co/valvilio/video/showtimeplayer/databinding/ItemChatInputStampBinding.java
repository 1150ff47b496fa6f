/*
 * Declares the binding for a chat stamp cell: the stamp image and its layout as views, plus
 * StampData and LiveChatViewModel variables. Only data has an abstract setter. The view model has
 * a getter but no setter here, so it is filled only by direct assignment, as the implementing
 * class's setVariable does.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public abstract class ItemChatInputStampBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView stampIcon;
    @NonNull
    public final ConstraintLayout stampLayout;
    @Bindable
    public StampData mData;
    /**
     * There is no setter for this field; it stays null unless something assigns it directly.
     */
    @Bindable
    public LiveChatViewModel mViewModel;

    public ItemChatInputStampBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView stampIcon, ConstraintLayout stampLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampIcon = stampIcon;
        this.stampLayout = stampLayout;
    }

    /**
     * Implemented by the subclass, which stores the data and schedules a rebind.
     */
    public abstract void setData(@Nullable StampData data);

    @Nullable
    public StampData getData() {
        return mData;
    }

    @Nullable
    public LiveChatViewModel getViewModel() {
        return mViewModel;
    }
}
