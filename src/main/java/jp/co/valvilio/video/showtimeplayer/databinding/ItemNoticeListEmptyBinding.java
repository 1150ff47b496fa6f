/*
 * Declares the icon, the refresh button and the nullable view model slot for the notice list's
 * empty or error state, leaving setViewModel to a subclass that stores the value and schedules a
 * rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel;

public abstract class ItemNoticeListEmptyBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView emptyIcon;
    @NonNull
    public final MaterialButton errorCodeRefreshButton;
    @Bindable
    public NoticeListViewModel mViewModel;

    /**
     * Stores the two views after the base class is set up; _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    public ItemNoticeListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView emptyIcon, MaterialButton errorCodeRefreshButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.errorCodeRefreshButton = errorCodeRefreshButton;
    }

    public abstract void setViewModel(@Nullable NoticeListViewModel viewModel);

    @Nullable
    public NoticeListViewModel getViewModel() {
        return mViewModel;
    }
}
