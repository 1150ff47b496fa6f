/*
 * Exposes the views of the episode list row as non-null final fields, which are set once in the
 * constructor, and holds two bindable variables: an episode model and a boxed SVOD flag. Callers
 * create it through the static inflate method, which uses the default binding component. They then
 * assign the two variables through the abstract setters and can reach the views directly, for
 * example to attach listeners. The getters return the mData and mIsSVOD fields as they stand, so
 * each returns null until a value has been assigned.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel;

public abstract class ItemEpisodeListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView contentLength;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final DownloadIconView downloadIconView;

    @NonNull
    public final FrameLayout downloadLayout;

    @NonNull
    public final ConstraintLayout extraInfoContainer;

    @NonNull
    public final AppCompatTextView freeMark;

    @NonNull
    public final AppCompatTextView newLabel;

    @NonNull
    public final AppCompatTextView productionTitleText;

    @NonNull
    public final ProgressBar resumeProgress;

    @NonNull
    public final MaterialCardView thumbnail;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    /**
     * Bindable model for the row, read back by getData; it is null until assigned, so anything
     * reading it must handle null.
     */
    @Bindable
    public ContentChildContentModel mData;

    /**
     * A boxed Boolean, so an unassigned flag is null rather than false.
     */
    @Bindable
    public Boolean mIsSVOD;

    /**
     * Each view argument is stored in the field of the same name; _localFieldCount goes to
     * ViewDataBinding, which uses it to size its tracking of observed local fields.
     */
    public ItemEpisodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, AppCompatTextView contentLength, AppCompatTextView description,
        DownloadIconView downloadIconView, FrameLayout downloadLayout,
        ConstraintLayout extraInfoContainer, AppCompatTextView freeMark,
        AppCompatTextView newLabel, AppCompatTextView productionTitleText, ProgressBar resumeProgress,
        MaterialCardView thumbnail, AppCompatImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLength = contentLength;
        this.description = description;
        this.downloadIconView = downloadIconView;
        this.downloadLayout = downloadLayout;
        this.extraInfoContainer = extraInfoContainer;
        this.freeMark = freeMark;
        this.newLabel = newLabel;
        this.productionTitleText = productionTitleText;
        this.resumeProgress = resumeProgress;
        this.thumbnail = thumbnail;
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Abstract, so the implementing class decides how the new model is stored and when the bound
     * views pick it up.
     */
    public abstract void setData(@Nullable ContentChildContentModel data);

    /**
     * Abstract like setData, and it accepts null because the flag is a boxed Boolean.
     */
    public abstract void setIsSVOD(@Nullable Boolean isSVOD);

    @Nullable
    public ContentChildContentModel getData() {
        return mData;
    }

    @Nullable
    public Boolean getIsSVOD() {
        return mIsSVOD;
    }

    @NonNull
    public static ItemEpisodeListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_episode_list with the app-wide default binding component; as with
        // LayoutInflater, a non-null root with attachToRoot true adds the new view to that parent.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_episode_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
