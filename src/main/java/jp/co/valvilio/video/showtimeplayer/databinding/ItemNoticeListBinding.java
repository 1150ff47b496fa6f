/*
 * Declares the abstract binding for a notice-list row. It holds final references to the comment,
 * dateTimeText, newLabel, showDetailPageText and title text views, plus two bindable variables:
 * the notice item data and the notice-list view model. A subclass implements setData and
 * setViewModel. The getters return the stored fields directly, and either may be null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel;

public abstract class ItemNoticeListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView comment;

    @NonNull
    public final AppCompatTextView dateTimeText;

    @NonNull
    public final AppCompatTextView newLabel;

    @NonNull
    public final AppCompatTextView showDetailPageText;

    /**
     * Public and non-final so a subclass setter can assign it; getData returns whatever is stored
     * here.
     */
    @Bindable
    public NoticeListItemData mData;

    @Bindable
    public NoticeListViewModel mViewModel;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The five text views come already resolved from the subclass and stay fixed, and
     * _localFieldCount passes straight to ViewDataBinding.
     */
    public ItemNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView comment, AppCompatTextView dateTimeText, AppCompatTextView newLabel,
        AppCompatTextView showDetailPageText, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.dateTimeText = dateTimeText;
        this.newLabel = newLabel;
        this.showDetailPageText = showDetailPageText;
        this.title = title;
    }

    public abstract void setData(@Nullable NoticeListItemData data);

    public abstract void setViewModel(@Nullable NoticeListViewModel viewModel);

    @Nullable
    public NoticeListItemData getData() {
        return mData;
    }

    @Nullable
    public NoticeListViewModel getViewModel() {
        return mViewModel;
    }
}
