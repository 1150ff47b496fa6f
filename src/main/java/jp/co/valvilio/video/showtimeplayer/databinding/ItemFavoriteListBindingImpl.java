/*
 * Binds one favorite-list row. It takes a FavoriteListItemData and a FavoriteListViewModel, writes
 * the item's title, average score and thumbnail into the row's views, and sends three click
 * targets to the view model. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then updates only the
 * views that depend on the changed inputs. Clicks on the whole row or on the thumbnail call
 * onItemClick, and clicks on the delete layout call onDeleteClick, each with the data held at
 * click time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemFavoriteListBindingImpl extends ItemFavoriteListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The delete button has no binding expression here, so it is mapped to slot 6 explicitly.
        // That way mapBindings still finds it and it is passed as the first view to the superclass
        // constructor.
        sViewsWithIds.put(R.id.delete_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;

    public ItemFavoriteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array. Slots 0 to 5 are the bound views, and slot 6 comes
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields or LiveData are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Each view located during mapping has its tag reset to null once it is held in a field.
        this.deleteLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointAveText.setTag(null);
        this.productionTitleText.setTag(null);
        this.thumbnail.setTag(null);
        this.thumbnailImage.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback110 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback108 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        mCallback109 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here. Every data-dependent block tests the mask 0x6,
                // which includes 0x4, so a full invalidate rebinds everything and also attaches
                // the listeners.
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
        // 43 is the variable id for viewModel and 5 the id for data. Any other id returns false,
        // telling the caller this layout has no such variable. An object of the wrong type fails
        // the cast with a ClassCastException.
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, so a new view model only triggers a pass
            // that changes no views. The click handlers read mViewModel directly, so they still
            // see the new instance.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Sets bit 0x2, which falls under the 0x6 mask, so the next pass rereads the title, score
        // and thumbnail URL.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
                // data
                jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // With no view model the click is dropped. The data, even if null, is passed on
                // unchanged.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onItemClick(data);
                }
                break;
            }
            case 2: {
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
                // data
                jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The thumbnail click takes the same path as a click on the whole row.
                    viewModel.onItemClick(data);
                }
                break;
            }
            case 3: {
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
                // data
                jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Only the delete layout reaches onDeleteClick.
                    viewModel.onDeleteClick(data);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during the
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataProductionTitle = null;
        int dataPointAveAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String dataThumbnailUrl = null;
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData data = mData;
        java.lang.String dataPointAve = null;
        boolean dataPointAveNull = false;

        // The mask 0x6 covers a data change (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // With null data the title, URL and score all stay null. The texts are then
                // cleared and the score is hidden.
                if (data != null) {
                    // read data.productionTitle
                    dataProductionTitle = data.getProductionTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.pointAve
                    dataPointAve = data.getPointAve();
                }

                // read data.pointAve == null
                dataPointAveNull = (dataPointAve) == (null);
            // Bits 0x8 and 0x10 only record which branch of the score-visibility choice was taken;
            // nothing later in this method reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataPointAveNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read data.pointAve == null ? View.GONE : View.VISIBLE
                dataPointAveAndroidViewViewGONEAndroidViewViewVISIBLE = ((dataPointAveNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listeners do not depend on any variable, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteLayout.setOnClickListener(mCallback110);
            this.mboundView0.setOnClickListener(mCallback108);
            this.thumbnail.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, a pointAve of "4.2" is set as the text and shown VISIBLE, while a null
            // pointAve sets null text and hides the view with GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointAveText, dataPointAve);
            this.pointAveText.setVisibility(dataPointAveAndroidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionTitleText, dataProductionTitle);
            // The thumbnail view is passed twice. The same placeholder is given both as a resource
            // id and as a drawable resolved through AppCompatResources, and how they are used is
            // decided inside ImageViewBindingAdapter2.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): data.pointAve == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): data.pointAve == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
