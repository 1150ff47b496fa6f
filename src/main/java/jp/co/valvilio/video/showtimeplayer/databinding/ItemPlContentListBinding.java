/*
 * Declares the views of a PL content list row: chips for the labels, a chip group for tags, a
 * download icon, a thumbnail and a title. It also holds a view model and item data as bindable
 * inputs. Concrete subclasses supply the two setters, and the getters return the last stored
 * values, which may be null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel;

public abstract class ItemPlContentListBinding extends ViewDataBinding {

    @NonNull
    public final Chip contentTypeLabel;
    @NonNull
    public final Chip freeLabel;
    @NonNull
    public final AppCompatImageView iconDownload;
    @NonNull
    public final Chip lengthLabel;
    @NonNull
    public final Chip liveLabel;
    @NonNull
    public final ChipGroup tagsLayout;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final MaterialCardView thumbnailLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @Bindable
    public PLContentListViewModel mViewModel;
    @Bindable
    public PLContentListItemData mData;

    /**
     * Nine views are taken in a fixed order. The four Chip parameters share a type, so swapping
     * them compiles but puts the labels in the wrong fields.
     */
    public ItemPlContentListBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip contentTypeLabel, Chip freeLabel, AppCompatImageView iconDownload, Chip lengthLabel, Chip liveLabel, ChipGroup tagsLayout, AppCompatImageView thumbnailImage, MaterialCardView thumbnailLayout, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTypeLabel = contentTypeLabel;
        this.freeLabel = freeLabel;
        this.iconDownload = iconDownload;
        this.lengthLabel = lengthLabel;
        this.liveLabel = liveLabel;
        this.tagsLayout = tagsLayout;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailLayout = thumbnailLayout;
        this.titleText = titleText;
    }

    /**
     * Abstract: the subclass decides how the new view model is stored and when the views update.
     */
    public abstract void setViewModel(@Nullable PLContentListViewModel viewModel);

    public abstract void setData(@Nullable PLContentListItemData data);

    @Nullable
    public PLContentListViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public PLContentListItemData getData() {
        return mData;
    }
}
