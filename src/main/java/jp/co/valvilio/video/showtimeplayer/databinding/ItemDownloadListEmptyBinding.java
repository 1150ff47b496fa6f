/*
 * Declares the empty-state row of the download list: an icon, two text views and a login button,
 * with one bindable download list view model. The subclass implements setViewModel, and
 * getViewModel returns the last value stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel;

public abstract class ItemDownloadListEmptyBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView emptyFavouriteIcon;

    @NonNull
    public final MaterialButton emptyFavouriteLoginButton;

    @NonNull
    public final AppCompatTextView emptyFavouriteText1;

    @NonNull
    public final AppCompatTextView emptyFavouriteText2;
    /**
     * The only bindable variable; none of this row's views is tied to a per-item model.
     */
    @Bindable
    public DownloadListViewModel mViewModel;

    /**
     * Views arrive in parameter order (icon, button, then the two texts) and are stored unchanged
     * in final fields.
     */
    public ItemDownloadListEmptyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView emptyFavouriteIcon,
        MaterialButton emptyFavouriteLoginButton, AppCompatTextView emptyFavouriteText1,
        AppCompatTextView emptyFavouriteText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyFavouriteIcon = emptyFavouriteIcon;
        this.emptyFavouriteLoginButton = emptyFavouriteLoginButton;
        this.emptyFavouriteText1 = emptyFavouriteText1;
        this.emptyFavouriteText2 = emptyFavouriteText2;
    }

    public abstract void setViewModel(@Nullable DownloadListViewModel viewModel);

    @Nullable
    public DownloadListViewModel getViewModel() {
        return mViewModel;
    }
}
