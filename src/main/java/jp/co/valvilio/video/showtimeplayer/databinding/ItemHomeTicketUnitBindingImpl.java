/*
 * Binds a ticket tile. The item's title goes into a text view and its thumbnail URL into the image
 * view; both are applied whenever the item is set or the binding is fully invalidated. Each setter
 * stores its value, sets a dirty bit and requests a rebind, and executeBindings swaps the bits out
 * under the lock and applies them. A tap anywhere on the root layout reaches
 * _internalCallbackOnClick through mCallback1. That method passes the item id and the item to the
 * view model when both are set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeTicketUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public class ItemHomeTicketUnitBindingImpl extends ItemHomeTicketUnitBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The card has an id and no binding expression, so it is found by id and stored at slot 3.
        sViewsWithIds.put(R.id.thumbnail_layout, 3);
    }
    /**
     * The root layout sits at slot 0 and is the view that receives the click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The title text view sits at slot 2; no public field exposes it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHomeTicketUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root layout, 1 the thumbnail image, 2 the title text and
        // 3 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeTicketUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only views that were located by binding tag have their tags cleared; the card, located
        // by id, is left alone.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        mCallback1 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Starting with the full-rebind bit means the first pass sets the title, the thumbnail and
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 43 or 5 returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 43: viewModel, 5: data
        if (43 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((HomeTicketUnitItemData) variable);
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
            // executeBindings never tests bit 0x1, so a new view model alone updates no view; it
            // is only read when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable HomeTicketUnitItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // For example, flags 0x2 match 0x6, so the title and thumbnail are reapplied, but they
            // do not match 0x4, so the listener is left as is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during this pass
        // queues another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeTicketUnitItemData data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataThumbnailUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // When data is null, both title and URL stay null, and both are still applied: the
                // text view receives null.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);

            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the root layout, not the card, and only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback1);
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
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeTicketUnitItemData data = mData;



        // Both fields are read into locals first. If either one is null, the tap is ignored;
        // sourceId is not read because only callback 1 exists.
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
