/*
 * Binds one free-search result row: it loads the item's image URL into the thumbnail image, sets
 * the title text, and opens the content detail through the view model when the whole row or the
 * thumbnail card is tapped. Setters record changes as bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and updates the views they select. Both tap paths
 * read the current view model and data at tap time and call the same onViewContentDetail.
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
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel;

public class ItemFreeSearchListBindingImpl extends ItemFreeSearchListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The free label has no expression; it is found by id into slot 4, which the constructor
        // passes first as freeLabel.
        sViewsWithIds.put(R.id.free_label, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener thumbnailClickListener;
    /**
     * Each listener keeps its source id; executeBindings attaches this one to rootLayout and the
     * other to the thumbnail card.
     */
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    // property name
    private static final int VIEWMODEL = 43;
    /**
     * setVariable matches these ids, and each setter passes its id to notifyPropertyChanged.
     */
    private static final int DATA = 5;

    // property dirty flag
    private long mDirtyFlags = -1;

    public ItemFreeSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 thumbnail card, 2 its image, 3 title, 4 free label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFreeSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
      , (com.google.android.material.textview.MaterialTextView) bindings[4]
      , (com.google.android.material.card.MaterialCardView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]

        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        thumbnailClickListener = new OnClickListener(this, 2);
        // Source id 1 is the whole row and 2 is the thumbnail card. _internalCallbackOnClick switches on these
        // ids.
        rootClickListener = new OnClickListener(this, 1);
        // The flags start with only the rebind-all bit, so the first pass attaches both listeners
        // and sets image and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that attaches the two click listeners; with 0x2 it also
                // drives the image and title updates.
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
            setViewModel((FreeSearchListViewModel) variable);
        }
        else if (DATA == variableId) {
            setData((FreeSearchListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreeSearchListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x1 alone triggers no view update, because taps read mViewModel when they happen.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VIEWMODEL);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable FreeSearchListItemData data) {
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
        FreeSearchListItemData data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataImageUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With null data the title and URL stay null and are still passed to the setters
                // below.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getImageUrl()
                    dataImageUrl = data.getImageUrl();
                }


        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.thumbnail.setOnClickListener(this.thumbnailClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The placeholder drawable is resolved from the image view's context on each data or
            // full rebind.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataImageUrl, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases call onViewContentDetail with the same data, and a null view model ignores
        // the tap.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                FreeSearchListViewModel viewModel = mViewModel;
                // data
                FreeSearchListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onViewContentDetail(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                FreeSearchListViewModel viewModel = mViewModel;
                // data
                FreeSearchListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onViewContentDetail(data);
                }
                break;
            }
        }
    }
}
