/*
 * Binds one row of the content list. It copies fields of a PLContentListItemData into the row's
 * title, label chips, thumbnail and play icon, and sends taps on the row and on the thumbnail to
 * PLContentListViewModel. setData and setViewModel store the variable, set a dirty bit and request
 * a rebind. executeBindings later takes a snapshot of the bits, clears them under the object lock,
 * and writes only the views those bits cover. The constructor resolves eleven view slots, creates
 * two OnClickListener callbacks with source ids 1 and 2, and invalidates, so the first pass sets
 * every view and attaches the root listener.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemPlContentListBindingImpl extends ItemPlContentListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the R ids of views that have no binding expressions to fixed slots in the bindings
        // array, 9 and 10, so mapBindings puts tags_layout and icon_download there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tags_layout, 9);
        sViewsWithIds.put(R.id.icon_download, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3 is the image whose visibility follows data.playable; it has no public field in the
     * base type, so it is kept here.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    /**
     * Source id 1 listener, attached to the root layout on a full rebind; a tap calls
     * viewModel.onViewContentDetail with the current data.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;

    public ItemPlContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indexes 0 to 10, one for each view referenced by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPlContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing here is observed for changes, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags mapBindings used to locate these views; the root instead gets this
        // binding as its tag through setRootTag.
        this.contentTypeLabel.setTag(null);
        this.freeLabel.setTag(null);
        this.lengthLabel.setTag(null);
        this.liveLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Ids 2 and 1 are the sourceId values that _internalCallbackOnClick switches on. Both
        // listeners must exist before invalidateAll, because the first bind attaches them.
        mCallback76 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings a full pass, so every data view gets a value and the
        // root gets its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The view block tests 0x5 and the listener block
                // tests 0x4, so this one value selects both. It replaces, rather than adds to, any
                // pending bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a set or invalidate call is waiting for executeBindings, which resets the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: data, 43: viewModel
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel) variable);
        }
        else {
            // An unknown id is not an error; false tells the caller this layout has no variable
            // with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData Data) {
        // The field is written before the dirty bit is set, so the bind that requestRebind
        // schedules reads the new item.
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x5 mask only, so a new item redoes the data-driven views
            // without attaching the root listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel ViewModel) {
        // The view model is read at tap time by _internalCallbackOnClick, so a new one takes
        // effect on the next tap.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies outside both masks (0x5 and 0x4), so setting only the view model
            // changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and clearing under the lock means a set call that arrives during this pass adds
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when Data is null. For example, playable false
        // hides the play icon, and lengthText null counts as not empty, so lengthLabel stays
        // VISIBLE with no text.
        boolean dataPlayable = false;
        java.lang.String dataLengthText = null;
        boolean dataCanShowLiveLabel = false;
        java.lang.String dataLabelName = null;
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData Data = mData;
        java.lang.String dataTitle = null;
        int dataCanShowContentTypeLabelViewGONEViewVISIBLE = 0;
        boolean dataLengthTextIsEmpty = false;
        int dataLengthTextIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String dataFreeText = null;
        int dataPlayableViewGONEViewVISIBLE = 0;
        java.lang.String dataThumbnailUrl = null;
        boolean dataCanShowContentTypeLabel = false;
        boolean dataFreeTextIsEmpty = false;
        int dataCanShowLiveLabelViewGONE = 0;
        int dataFreeTextIsEmptyViewGONE = 0;

        // Mask 0x5 is data (0x1) or full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every getter is skipped and the defaults above stay in place.
                if (Data != null) {
                    // read data.title
                    dataTitle = Data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = Data.getThumbnailUrl();
                    // read data.canShowContentTypeLabel
                    dataCanShowContentTypeLabel = Data.getCanShowContentTypeLabel();
                    // read data.labelName
                    dataLabelName = Data.getLabelName();
                    // read data.lengthText
                    dataLengthText = Data.getLengthText();
                    // read data.freeText
                    dataFreeText = Data.getFreeText();
                    // read data.canShowLiveLabel
                    dataCanShowLiveLabel = Data.getCanShowLiveLabel();
                    // read data.playable
                    dataPlayable = Data.getPlayable();
                }
                // The pairs 0x1000/0x800, 0x40/0x20 and 0x10/0x8 record which branch of each
                // condition was taken. They are set only in the local dirtyFlags copy.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataCanShowContentTypeLabel) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataCanShowLiveLabel) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataPlayable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read data.canShowContentTypeLabel ? View.VISIBLE : View.GONE
                dataCanShowContentTypeLabelViewGONEViewVISIBLE = ((dataCanShowContentTypeLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.canShowLiveLabel ? View.VISIBLE : View.GONE
                dataCanShowLiveLabelViewGONE = ((dataCanShowLiveLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.playable ? View.VISIBLE : View.GONE
                dataPlayableViewGONEViewVISIBLE = ((dataPlayable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.lengthText.isEmpty()
                dataLengthTextIsEmpty = ((dataLengthText) != null) ? (dataLengthText.isEmpty()) : (false);
                // A null lengthText gives false here, so the label stays VISIBLE. "" gives true
                // and hides it. "12:30" is not empty, so the label shows it.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataLengthTextIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read data.freeText.isEmpty()
                dataFreeTextIsEmpty = ((dataFreeText) != null) ? (dataFreeText.isEmpty()) : (false);
                // Same rule as lengthText: only an empty, non-null freeText hides freeLabel. A
                // null freeText leaves it VISIBLE with no text.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataFreeTextIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (data.lengthText.isEmpty()) ? View.GONE : View.VISIBLE
                dataLengthTextIsEmptyViewGONEViewVISIBLE = ((dataLengthTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (data.freeText.isEmpty()) ? View.GONE : View.VISIBLE
                dataFreeTextIsEmptyViewGONE = ((dataFreeTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every data view is written in one block whenever the item changed or a full rebind is
        // pending.
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated binds do not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTypeLabel, dataLabelName);
            this.contentTypeLabel.setVisibility(dataCanShowContentTypeLabelViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeLabel, dataFreeText);
            this.freeLabel.setVisibility(dataFreeTextIsEmptyViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lengthLabel, dataLengthText);
            this.lengthLabel.setVisibility(dataLengthTextIsEmptyViewGONEViewVISIBLE);
            this.liveLabel.setVisibility(dataCanShowLiveLabelViewGONE);
            this.mboundView3.setVisibility(dataPlayableViewGONEViewVISIBLE);
            // The placeholder is passed both as a resource id and as a Drawable resolved from the
            // thumbnail's own context through AppCompatResources.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
            // ViewBindingAdapter.setOnClick sets the listener and then sets clickable to
            // dataPlayable, so the thumbnail reaches onPlayContent only for a playable item.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.thumbnailLayout, mCallback77, dataPlayable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
        // The root listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback76);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Data
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData Data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel = mViewModel;



        // Data and viewModel are read when the tap happens, not when the row was bound. A null
        // view model makes the tap do nothing, while a null item is passed on as it is.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source 1 is the whole row: it opens the item's detail.
                    viewModel.onViewContentDetail(Data);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source 2 is the thumbnail, clickable only when the item is playable: it
                    // starts playback.
                    viewModel.onPlayContent(Data);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 data, 0x2 viewModel, 0x4 full rebind; higher bits record evaluated conditions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
