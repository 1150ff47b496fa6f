/*
 * Binds one item tile of a free-content unit: it sets the label text and hides the label when it
 * is empty, chooses between a wide thumbnail and a portrait jacket image from hasPortraitImage(),
 * loads the image URL into both image views, and sends taps on the whole tile to onClickUnitItem.
 * setData and setViewModel mark bits in mDirtyFlags and request a rebind; executeBindings clears
 * those bits under the lock and applies only the updates they select. The view model is read only
 * when a tap occurs, so changing it alone updates no view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel;

public class ItemFreeContentUnitElementItemBindingImpl extends ItemFreeContentUnitElementItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The card container has no expression and is found by id into slot 4; slots 1 to 3 hold
        // the two image views and the label.
        sViewsWithIds.put(R.id.thumbnail_layout, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The label lives here rather than in the base class; executeBindings writes both its text and
     * its visibility.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView labelText;
    // Listeners
    @Nullable
    private final android.view.View.OnClickListener onClickListener;

    // property name
    private static final int VIEWMODEL = 43;
    /**
     * setVariable matches these ids, and each setter passes its id to notifyPropertyChanged.
     */
    private static final int DATA = 5;

    // property dirty flag
    private long mDirtyFlags = -1;

    public ItemFreeContentUnitElementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout at 0, wide image at 1, jacket image at 2, label at 3, card at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFreeContentUnitElementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.google.android.material.card.MaterialCardView) bindings[4]

        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.labelText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.labelText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailImageJacket.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new OnClickListener(this, 1);
        // The flags start with only the rebind-all bit, so the first pass sets text, visibilities,
        // images and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that attaches the root click listener; it also drives
                // every data-dependent update together with 0x2.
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
        // Ids other than these two return false; a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (VIEWMODEL == variableId) {
            setViewModel((FreeContentViewModel) variable);
        }
        else if (DATA == variableId) {
            setData((FreeContentUnitListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreeContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone triggers no view update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VIEWMODEL);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable FreeContentUnitListItemData data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DATA);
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
            // Snapshot and clear under the lock, so a change made during this pass sets new bits
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        FreeContentUnitListItemData data = mData;
        java.lang.String dataLabel = null;
        boolean dataHasPortraitImage = false;
        boolean dataLabelIsEmpty = false;
        java.lang.String dataImageUrl = null;
        int labelTextVisibility = 0;
        int thumbnailImageVisibility = 0;
        int thumbnailImageJacketVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With null data the label and URL stay null and hasPortraitImage stays false, so
                // the wide thumbnail shows, the jacket hides and the label stays visible.
                if (data != null) {
                    // read data.getLabel()
                    dataLabel = data.getLabel();
                    // read data.getImageUrl()
                    dataImageUrl = data.getImageUrl();
                    // read data.hasPortraitImage()
                    dataHasPortraitImage = data.hasPortraitImage();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(dataHasPortraitImage) {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read data.getLabel().isEmpty()
                dataLabelIsEmpty = ((dataLabel) != null) ? dataLabel.isEmpty() : false;


                if((dirtyFlags & 0x6L) != 0) {
                    if(dataLabelIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read data.hasPortraitImage() ? View.VISIBLE : View.GONE
                    thumbnailImageJacketVisibility = ((dataHasPortraitImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read data.hasPortraitImage() ? View.GONE : View.VISIBLE
                    thumbnailImageVisibility = ((dataHasPortraitImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read data.getLabel().isEmpty() ? View.GONE : View.VISIBLE
                    labelTextVisibility = ((dataLabelIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is made once in the constructor, so it is attached only on a full
            // rebind.
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, dataLabel);
            // A null label counts as not empty, so it stays VISIBLE with no text; only an empty
            // string hides it with GONE.
            this.labelText.setVisibility(labelTextVisibility);
            // Exactly one image is visible: hasPortraitImage true shows the jacket and sets the
            // thumbnail to GONE, false does the reverse.
            this.thumbnailImage.setVisibility(thumbnailImageVisibility);
            // Both image views get the same URL whichever is visible; each passes its own
            // placeholder, resolved from its own context, as both a resource id and a drawable.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataImageUrl, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
            this.thumbnailImageJacket.setVisibility(thumbnailImageJacketVisibility);
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImageJacket, R.drawable.rtv_placeholder_3_4, this.thumbnailImageJacket, dataImageUrl, AppCompatResources.getDrawable(this.thumbnailImageJacket.getContext(), R.drawable.rtv_placeholder_3_4));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        FreeContentViewModel viewModel = mViewModel;
        // data
        FreeContentUnitListItemData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model ignores the tap; data is passed even when null.
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickUnitItem(data);
        }
    }
}
