/*
 * Declares the abstract binding for the user-name row, which has no view references and one
 * bindable variable, the user-name item data; the subclass setter stores it in mData and getData
 * returns it unchanged.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageUserNameItemData;

public abstract class ItemMyPageUsernameBinding extends ViewDataBinding {

    @Bindable
    public MyPageUserNameItemData mData;

    public ItemMyPageUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable MyPageUserNameItemData data);

    @Nullable
    public MyPageUserNameItemData getData() {
        return mData;
    }
}
