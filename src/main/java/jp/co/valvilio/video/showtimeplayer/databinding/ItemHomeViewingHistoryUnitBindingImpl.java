/*
 * Binds one viewing-history row: a title, a thumbnail image, a resume progress bar and a click on
 * the whole row. setData and setViewModel each store their object, set a bit in dirtyFlags and
 * request a rebind. Later, executeBindings takes and clears those bits and writes only the views
 * whose inputs changed. Bit 0x1 marks the view model, 0x2 the row data and 0x4 a full refresh. The
 * click handler reads both objects at click time, not from the last binding pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

public class ItemHomeViewingHistoryUnitBindingImpl extends ItemHomeViewingHistoryUnitBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 4 in the bindings array is the view with id thumbnail_layout, which is the card
        // handed to the parent constructor.
        sViewsWithIds.put(R.id.thumbnail_layout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ItemHomeViewingHistoryUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped from the layout: 0 is the root, 1 the thumbnail image, 2 the
        // progress bar, 3 the title and 4 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemHomeViewingHistoryUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.resumeProgress.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // The first pass runs as a full refresh, so the listener is attached and the data views
        // are drawn even before setData is called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x4 alone passes both the 0x4 and the 0x6 tests in
                // executeBindings, so it rebinds every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 43 and 5 are accepted; any other id returns false and changes nothing.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData) variable);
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
            // executeBindings never tests bit 0x1, so a new view model rewrites no views; it is
            // read only when the row is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites the title, progress and
            // thumbnail.
            dirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags under the lock means a setter called during or after
            // this pass marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataThumbnailUrl = null;
        int dataProgress = 0;
        boolean dataProgressIsZero = false;
        int dataProgressIsZeroViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // With null data the title and URL stay null and progress stays 0, so the bar is
                // hidden and the thumbnail gets a null URL.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.progress
                    dataProgress = data.getProgress();
                }


                // read data.progress == 0
                dataProgressIsZero = (dataProgress) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataProgressIsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read data.progress == 0 ? View.GONE : View.VISIBLE
                dataProgressIsZeroViewGONEViewVISIBLE = dataProgressIsZero ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full refresh, because it reads data and view model
            // when clicked rather than at bind time.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
            // Example: progress 40 gives setProgress(40) and VISIBLE, while progress 0 gives
            // setProgress(0) and GONE.
            this.resumeProgress.setProgress(dataProgress);
            this.resumeProgress.setVisibility(dataProgressIsZeroViewGONEViewVISIBLE);
            // The same placeholder resource is passed to loadImageWithFallback both as an id and
            // as a resolved drawable.
            android.graphics.drawable.Drawable thumbnailPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9);
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, thumbnailPlaceholder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData data = mData;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        dataJavaLangObjectNull = (data) != (null);
        // Nothing happens unless both viewModel and data are non-null at click time; then the data
        // id and the whole data object go to onClickViewContent.
        if (viewModelJavaLangObjectNull) {
            if (dataJavaLangObjectNull) {
                viewModel.onClickViewContent(data.getId(), data);
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
