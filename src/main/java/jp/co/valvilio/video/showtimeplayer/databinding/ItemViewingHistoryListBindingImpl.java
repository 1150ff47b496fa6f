/*
 * Fills a viewing-history row from its item data: the title text, a thumbnail loaded with a
 * placeholder fallback, and a resume progress bar that is hidden when the progress is zero. Three
 * click listeners forward to the view model. The row and the thumbnail open the content detail,
 * and the delete container deletes the item. The listeners are attached only on a full refresh
 * (bit 0x4). They read mViewModel and mData when clicked, not when bound. Bit 0x1 marks the view
 * model and 0x2 the data. Bits 0x8 and 0x10 only record, in the local copy, whether the bar is
 * shown or hidden.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemViewingHistoryListBindingImpl extends ItemViewingHistoryListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The delete button has no binding expression, so it gets its own slot, 6, after the bound
        // views in slots 0 to 5.
        sViewsWithIds.put(R.id.delete_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemViewingHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, card 1, image 2, progress 3, title 4, delete container 5 and delete
        // button 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemViewingHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must match the order of the super constructor's parameters, or the
        // casts pick the wrong views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.deleteLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resumeProgress.setTag(null);
        this.thumbnail.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 for the
        // row, 2 for the thumbnail and 3 for the delete container.
        mCallback6 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback4 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after the listeners exist, so the first pass attaches them instead of
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used in executeBindings (0x4 and 0x6), so the first pass
                // attaches the listeners and fills every view.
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
        // 43 selects the view model and 5 the data; any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is what the data mask 0x6 checks for.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask checks 0x1, so a view model change alone rewrites no view. That works
            // because the click handler reads mViewModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData data = mData;
        int resumeProgressVisibility = 0;
        java.lang.String dataTitle = null;
        boolean dataResumeProgressIsZero = false;
        java.lang.String dataThumbnailUrl = null;
        int dataResumeProgress = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With null data the title and URL stay null and the progress stays 0, so the bar
                // ends up hidden.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getThumbnailUrl()
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.getResumeProgress()
                    dataResumeProgress = data.getProgress();
                }
                // read data.getResumeProgress() == 0
                dataResumeProgressIsZero = (dataResumeProgress) == (0);
            // The chosen branch is recorded only in the local copy, 0x10 for hidden and 0x8 for
            // shown; mDirtyFlags is not touched.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataResumeProgressIsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the progress bar is hidden while nothing has been watched
                resumeProgressVisibility = dataResumeProgressIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Listeners are set only on a full refresh, since the click handler fetches the current
        // data and view model itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteLayout.setOnClickListener(mCallback6);
            this.mboundView0.setOnClickListener(mCallback4);
            this.thumbnail.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: progress 40 sets the bar to 40 and makes it VISIBLE, while progress 0 sets
            // it to 0 and GONE.
            this.resumeProgress.setProgress(dataResumeProgress);
            this.resumeProgress.setVisibility(resumeProgressVisibility);
            // The placeholder is passed both as a resource id and as a drawable resolved from the
            // image view's context.
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData data = mData;


        // A click with a null view model does nothing, and data is passed on even when it is null.
        switch(sourceId) {
            // Source 2, the thumbnail, opens the same content detail as a click on the row.
            case 2:
            {
                if((viewModel) != (null)) {
                    viewModel.onViewContentDetail(data);
                }
                break;
            }
            // Source 3, the delete container, asks the view model to delete this item.
            case 3:
            {
                if((viewModel) != (null)) {
                    viewModel.onDeleteViewingHistoryItem(data);
                }
                break;
            }
            // Source 1, the row's root layout, opens the content detail.
            case 1:
            {
                if((viewModel) != (null)) {
                    viewModel.onViewContentDetail(data);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L viewModel, 0x2L data, 0x4L all bindings,
    // 0x8L progress shown, 0x10L progress hidden
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
