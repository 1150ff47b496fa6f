/*
 * Fills one free-content item: a title text, two thumbnail images of which exactly one is visible,
 * and a root click handler that forwards to HomeViewModel. setData and setViewModel store their
 * value, set a dirty bit and request a rebind. executeBindings takes and clears the bits under
 * lock. When the data bit or the invalidate bit is set, it reads the item's title, thumbnail URL
 * and isJacketUnit flag, then chooses text, visibilities and image loads from them. Clicks read
 * mData and mViewModel at click time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public class ItemHomeFreeContentUnitElementItemBindingImpl extends ItemHomeFreeContentUnitElementItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is found by id. Slots 0 to 3 are the root, the two images and the title text,
        // matching the casts in the private constructor.
        sViewsWithIds.put(R.id.thumbnail_layout, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final MaterialTextView mboundView3;

    /**
     * The single click callback, with source id 1. It is created once in the constructor and
     * attached to the root only on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback117;

    /**
     * Bit 0x1 marks a new view model, 0x2 new data and 0x4 a full invalidation. The constructor's
     * invalidateAll replaces the all-ones start with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeFreeContentUnitElementItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemHomeFreeContentUnitElementItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (MaterialCardView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailImageJacket.setTag(null);
        setRootTag(root);
        this.mCallback117 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        HomeFreeContentUnitListItemData data = this.mData;
        HomeViewModel viewModel = this.mViewModel;
        boolean hasViewModel = false;
        boolean hasData = false;
        if ((viewModel) != (null)) {
            hasViewModel = true;
        }
        if ((data) == (null)) {
            hasData = false;
        } else {
            hasData = true;
        }
        if (hasViewModel && hasData) {
            java.lang.String id = data.getId();
            viewModel.onClickViewContent(id, data);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits rather than adding to them. Bit 4 alone
            // satisfies both masks in executeBindings, so the next pass still redoes everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 43 and 5 route to the view model and data setters; an unknown id returns false
        // without touching state.
        if (43 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((HomeFreeContentUnitListItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable HomeFreeContentUnitListItemData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only bit 0x1 is set, and neither mask in executeBindings tests it. A new view model
        // therefore changes no view and is simply read on the next click.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataThumbnailUrl = null;
        boolean dataIsPlay = false;
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData data = mData;
        int titleVisibility = 0;
        int thumbnailImageVisibility = 0;
        int thumbnailImageJacketVisibility = 0;

        // Mask 0x6 is true for new data (0x2) or a full invalidation (0x4). With null data every
        // read is skipped: the title is null, dataIsPlay stays false, the plain thumbnail shows,
        // the jacket is hidden, and both loads get a null URL.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.isPlay
                    dataIsPlay = data.isJacketUnit();
                }
            // dataIsPlay holds the value of isJacketUnit(). True shows the jacket image and hides
            // the plain thumbnail; false does the reverse.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataIsPlay) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

            // read data.title.empty
            boolean titleEmpty = false;

            // A null title counts as non-empty, so the title view stays VISIBLE with null text;
            // only an empty string hides it. Example: a title of "" gives titleEmpty true and
            // View.GONE.
            if(dataTitle != null) {
                // read data.title.empty
                titleEmpty = dataTitle.isEmpty();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(titleEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read data.isPlay ? View.GONE : View.VISIBLE
                thumbnailImageVisibility = (dataIsPlay) ? (View.GONE) : (View.VISIBLE);
                // read data.isPlay ? View.VISIBLE : View.GONE
                thumbnailImageJacketVisibility = (dataIsPlay) ? (View.VISIBLE) : (View.GONE);
                // read data.title.empty ? View.GONE : View.VISIBLE
                titleVisibility = (titleEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // The listener is set only on a full invalidation, because mCallback117 never changes and
        // reads the current data itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback117);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTitle);
            this.mboundView3.setVisibility(titleVisibility);
            this.thumbnailImage.setVisibility(thumbnailImageVisibility);
            // Each image gets its placeholder both as a resource id and as a drawable looked up
            // through its own context: rtv_placeholder_16_9 here, rtv_placeholder_3_4 for the
            // jacket below. Both calls receive the same URL even though one of the two views is
            // GONE.
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
            this.thumbnailImageJacket.setVisibility(thumbnailImageJacketVisibility);
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImageJacket, R.drawable.rtv_placeholder_3_4, this.thumbnailImageJacket, dataThumbnailUrl, AppCompatResources.getDrawable(this.thumbnailImageJacket.getContext(), R.drawable.rtv_placeholder_3_4));
        }
    }

}
