/*
 * Declares the abstract binding for the version-info row. It has no view references and one
 * bindable variable, the version-info item data, which the subclass's setData stores in mData and
 * getData returns as is.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageVersionInfoItemData;

public abstract class ItemMyPageVersionInfoBinding extends ViewDataBinding {

    @Bindable
    public MyPageVersionInfoItemData mData;

    public ItemMyPageVersionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable MyPageVersionInfoItemData data);

    @Nullable
    public MyPageVersionInfoItemData getData() {
        return mData;
    }
}
