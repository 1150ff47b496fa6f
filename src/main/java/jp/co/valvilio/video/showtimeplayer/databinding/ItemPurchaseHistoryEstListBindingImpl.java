/*
 * Binds one purchase-history list row to a PurchaseHistoryEstListItemData and sends two kinds of
 * click to a PurchaseHistoryEstListViewModel. The setters store a variable, set a dirty bit and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * recomputes texts, visibilities, progress and the thumbnail from the item, and writes them to the
 * views. Clicks on the row root and on the thumbnail card return through _internalCallbackOnClick
 * with source ids 1 and 2. That method reads the current item and view model at the moment of the
 * click.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Implements the click callback interface so the two listeners built in the constructor can call
 * back into this binding with their source id.
 */
public class ItemPurchaseHistoryEstListBindingImpl extends ItemPurchaseHistoryEstListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id-only views; it finds each
     * of the ten bound views by its index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    /**
     * Image at index 4, shown only when the item is playable; the root at index 0 carries the row
     * click listener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView boundView4;

    public ItemPurchaseHistoryEstListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 10 views by binding index, which the
        // private constructor then casts to the expected view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistoryEstListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange can always
        // return false. The casts must follow the base constructor's parameter order, so moving a
        // view's index in the layout needs a matching change here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing each view's tag drops the marker mapBindings used to find it, and setRootTag
        // below lets this binding be found again from the root view.
        this.infoText.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.boundView4.setTag(null);
        this.recentLabel.setTag(null);
        this.reservationText.setTag(null);
        this.resumeProgress.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailLayout.setTag(null);
        this.title.setTag(null);
        this.title2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // mCallback59 carries source id 1 for the row root and mCallback60 carries id 2 for the
        // thumbnail card. These ids must match the cases in _internalCallbackOnClick. Both
        // listeners are assigned before invalidateAll, so every bind pass sees them non-null.
        mCallback60 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Replaces the field's all-ones start value with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 lies inside both masks executeBindings tests (0x5
                // and 0x4), so one pass rewrites every item view and reattaches the root listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, after a setter or invalidateAll since the last
            // pass cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5 and 43 select data and viewModel. Any other id returns false and leaves the
        // binding untouched. An object of the wrong type for a matching id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData Data) {
        // The field is written before the bit, so the pass this triggers reads the new item; bit
        // 0x1 falls in the 0x5 mask, so every item-driven view is recomputed.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel ViewModel) {
        // Bit 0x2 is in neither mask executeBindings tests, so this rebind changes no view; the
        // view model is read only when a click arrives.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter running during the pass sets its bit in the
        // cleared field and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataInfo = null;
        boolean dataRecentDataInfoRecentViewGONEAtInfoText = false;
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData data = mData;
        int dataRecentViewVISIBLERecentViewGONE = 0;
        java.lang.String dataTitle = null;
        boolean dataPlayable = false;
        boolean javaLangStringDataInfoIsEmptyDataInfoEmptyCharSequenceDataReservationIsEmptyDataReservationEmptyCharSequence = false;
        int dataProgress = 0;
        int dataInfoEmptyDataPlayableViewGONEAtReservationTextViewGONEAtInfoTextViewVISIBLE = 0;
        java.lang.String dataReservation = null;
        int dataProgressJavaLangIntegerDataProgress00ViewVISIBLEViewGONE = 0;
        int dataReservationEmptyViewVISIBLEReservationTextViewGONE = 0;
        int dataRecentDataInfoRecentViewGONE = 0;
        java.lang.String dataThumbnailUrl = null;
        boolean javaLangIntegerDataProgress00 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataReservationIsEmpty = false;
        int dataInfoEmptyViewGONEViewVISIBLE = 0;
    
        // Runs after an item change or invalidateAll. With a null item every local keeps its
        // default: null texts, recent false, playable false and progress 0. So title and
        // recentLabel become INVISIBLE, title2 VISIBLE, the progress bar and boundView4 GONE. The
        // info and reservation texts stay VISIBLE because a null string is not counted as empty.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.recent
                    dataRecentDataInfoRecentViewGONEAtInfoText = data.isRecent();
                    // read data.info
                    dataInfo = data.getInfo();
                    // read data.reservation
                    dataReservation = data.getReservation();
                    // read data.playable
                    dataPlayable = data.getPlayable();
                    // read data.progress
                    dataProgress = data.getProgress();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(dataRecentDataInfoRecentViewGONEAtInfoText) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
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


                // read data.recent ? View.INVISIBLE : View.VISIBLE
                dataRecentDataInfoRecentViewGONE = ((dataRecentDataInfoRecentViewGONEAtInfoText) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read data.recent ? View.VISIBLE : View.INVISIBLE
                dataRecentViewVISIBLERecentViewGONE = ((dataRecentDataInfoRecentViewGONEAtInfoText) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read data.playable ? View.VISIBLE : View.GONE
                dataInfoEmptyDataPlayableViewGONEAtReservationTextViewGONEAtInfoTextViewVISIBLE = ((dataPlayable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read (data.progress == 0)
                    javaLangIntegerDataProgress00 = (dataProgress) == (0);


                // read data.info != null ? (data.info).isEmpty() : false
                javaLangStringDataInfoIsEmptyDataInfoEmptyCharSequenceDataReservationIsEmptyDataReservationEmptyCharSequence = (dataInfo) != (null) ? (dataInfo).isEmpty() : false;
                // read data.reservation != null ? (data.reservation).isEmpty() : false
                androidxDatabindingViewDataBindingSafeUnboxDataReservationIsEmpty = (dataReservation) != (null) ? (dataReservation).isEmpty() : false;


                if((dirtyFlags & 0x5L) != 0) {
                    if(javaLangIntegerDataProgress00) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(javaLangStringDataInfoIsEmptyDataInfoEmptyCharSequenceDataReservationIsEmptyDataReservationEmptyCharSequence) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDataReservationIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (data.progress == 0) ? View.GONE : View.VISIBLE
                dataProgressJavaLangIntegerDataProgress00ViewVISIBLEViewGONE = ((javaLangIntegerDataProgress00) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read info empty ? View.GONE : View.VISIBLE
                dataInfoEmptyViewGONEViewVISIBLE = ((javaLangStringDataInfoIsEmptyDataInfoEmptyCharSequenceDataReservationIsEmptyDataReservationEmptyCharSequence) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read reservation empty ? View.GONE : View.VISIBLE
                dataReservationEmptyViewVISIBLEReservationTextViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataReservationIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Info and reservation texts are hidden with GONE only for a zero-length string; a
            // null value is still passed to setText and the view stays VISIBLE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, dataInfo);
            this.infoText.setVisibility(dataInfoEmptyViewGONEViewVISIBLE);
            this.boundView4.setVisibility(dataInfoEmptyDataPlayableViewGONEAtReservationTextViewGONEAtInfoTextViewVISIBLE);
            // Recent true shows recentLabel and title and makes title2 INVISIBLE; recent false
            // flips all three. INVISIBLE rather than GONE keeps each view's space in the layout.
            this.recentLabel.setVisibility(dataRecentViewVISIBLERecentViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationText, dataReservation);
            this.reservationText.setVisibility(dataReservationEmptyViewVISIBLEReservationTextViewGONE);
            // Example: progress 35 sets the bar to 35 and shows it; progress 0 sets 0 and hides
            // the bar with GONE.
            this.resumeProgress.setProgress(dataProgress);
            this.resumeProgress.setVisibility(dataProgressJavaLangIntegerDataProgress00ViewVISIBLEViewGONE);
            // Passes the thumbnail url with the same placeholder, once as a resource id and once
            // as a drawable loaded through AppCompatResources from the image's context; the
            // loading itself is left to ImageViewBindingAdapter2.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_3_4, this.thumbnailImage, dataThumbnailUrl, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_3_4));
            // setOnClick attaches the play listener and then sets clickable to data.playable, so a
            // non-playable item's card keeps the listener but takes no clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.thumbnailLayout, mCallback60, dataPlayable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
            this.title.setVisibility(dataRecentViewVISIBLERecentViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2, dataTitle);
            this.title2.setVisibility(dataRecentDataInfoRecentViewGONE);
        }
        // Only bit 0x4 attaches the root listener; the listener object never changes, so item
        // updates skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.boundView0.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1, the row root, passes the current item to onClickViewContent. Both fields
            // are copied once so the null check and the call use the same view model. A null view
            // model drops the click; a null item is passed through.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // data
                jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData data = mData;
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = viewModel != null;


                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickViewContent(data);
                }
                break;
            }
            // Source 2, the thumbnail card, which takes clicks only when the item is playable:
            // same pattern, calling onClickPlayContent.
            case 2: {
                // localize variables for thread safety
                // data
                jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = viewModel != null;


                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickPlayContent(data);
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    /**
     * Final and set in the constructor, so they exist before any bind pass runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): data.playable ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.playable ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.info empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): data.info empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): data.reservation empty ? View.GONE : View.VISIBLE
        flag 8 (0x100L): data.reservation empty ? View.GONE : View.VISIBLE
        flag 9 (0x200L): data.recent ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): data.recent ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): data.recent ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): data.recent ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): (data.progress == 0) ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): (data.progress == 0) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
