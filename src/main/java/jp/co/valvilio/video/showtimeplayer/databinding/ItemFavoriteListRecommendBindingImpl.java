/*
 * Loads a recommendation's thumbnail URL into the row's image view through
 * ImageViewBindingAdapter2. ic_loading is passed as the placeholder resource and ic_alert_white as
 * the fallback drawable. Only setData marks the binding dirty, and the view model is stored
 * without being bound or used for clicks.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemFavoriteListRecommendBindingImpl extends ItemFavoriteListRecommendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ItemFavoriteListRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both views are found by mapBindings without any id mapping, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteListRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it falls inside the 0x6 mask that guards the
                // image load.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListRecommendItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel ViewModel) {
        // Only stores the value. It sets no dirty bit and requests no rebind, since no binding
        // here reads viewModel.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListRecommendItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 falls inside the mask 0x6, so the next pass reloads the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataThumbnailUrl = null;
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListRecommendItemData data = mData;

        if ((dirtyFlags & 0x6L) != 0) {

                // With null data the URL stays null, and that null is passed on to the image
                // adapter.
                if (data != null) {
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Unlike the favorite item row, the placeholder resource and the fallback drawable
            // here are different images.
            ImageViewBindingAdapter2.loadImageWithFallback(this.mboundView1, R.drawable.ic_loading, this.mboundView1, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_alert_white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
