/*
 * Binds one live item card on the home screen to a `HomeLiveUnitItemData` and a `HomeViewModel`.
 * The constructor looks up the card's views and attaches a single click callback. It then calls
 * `invalidateAll`, so the first `executeBindings` pass fills in the title, the play icon's
 * visibility and the thumbnail. Setters and `invalidateAll` record their work as bits in
 * `mDirtyFlags` and ask for a rebind. `executeBindings` takes those bits and touches only the
 * views they cover. A click reads the current data and view model and passes the item's id and
 * data to `HomeViewModel.onClickViewContent`.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemHomeLiveUnitBindingImpl extends ItemHomeLiveUnitBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail card is found by its id and placed in slot 4 of the bindings array. The
        // constructor reads slots 0 to 3 for the other views.
        sViewsWithIds.put(R.id.thumbnail_layout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView playIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;
    /**
     * Bit 0x1 marks a new view model, 0x2 new data, and 0x4 a full refresh. The value starts as -1
     * (all bits set) until the constructor's `invalidateAll` replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeLiveUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, slots 0 to 4, matching the highest index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeLiveUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            );
        this.playIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        // Each looked-up view has its tag cleared. `setRootTag` then tags the root so this binding
        // can be found from it.
        this.playIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here rather than OR-ed. Pending 0x1 and 0x2 bits are
                // dropped, which is harmless because 0x4 alone passes both the 0x6 and 0x4 tests
                // in `executeBindings`.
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
        // Ids 43 and 5 select the view model and the data. Any other id leaves state unchanged and
        // returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is outside both masks tested in `executeBindings`, so a new view model alone
            // changes no view. The view model is only read when the card is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reloads the title, the play icon
            // and the thumbnail from the new data.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock as the setters. A setter that runs
        // during the pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        boolean dataIsPlay = false;
        int playIconVisibility = 0;
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData data = mData;
        java.lang.String dataThumbnailUrl = null;

        // Example: right after construction the flags are 0x4, and 0x4 & 0x6 is nonzero. With data
        // still null, the title becomes null and `isPlay` stays false, so the icon is GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.isPlay()
                    dataIsPlay = data.isPlay();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataIsPlay) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read data.isPlay() ? View.VISIBLE : View.GONE
                playIconVisibility = ((dataIsPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object never changes, so it is attached only on a full refresh (bit
            // 0x4), not on every data change.
            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.playIcon.setVisibility(playIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
            androidx.appcompat.widget.AppCompatImageView imageView = this.thumbnailImage;
            // The same placeholder resource is passed both as an id and as a drawable resolved
            // with the image view's context.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, imageView, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.rtv_placeholder_16_9));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData data = mData;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // data == null
        boolean dataIsNull = false;
        // data.getId()
        java.lang.String dataId = null;



        // Nothing happens unless both the view model and the data are set at the moment of the
        // click.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {




            dataIsNull = (data) == null;
            if (dataIsNull) {
            }
            else {
                dataId = data.getId();


                viewModel.onClickViewContent(dataId, data);
            }
        }
    }
}
