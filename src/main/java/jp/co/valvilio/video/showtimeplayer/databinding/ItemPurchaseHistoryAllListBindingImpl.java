/*
 * Binds one purchase history row by pushing the fields of a PurchaseHistoryAllListItemData into
 * its views and routing two clicks to PurchaseHistoryAllListViewModel. Each setter stores its
 * variable, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears the flags, then rewrites the views whose inputs are
 * marked. Bit 0x1 means the data changed, 0x2 the view model changed and 0x4 a full invalidation,
 * which the constructor triggers so the first pass sets everything, including the root click
 * listener. Both click callbacks read mData and mViewModel when the click happens.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAllListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;

/**
 * Implementing OnClickListener.Listener lets both callback objects forward into
 * _internalCallbackOnClick, each with its own source id.
 */
public class ItemPurchaseHistoryAllListBindingImpl extends ItemPurchaseHistoryAllListBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings collects only tagged views and has no included layouts to
        // wire.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout and the image at index 5 are bound privately rather than exposed; the
     * image's visibility follows data.playable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback106;
    /**
     * mCallback105 (source id 1) goes on the root layout and opens content; mCallback106 (source
     * id 2) goes on the thumbnail card and plays content.
     */
    @Nullable
    private final View.OnClickListener mCallback105;

    /**
     * mapBindings collects the 12 tagged views into an array indexed 0 to 11, which the private
     * constructor unpacks.
     */
    public ItemPurchaseHistoryAllListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistoryAllListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to fields by index, not by argument order: for example bindings[11] is
        // nextBillingText and bindings[1] is the card. The 0 means no observable fields are
        // registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each tag is cleared once its view has been found, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.nextBillingText.setTag(null);
        this.productionDeadlineText.setTag(null);
        this.productionReservationText.setTag(null);
        this.productionValidityPeriodText.setTag(null);
        this.recentLabel.setTag(null);
        this.resumeProgress.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailImageJacket.setTag(null);
        this.thumbnailLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 2);
        // The listeners are built once and reused on every bind; invalidateAll comes last so the
        // pending first bind finds both already built.
        mCallback105 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x4 alone is enough because every view-writing
                // block tests 0x4, either directly or through the 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x2 from a view model change that no
            // bind block acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 43 are the ids this class passes to notifyPropertyChanged for data and view model;
        // any other id returns false so the caller knows the variable is not part of this layout,
        // and a value of the wrong type fails the cast.
        if (5 == variableId) {
            setData((PurchaseHistoryAllListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((PurchaseHistoryAllListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PurchaseHistoryAllListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses for its snapshot, so a
            // change that arrives during a bind keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Changing the view model alone sets 0x2, which no bind block tests, so nothing on screen
        // refreshes; clicks pick up the new view model because _internalCallbackOnClick reads the field at click
        // time.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PurchaseHistoryAllListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, changes inside an item never reach the views; the row
        // refreshes only when setData is called again.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids match those given to the two OnClickListener instances, 1 for the root and 2
        // for the thumbnail card. A null view model drops the click, while null data is passed
        // through to the view model as is.
        switch(sourceId) {
            case 1: {
                // viewModel
                PurchaseHistoryAllListViewModel viewModel = mViewModel;
                // data
                PurchaseHistoryAllListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickViewContent(data);
                }
                break;
            }
            case 2: {
                // viewModel
                PurchaseHistoryAllListViewModel viewModel = mViewModel;
                // data
                PurchaseHistoryAllListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPlayContent(data);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock; the views are then written outside it from
            // the local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data
        PurchaseHistoryAllListItemData data = mData;


        // 0x5 matches a data change (0x1) or a full invalidation (0x4); a view model change alone
        // (0x2) fails this test.
        if ((dirtyFlags & 0x5L) != 0) {
            // read data.thumbnailUrlJacket
            java.lang.String dataThumbnailUrlJacket = null;
            // read data.productionDeadline
            java.lang.String dataProductionDeadline = null;
            // read data.playable
            boolean dataPlayable = false;
            // read data.productionDeadline.isEmpty()
            boolean dataProductionDeadlineIsEmpty = false;
            // read data.title
            java.lang.String dataTitle = null;
            // read data.thumbnailUrl
            java.lang.String dataThumbnailUrl = null;
            // read data.playable ? View.VISIBLE : View.GONE
            int dataPlayableViewVISIBLEViewGONE = 0;
            // read data.nextBilling.isEmpty()
            boolean dataNextBillingIsEmpty = false;
            // read data.isRecent() ? View.VISIBLE : View.GONE
            int dataIsRecentViewVISIBLEViewGONE = 0;
            // read data.isRecent()
            boolean dataIsRecent = false;
            // read data.productionValidityPeriod.isEmpty() ? View.GONE : View.VISIBLE
            int dataProductionValidityPeriodIsEmptyViewGONEViewVISIBLE = 0;
            // read data.nextBilling
            java.lang.String dataNextBilling = null;
            // read data.productionValidityPeriod
            java.lang.String dataProductionValidityPeriod = null;
            // read data.isShowAdult()
            boolean dataIsShowAdult = false;
            // read data.isShowAdult() ? View.GONE : View.VISIBLE
            int dataIsShowAdultViewGONEViewVISIBLE = 0;
            // read data.isShowAdult() ? View.VISIBLE : View.GONE
            int dataIsShowAdultViewVISIBLEViewGONE = 0;
            // read data.getProgress()
            int dataGetProgress = 0;
            // read data.productionReservation.isEmpty()
            boolean dataProductionReservationIsEmpty = false;
            // read data.productionReservation
            java.lang.String dataProductionReservation = null;
            // read data.getProgress() == 0
            boolean dataGetProgressEquals0 = false;
            // read data.nextBilling.isEmpty() ? View.GONE : View.VISIBLE
            int dataNextBillingIsEmptyViewGONEViewVISIBLE = 0;
            // read data.productionValidityPeriod.isEmpty()
            boolean dataProductionValidityPeriodIsEmpty = false;
            // read data.productionDeadline.isEmpty() ? View.GONE : View.VISIBLE
            int dataProductionDeadlineIsEmptyViewGONEViewVISIBLE = 0;
            // read data.productionReservation.isEmpty() ? View.GONE : View.VISIBLE
            int dataProductionReservationIsEmptyViewGONEViewVISIBLE = 0;
            // read data.getProgress() == 0 ? View.GONE : View.VISIBLE
            int dataGetProgressEquals0ViewGONEViewVISIBLE = 0;

            if ((dirtyFlags & 0x5L) != 0) {
                // With null data every local keeps its default: null strings, false booleans and
                // progress 0. That gives a visible 16:9 thumbnail, a hidden jacket, a hidden
                // resume bar and play image, and four text views left visible with null text.
                if (data != null) {
                    // read data.thumbnailUrlJacket
                    dataThumbnailUrlJacket = data.getThumbnailUrlJacket();
                    // read data.productionDeadline
                    dataProductionDeadline = data.getProductionDeadline();
                    // read data.playable
                    dataPlayable = data.getPlayable();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.isRecent()
                    dataIsRecent = data.isRecent();
                    // read data.nextBilling
                    dataNextBilling = data.getNextBilling();
                    // read data.productionValidityPeriod
                    dataProductionValidityPeriod = data.getProductionValidityPeriod();
                    // read data.isShowAdult()
                    dataIsShowAdult = data.isShowAdult();
                    // read data.getProgress()
                    dataGetProgress = data.getProgress();
                    // read data.productionReservation
                    dataProductionReservation = data.getProductionReservation();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (dataPlayable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (dataIsRecent) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // isShowAdult swaps the two thumbnails: true shows the jacket and hides the 16:9
                // image, false does the reverse, so exactly one of them is visible.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (dataIsShowAdult) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read data.playable ? View.VISIBLE : View.GONE
                dataPlayableViewVISIBLEViewGONE = ((dataPlayable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isRecent() ? View.VISIBLE : View.GONE
                dataIsRecentViewVISIBLEViewGONE = ((dataIsRecent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isShowAdult() ? View.VISIBLE : View.GONE
                dataIsShowAdultViewVISIBLEViewGONE = ((dataIsShowAdult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isShowAdult() ? View.GONE : View.VISIBLE
                dataIsShowAdultViewGONEViewVISIBLE = ((dataIsShowAdult) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.getProgress() == 0
                dataGetProgressEquals0 = (dataGetProgress) == (0);
                // Only a progress of exactly 0 hides the resume bar; for example 35 gives a
                // visible bar set to 35, and any other nonzero value also shows it.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataGetProgressEquals0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Each string is null-checked before isEmpty(), and a null leaves the flag false,
                // which the ternaries below turn into VISIBLE; so nextBilling "" hides its text,
                // while null or any text keeps it shown.
                if (dataProductionDeadline != null) {
                    // read data.productionDeadline.isEmpty()
                    dataProductionDeadlineIsEmpty = dataProductionDeadline.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataProductionDeadlineIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (dataNextBilling != null) {
                    // read data.nextBilling.isEmpty()
                    dataNextBillingIsEmpty = dataNextBilling.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataNextBillingIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if (dataProductionValidityPeriod != null) {
                    // read data.productionValidityPeriod.isEmpty()
                    dataProductionValidityPeriodIsEmpty = dataProductionValidityPeriod.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataProductionValidityPeriodIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if (dataProductionReservation != null) {
                    // read data.productionReservation.isEmpty()
                    dataProductionReservationIsEmpty = dataProductionReservation.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataProductionReservationIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read data.productionDeadline.isEmpty() ? View.GONE : View.VISIBLE
                dataProductionDeadlineIsEmptyViewGONEViewVISIBLE = ((dataProductionDeadlineIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.nextBilling.isEmpty() ? View.GONE : View.VISIBLE
                dataNextBillingIsEmptyViewGONEViewVISIBLE = ((dataNextBillingIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.productionValidityPeriod.isEmpty() ? View.GONE : View.VISIBLE
                dataProductionValidityPeriodIsEmptyViewGONEViewVISIBLE = ((dataProductionValidityPeriodIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.productionReservation.isEmpty() ? View.GONE : View.VISIBLE
                dataProductionReservationIsEmptyViewGONEViewVISIBLE = ((dataProductionReservationIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.getProgress() == 0 ? View.GONE : View.VISIBLE
                dataGetProgressEquals0ViewGONEViewVISIBLE = ((dataGetProgressEquals0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The root listener is attached only on the 0x4 pass and kept afterwards; that works
            // because the callback reads data and view model at click time.
            if ((dirtyFlags & 0x4L) != 0) {

                this.mboundView0.setOnClickListener(mCallback105);
            }
            // Every data-driven view is rewritten whenever this block runs, even if only one value
            // of the item changed.
            if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView5.setVisibility(dataPlayableViewVISIBLEViewGONE);
                // TextViewBindingAdapter.setText skips the write when the new text equals the
                // current one, so rebinding the same item does not reset the view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextBillingText, dataNextBilling);
                this.nextBillingText.setVisibility(dataNextBillingIsEmptyViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionDeadlineText, dataProductionDeadline);
                this.productionDeadlineText.setVisibility(dataProductionDeadlineIsEmptyViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionReservationText, dataProductionReservation);
                this.productionReservationText.setVisibility(dataProductionReservationIsEmptyViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionValidityPeriodText, dataProductionValidityPeriod);
                this.productionValidityPeriodText.setVisibility(dataProductionValidityPeriodIsEmptyViewGONEViewVISIBLE);
                this.recentLabel.setVisibility(dataIsRecentViewVISIBLEViewGONE);
                this.resumeProgress.setProgress(dataGetProgress);
                this.resumeProgress.setVisibility(dataGetProgressEquals0ViewGONEViewVISIBLE);
                this.thumbnailImage.setVisibility(dataIsShowAdultViewGONEViewVISIBLE);
                // The URL is passed together with the rtv_placeholder_16_9 resource, both as its
                // id and as a resolved drawable; the jacket image below follows the same pattern
                // with rtv_placeholder_3_4.
                jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
                this.thumbnailImageJacket.setVisibility(dataIsShowAdultViewVISIBLEViewGONE);
                jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImageJacket, R.drawable.rtv_placeholder_3_4, this.thumbnailImageJacket, dataThumbnailUrlJacket, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImageJacket.getContext(), R.drawable.rtv_placeholder_3_4));
                // ViewBindingAdapter.setOnClick attaches mCallback106 and sets the card's
                // clickable state to data.playable, so the card of a non-playable item does not
                // fire onClickPlayContent.
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.thumbnailLayout, mCallback106, dataPlayable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
            }
        }
    }
}
