/*
 * Binds a thumbnail card to a HomeSvodUnitItemData item and a HomeViewModel. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the object lock and loads the item's thumbnail URL into the image view. A tap on the
 * card goes through mCallback1 to _internalCallbackOnClick, which passes the item's id and the
 * item to the view model only when both are set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public class ItemHomeSvodUnitBindingImpl extends ItemHomeSvodUnitBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * This is the only click listener, with source id 1; the OnClickListener class hands each
     * click back to _internalCallbackOnClick on this object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHomeSvodUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has two binding slots: index 0 is the root card and index 1 is the thumbnail
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHomeSvodUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        this.thumbnailImage.setTag(null);
        this.thumbnailLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Only the full-rebind bit is set here, so the first executeBindings both loads the
        // thumbnail and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. executeBindings tests 0x6 for the data work, so
                // this bit covers the data bit as well.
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
        // For any id other than 43 or 5 this returns false, so the caller knows the variable is
        // not in this layout. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 43: viewModel, 5: data
        if (43 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((HomeSvodUnitItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so setting only the view model redraws nothing;
            // the click handler reads mViewModel at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable HomeSvodUnitItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // For example, flags 0x2 give a non-zero result for 0x2 & 0x6, so the thumbnail
            // reloads. 0x2 & 0x4 is zero, so the listener is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are watched and this never
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during this pass then
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData data = mData;
        java.lang.String dataThumbnailUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // When data is null, the URL stays null and is still passed to the image loader.
                if (data != null) {
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
        }
        // mCallback1 never changes, so it only needs attaching on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.thumbnailLayout.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData data = mData;



        // Both fields were copied to locals first, so a concurrent setter cannot null them between
        // the check and the call. A tap with either one unset does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {



                viewModel.onClickViewContent(data.getId(), data);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
