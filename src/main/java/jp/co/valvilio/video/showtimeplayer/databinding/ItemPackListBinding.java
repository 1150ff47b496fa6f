/*
 * Declares the views of a pack list row and two bindable inputs: the child content model and a
 * nullable SVOD flag. inflate builds the binding from the item_pack_list layout with the default
 * binding component. Subclasses implement the two setters, and the getters here return whatever
 * was last stored in mData and mIsSVOD.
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

public abstract class ItemPackListBinding extends ViewDataBinding {

    /**
     * Set to 0 once, in the static block below, when the class is initialised.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final DownloadIconView downloadIconView;
    @NonNull
    public final FrameLayout downloadLayout;
    @NonNull
    public final AppCompatTextView freeLabel;
    @NonNull
    public final AppCompatTextView miscText;
    @NonNull
    public final AppCompatTextView newLabel;
    @NonNull
    public final ProgressBar resumeProgress;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final MaterialCardView thumbnailLayout;
    @NonNull
    public final AppCompatTextView title;
    @Bindable
    public ContentChildContentModel mData;
    /**
     * A Boolean rather than a boolean, so null, the unset state, stays distinct from false.
     */
    @Bindable
    public Boolean mIsSVOD;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive by position, and several share the AppCompatTextView type, so a wrong order
     * still compiles yet stores the wrong view in each field.
     */
    public ItemPackListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, DownloadIconView downloadIconView, FrameLayout downloadLayout, AppCompatTextView freeLabel, AppCompatTextView miscText, AppCompatTextView newLabel, ProgressBar resumeProgress, AppCompatImageView thumbnailImage, MaterialCardView thumbnailLayout, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.downloadIconView = downloadIconView;
        this.downloadLayout = downloadLayout;
        this.freeLabel = freeLabel;
        this.miscText = miscText;
        this.newLabel = newLabel;
        this.resumeProgress = resumeProgress;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailLayout = thumbnailLayout;
        this.title = title;
    }

    public abstract void setData(@Nullable ContentChildContentModel data);

    public abstract void setIsSVOD(@Nullable Boolean isSVOD);

    @Nullable
    public ContentChildContentModel getData() {
        return mData;
    }

    @Nullable
    public Boolean getIsSVOD() {
        return mIsSVOD;
    }

    /**
     * root and attachToRoot are forwarded unchanged: with attachToRoot true the row is added to
     * root, while a null root leaves the inflated row detached.
     */
    @NonNull
    public static ItemPackListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_pack_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
