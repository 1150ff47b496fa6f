/*
 * Declares the binding for an action-button row. It keeps final references to the row's
 * containers, download icon, favourite checkbox and rating views. It also declares five @Bindable
 * variables: a content detail model, three Boolean flags about downloads and monthly-pack series,
 * and a PlayerInfoViewModel. The abstract setters are left to the implementing class, which stores
 * the values in the m-fields that the getters return. inflate creates an instance from the
 * item_action_button_contents layout.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;

public abstract class ItemActionButtonContentsBinding extends ViewDataBinding {

    /**
     * Public constant assigned 0 once, in the static initializer below.
     */
    public static final int ZERO;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout downloadContainer;
    @NonNull
    public final DownloadIconView downloadIconView;
    @NonNull
    public final CheckBox favoriteButton;
    @NonNull
    public final ConstraintLayout favoriteContainer;
    @NonNull
    public final AppCompatImageView iconRating;
    @NonNull
    public final ConstraintLayout ratingContainer;
    @NonNull
    public final AppCompatTextView ratingScore;
    @NonNull
    public final AppCompatTextView ratingTitle;
    @NonNull
    public final LinearLayout shareContainer;
    /**
     * These public fields are filled by the implementing setters. Each getter returns its field
     * directly, so reading one before its setter has run yields null.
     */
    @Bindable
    public ContentDetailInfoMultiModel mContentDetailInfoMulti;
    @Bindable
    public Boolean mForceDisabledDownload;
    @Bindable
    public Boolean mIsDownloaded;
    @Bindable
    public Boolean mIsSeriesFromMonthlyPack;
    @Bindable
    public PlayerInfoViewModel mInfoViewModel;

    static {
        ZERO = 0;
    }

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed slots. The view arguments
     * are stored as given, with no null check here.
     */
    public ItemActionButtonContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, LinearLayout downloadContainer,
            DownloadIconView downloadIconView, CheckBox favoriteButton,
            ConstraintLayout favoriteContainer, AppCompatImageView iconRating,
            ConstraintLayout ratingContainer, AppCompatTextView ratingScore,
            AppCompatTextView ratingTitle, LinearLayout shareContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.downloadContainer = downloadContainer;
        this.downloadIconView = downloadIconView;
        this.favoriteButton = favoriteButton;
        this.favoriteContainer = favoriteContainer;
        this.iconRating = iconRating;
        this.ratingContainer = ratingContainer;
        this.ratingScore = ratingScore;
        this.ratingTitle = ratingTitle;
        this.shareContainer = shareContainer;
    }

    /**
     * Abstract: which dirty flags each setter marks, and what it rebinds, is decided by the
     * implementing class.
     */
    public abstract void setContentDetailInfoMulti(
            @Nullable ContentDetailInfoMultiModel contentDetailInfoMulti);

    public abstract void setForceDisabledDownload(@Nullable Boolean forceDisabledDownload);

    public abstract void setIsDownloaded(@Nullable Boolean isDownloaded);

    public abstract void setIsSeriesFromMonthlyPack(@Nullable Boolean isSeriesFromMonthlyPack);

    public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

    @Nullable
    public ContentDetailInfoMultiModel getContentDetailInfoMulti() {
        return mContentDetailInfoMulti;
    }

    /**
     * Returns a boxed Boolean that stays null until setForceDisabledDownload is called.
     */
    @Nullable
    public Boolean getForceDisabledDownload() {
        return mForceDisabledDownload;
    }

    @Nullable
    public Boolean getIsDownloaded() {
        return mIsDownloaded;
    }

    @Nullable
    public Boolean getIsSeriesFromMonthlyPack() {
        return mIsSeriesFromMonthlyPack;
    }

    @Nullable
    public PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @NonNull
    public static ItemActionButtonContentsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_action_button_contents through inflateInternal with DataBindingUtil's
        // default component. root and attachToRoot follow the usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_action_button_contents, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
