/*
 * Declares the download list row. It holds text views for title, miscellaneous info, size,
 * progress, pause and license expiry, plus a progress bar, a thumbnail card and image, a play
 * icon, a frame container and a custom download icon view. Three bindable variables feed it: a
 * download view model, a download model and a download list view model. Subclasses implement the
 * setters, and the getters return the last values stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView2;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel;

public abstract class ItemDownloadListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView contentMiscText;

    @NonNull
    public final FrameLayout downloadButtonContainer;

    @NonNull
    public final AppCompatTextView downloadContentSize;

    @NonNull
    public final DownloadIconView2 downloadIconView;

    @NonNull
    public final AppCompatTextView downloadPauseText;

    @NonNull
    public final AppCompatTextView downloadProgress;

    @NonNull
    public final ProgressBar downloadProgressBar;

    @NonNull
    public final AppCompatTextView expireLicenseText;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatTextView productionTitleText;

    @NonNull
    public final MaterialCardView thumbnail;

    @NonNull
    public final AppCompatImageView thumbnailImage;
    /**
     * Three separate bindable variables are kept; setting one does not touch the others.
     */
    @Bindable
    public DownloadViewModel mDownloadViewModel;

    @Bindable
    public DownloadModel mModel;

    @Bindable
    public DownloadListViewModel mViewModel;

    /**
     * Twelve views are assigned in parameter order, which follows the field names alphabetically.
     * A subclass must pass them in exactly this order, since several share the AppCompatTextView
     * type and a swap would compile but bind the wrong view.
     */
    public ItemDownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView contentMiscText, FrameLayout downloadButtonContainer,
        AppCompatTextView downloadContentSize, DownloadIconView2 downloadIconView,
        AppCompatTextView downloadPauseText, AppCompatTextView downloadProgress,
        ProgressBar downloadProgressBar, AppCompatTextView expireLicenseText,
        AppCompatImageView playIcon, AppCompatTextView productionTitleText,
        MaterialCardView thumbnail, AppCompatImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMiscText = contentMiscText;
        this.downloadButtonContainer = downloadButtonContainer;
        this.downloadContentSize = downloadContentSize;
        this.downloadIconView = downloadIconView;
        this.downloadPauseText = downloadPauseText;
        this.downloadProgress = downloadProgress;
        this.downloadProgressBar = downloadProgressBar;
        this.expireLicenseText = expireLicenseText;
        this.playIcon = playIcon;
        this.productionTitleText = productionTitleText;
        this.thumbnail = thumbnail;
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Abstract, like the other two setters, so each subclass decides whether setting it marks the
     * binding dirty and requests a rebind.
     */
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    public abstract void setModel(@Nullable DownloadModel model);

    public abstract void setViewModel(@Nullable DownloadListViewModel viewModel);

    /**
     * Returns the public field as is; it stays null until a setter or a direct write assigns it.
     */
    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public DownloadModel getModel() {
        return mModel;
    }

    @Nullable
    public DownloadListViewModel getViewModel() {
        return mViewModel;
    }
}
