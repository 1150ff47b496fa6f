/*
 * Declares the abstract binding for a my-page menu button row. It holds final references to the
 * row's arrow, icon, icon container, notification icon and text views, plus two bindable
 * variables: the item data and the view model. The subclass implements setData and setViewModel
 * and stores into mData and mViewModel, and the getters here return those fields as they are. View
 * references are fixed at construction, while both variables may change and may be null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuButtonItemData;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel;

public abstract class ItemMyPageMenuButtonBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icArrow;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout iconLayout;

    @NonNull
    public final AppCompatImageView iconNotification;

    /**
     * Public and non-final so the subclass setter can assign it; writing it directly skips the
     * dirty bit and rebind that setData adds.
     */
    @Bindable
    public MyPageMenuButtonItemData mData;

    @Bindable
    public MyPageViewModel mViewModel;

    @NonNull
    public final AppCompatTextView text;

    /**
     * The views arrive already resolved by the subclass, and _localFieldCount passes straight
     * through to ViewDataBinding.
     */
    public ItemMyPageMenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView icArrow, AppCompatImageView icon, FrameLayout iconLayout,
        AppCompatImageView iconNotification, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icArrow = icArrow;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.iconNotification = iconNotification;
        this.text = text;
    }

    public abstract void setData(@Nullable MyPageMenuButtonItemData data);

    public abstract void setViewModel(@Nullable MyPageViewModel viewModel);

    @Nullable
    public MyPageMenuButtonItemData getData() {
        return mData;
    }

    @Nullable
    public MyPageViewModel getViewModel() {
        return mViewModel;
    }
}
