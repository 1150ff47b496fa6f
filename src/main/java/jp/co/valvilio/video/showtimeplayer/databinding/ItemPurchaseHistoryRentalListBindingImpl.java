/*
 * Binds one rental purchase-history row to a PurchaseHistoryRentalListItemData and sends its
 * clicks to a PurchaseHistoryRentalListViewModel. Each setter stores its variable, sets a bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits, reads every field of the item once, and writes texts, visibilities, progress and
 * images into the views. Two OnClickListener callbacks carry source ids 1 and 2 back into
 * _internalCallbackOnClick. That method reads the view model and item at click time, not at bind
 * time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel;

public class ItemPurchaseHistoryRentalListBindingImpl extends ItemPurchaseHistoryRentalListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means data changed, 0x2 means view model changed and 0x4 means full invalidate; the
     * higher bits are only ever set on the local copy inside executeBindings. The starting value
     * of -1L is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView5;
    // listener callbacks
    @Nullable
    private final View.OnClickListener mCallback79;
    /**
     * Source id 1, attached to the root layout and handled as the whole-row click.
     */
    @Nullable
    private final View.OnClickListener mCallback78;

    public ItemPurchaseHistoryRentalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 12 bound views into an array indexed 0 to 11, which the
        // private constructor casts to typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistoryRentalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false. The array slots passed here must line up with the
        // superclass constructor's parameters; slots 0 and 5 are kept as private fields instead.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (ProgressBar) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (MaterialCardView) bindings[1]
            , (AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (AppCompatImageView) bindings[5];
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
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 2);
        mCallback78 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full first bind: it passes both the 0x5 data
                // mask and the 0x4 listener mask, so every view is written even while mData is
                // still null.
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
        // Returns false for any id other than 5 or 43, so the caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // binding variable ids: 5 = data, 43 = viewModel
        if (5 == variableId) {
            setData((PurchaseHistoryRentalListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((PurchaseHistoryRentalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PurchaseHistoryRentalListItemData Data) {
        // The field is assigned before the flag, and the flag is set under the same lock
        // executeBindings uses to read and clear it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 5 changed, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PurchaseHistoryRentalListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so no field change ever triggers a rebind
        // from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read into a local once so every view in this pass reflects the same object.
        PurchaseHistoryRentalListItemData data = mData;
        // These defaults are what the views receive when data is null: null texts, false flags and
        // a progress of 0.
        String dataProductionDeadline = null;
        String dataNextBillingDate = null;
        String dataProductionReservation = null;
        String dataProductionValidityPeriod = null;
        String dataJacketImageUrl = null;
        String dataThumbnailUrl = null;
        String dataTitle = null;
        boolean dataIsPlayable = false;
        boolean dataIsRecent = false;
        boolean dataIsAdult = false;
        int dataResumeTime = 0;
        int dataIsPlayableVisibility = 0;
        int dataIsRecentVisibility = 0;
        int jacketVisibility = 0;
        int thumbnailVisibility = 0;
        int resumeProgressVisibility = 0;
        int productionDeadlineVisibility = 0;
        int nextBillingVisibility = 0;
        int productionValidityPeriodVisibility = 0;
        int productionReservationVisibility = 0;

        // 0x5 is the data bit or the invalidate bit, so this block runs on setData and on
        // invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {

            // With null data, isAdult stays false, so the thumbnail is VISIBLE and the jacket
            // GONE. resumeTime stays 0, so the progress bar is GONE. Each string stays null, so
            // its text view stays VISIBLE with no text.
            if (data != null) {
                // read data.jacketImageUrl
                dataJacketImageUrl = data.getThumbnailUrlJacket();
                // read data.productionDeadline
                dataProductionDeadline = data.getProductionDeadline();
                // read data.isPlayable
                dataIsPlayable = data.getPlayable();
                // read data.title
                dataTitle = data.getTitle();
                // read data.thumbnailUrl
                dataThumbnailUrl = data.getThumbnailUrl();
                // read data.isRecent
                dataIsRecent = data.isRecent();
                // read data.nextBillingDate
                dataNextBillingDate = data.getNextBilling();
                // read data.productionValidityPeriod
                dataProductionValidityPeriod = data.getProductionValidityPeriod();
                // read data.isAdult
                dataIsAdult = data.isShowAdult();
                // read data.resumeTime
                dataResumeTime = data.getProgress();
                // read data.productionReservation
                dataProductionReservation = data.getProductionReservation();
            }

            // The bits set here and in the similar blocks below only record which branch each
            // condition took in the local copy. The view writes further down test only 0x4 and
            // 0x5, so these bits do not change what gets applied.
            if ((dirtyFlags & 0x5L) != 0) {
                if(dataIsPlayable) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(dataIsRecent) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(dataIsAdult) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }

                // read data.isPlayable ? View.VISIBLE : View.GONE
                dataIsPlayableVisibility = ((dataIsPlayable) ? (View.VISIBLE) : (View.GONE));
                // read data.isRecent ? View.VISIBLE : View.GONE
                dataIsRecentVisibility = ((dataIsRecent) ? (View.VISIBLE) : (View.GONE));
                // read data.isAdult ? View.VISIBLE : View.GONE
                jacketVisibility = ((dataIsAdult) ? (View.VISIBLE) : (View.GONE));
                // read data.isAdult ? View.GONE : View.VISIBLE
                thumbnailVisibility = ((dataIsAdult) ? (View.GONE) : (View.VISIBLE));

                // read data.resumeTime == 0
                boolean dataResumeTimeIsZero = (dataResumeTime) == (0);
            // Only a resumeTime of exactly 0 hides the progress bar; any other value, negative
            // included, shows it.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataResumeTimeIsZero) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read (data.productionDeadline != null) ? (data.productionDeadline.isEmpty()) : (false)
                boolean dataProductionDeadlineIsEmpty = ((dataProductionDeadline) != (null)) ? (dataProductionDeadline.isEmpty()) : (false);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataProductionDeadlineIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read (data.nextBillingDate != null) ? (data.nextBillingDate.isEmpty()) : (false)
                boolean dataNextBillingDateIsEmpty = ((dataNextBillingDate) != (null)) ? (dataNextBillingDate.isEmpty()) : (false);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataNextBillingDateIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read (data.productionValidityPeriod != null) ? (data.productionValidityPeriod.isEmpty()) : (false)
                boolean dataProductionValidityPeriodIsEmpty = ((dataProductionValidityPeriod) != (null)) ? (dataProductionValidityPeriod.isEmpty()) : (false);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataProductionValidityPeriodIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read (data.productionReservation != null) ? (data.productionReservation.isEmpty()) : (false)
                boolean dataProductionReservationIsEmpty = ((dataProductionReservation) != (null)) ? (dataProductionReservation.isEmpty()) : (false);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataProductionReservationIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read data.resumeTime == 0 ? View.GONE : View.VISIBLE
                resumeProgressVisibility = ((dataResumeTimeIsZero) ? (View.GONE) : (View.VISIBLE));
                // A null string counts as not empty, so its text view stays VISIBLE; only a
                // non-null empty string gives GONE. For example, a productionDeadline of null
                // leaves the deadline text VISIBLE but blank.
                productionDeadlineVisibility = ((dataProductionDeadlineIsEmpty) ? (View.GONE) : (View.VISIBLE));
                nextBillingVisibility = ((dataNextBillingDateIsEmpty) ? (View.GONE) : (View.VISIBLE));
                productionValidityPeriodVisibility = ((dataProductionValidityPeriodIsEmpty) ? (View.GONE) : (View.VISIBLE));
                productionReservationVisibility = ((dataProductionReservationIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Bit 0x4 is set only by invalidateAll, so the root listener is attached on the first bind
        // and after each later invalidateAll, never on setData alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback78);
        }
        // All item-driven views are written together in one pass whenever the item or the whole
        // binding was marked dirty.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView5.setVisibility(dataIsPlayableVisibility);
            TextViewBindingAdapter.setText(this.nextBillingText, dataNextBillingDate);
            this.nextBillingText.setVisibility(nextBillingVisibility);
            TextViewBindingAdapter.setText(this.productionDeadlineText, dataProductionDeadline);
            this.productionDeadlineText.setVisibility(productionDeadlineVisibility);
            TextViewBindingAdapter.setText(this.productionReservationText, dataProductionReservation);
            this.productionReservationText.setVisibility(productionReservationVisibility);
            TextViewBindingAdapter.setText(this.productionValidityPeriodText, dataProductionValidityPeriod);
            this.productionValidityPeriodText.setVisibility(productionValidityPeriodVisibility);
            this.recentLabel.setVisibility(dataIsRecentVisibility);
            // The progress value is written even when the bar is hidden, so it is already current
            // if a later item shows it.
            this.resumeProgress.setProgress(dataResumeTime);
            this.resumeProgress.setVisibility(resumeProgressVisibility);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            // The placeholder drawable is resolved from the view's own context on every pass. It
            // is passed to loadImageWithFallback together with its resource id and the URL, which
            // is null when data is null.
            Drawable thumbnailPlaceholder = AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9);
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, thumbnailPlaceholder);
            // Both images are loaded on every pass, but isAdult makes exactly one of them visible:
            // the 3:4 jacket when true, the 16:9 thumbnail when false.
            this.thumbnailImageJacket.setVisibility(jacketVisibility);
            Drawable jacketPlaceholder = AppCompatResources.getDrawable(thumbnailImageJacket.getContext(), R.drawable.rtv_placeholder_3_4);
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImageJacket, R.drawable.rtv_placeholder_3_4, this.thumbnailImageJacket, dataJacketImageUrl, jacketPlaceholder);
            // The listener is set and the view's clickable state follows dataIsPlayable, so a
            // non-playable item's thumbnail does not react to taps.
            ViewBindingAdapter.setOnClick(this.thumbnailLayout, mCallback79, dataIsPlayable);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The case numbers match the ids given to the OnClickListener instances in the
        // constructor.
        switch (sourceId) {
            case 2: {
                // thumbnail click
                PurchaseHistoryRentalListViewModel viewModel = mViewModel;
                PurchaseHistoryRentalListItemData data = mData;
                // With no view model set, the click is dropped; data is passed on as it is, even
                // when null.
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onClickPlayContent(data);
                }
                break;
            }
            case 1: {
                // item click
                PurchaseHistoryRentalListViewModel viewModel = mViewModel;
                PurchaseHistoryRentalListItemData data = mData;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // Row clicks go to onClickViewContent while thumbnail clicks go to
                    // onClickPlayContent, both with the item bound at click time.
                    viewModel.onClickViewContent(data);
                }
                break;
            }
        }
    }
}
