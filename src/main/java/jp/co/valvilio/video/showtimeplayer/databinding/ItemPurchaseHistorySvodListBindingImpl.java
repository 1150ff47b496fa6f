/*
 * Binds one purchase-history list card to a PurchaseHistorySvodListItemData item and a
 * PurchaseHistorySvodListViewModel using the AndroidX data binding library. setData and
 * setViewModel store their argument, set a dirty bit and request a rebind. executeBindings later
 * copies and clears those bits under the instance lock, then writes the item's title, five
 * optional text fields and thumbnail URL into the views, hiding any optional text whose string is
 * empty. A tap on the card goes through one click callback, which passes the current item to the
 * view model's onClickViewContent.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Dirty bits used here: 0x1 means the item changed, 0x2 means the view model changed, and 0x4
 * means a full invalidation. The callback Listener interface routes the card's click back into
 * this object.
 */
public class ItemPurchaseHistorySvodListBindingImpl extends ItemPurchaseHistorySvodListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds each of the eight views
        // only through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * The single click listener for the card. It is built once in the constructor with source id 1
     * and attached during the first full binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback112;

    /**
     * Fills an eight-slot array with the layout's tagged views, with slot 0 as the card root, and
     * hands it to the private constructor.
     */
    public ItemPurchaseHistorySvodListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistorySvodListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, so only the setters and invalidateAll ever
        // trigger a rebind. Slot 3, the title view, has no superclass field and is kept locally as
        // mboundView3.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears each tag after lookup, because the tags were only needed for mapBindings to find
        // the views.
        this.cardView.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mnoUserLabel.setTag(null);
        this.nextBillingText.setTag(null);
        this.productionDeadlineText.setTag(null);
        this.productionReservationText.setTag(null);
        this.productionValidityPeriodText.setTag(null);
        this.thumbnailImage.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback112 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with just the full-invalidation bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 matches both the 0x4 and 0x5 masks in executeBindings, so the next pass rewrites
        // every view and attaches the click listener.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setData and id 43 to setViewModel. Any other id returns false so the caller
        // knows this layout does not declare it. A value of the wrong type throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListItemData Data) {
        // Stores the item before taking the lock, then sets bit 0x1 and notifies listeners for id
        // 5. The views only change when executeBindings runs.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel ViewModel) {
        // Bit 0x2 is not tested by any mask in executeBindings, so a new view model updates no
        // views. It only changes what the next click reaches, because the click handler reads
        // mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataProductionDeadline = null;
        java.lang.String dataThumbnailUrl = null;
        java.lang.String dataNextBilling = null;
        java.lang.String dataExtraServiceName = null;
        java.lang.String dataProductionValidityPeriod = null;
        // Read once into a local so every getter below works on the same item, even if setData
        // runs meanwhile.
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListItemData data = mData;
        java.lang.String dataProductionReservation = null;

        // Scratch flag reused by each optional field in turn. Each isEmpty result overwrites the
        // previous one.
        boolean androidxDatabindingViewDataBindingSafeUnboxDataBoolean0 = false;

        // Each visibility starts at 0, which is View.VISIBLE. A null string therefore leaves its
        // view visible with no text, while an empty string hides it.
        int dataProductionDeadlineJavaLangObjectNullBooleanViewVISIBLEViewGONE = 0;

        int dataNextBillingJavaLangObjectNullBooleanViewVISIBLEViewGONE = 0;

        int dataExtraServiceNameJavaLangObjectNullBooleanViewVISIBLEViewGONE = 0;

        int dataProductionValidityPeriodJavaLangObjectNullBooleanViewVISIBLEViewGONE = 0;

        int dataProductionReservationJavaLangObjectNullBooleanViewVISIBLEViewGONE = 0;


        // Bit 0x1 (new item) or 0x4 (full invalidation) forces a reread. With a null item every
        // string stays null, so all texts are cleared and all optional views stay visible.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.productionDeadline
                    dataProductionDeadline = data.getProductionDeadline();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.nextBilling
                    dataNextBilling = data.getNextBilling();
                    // read data.extraServiceName
                    dataExtraServiceName = data.getExtraServiceName();
                    // read data.productionValidityPeriod
                    dataProductionValidityPeriod = data.getProductionValidityPeriod();
                    // read data.productionReservation
                    dataProductionReservation = data.getProductionReservation();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // Example: productionDeadline "" makes isEmpty true, so the view is GONE. Any
                // non-empty text gives VISIBLE. A null value skips this block and keeps 0.
                if(dataProductionDeadline != null) {
                    // read data.productionDeadline.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxDataBoolean0 = dataProductionDeadline.isEmpty();
                    if((dirtyFlags & 0x5L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read data.productionDeadline.isEmpty() ? View.GONE : View.VISIBLE
                    dataProductionDeadlineJavaLangObjectNullBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Same rule for nextBilling: empty hides nextBillingText, non-empty shows it, and
                // null leaves it visible.
                if(dataNextBilling != null) {
                    // read data.nextBilling.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxDataBoolean0 = dataNextBilling.isEmpty();
                    if((dirtyFlags & 0x5L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read data.nextBilling.isEmpty() ? View.GONE : View.VISIBLE
                    dataNextBillingJavaLangObjectNullBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // extraServiceName feeds mnoUserLabel, with the same empty-hides rule.
                if(dataExtraServiceName != null) {
                    // read data.extraServiceName.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxDataBoolean0 = dataExtraServiceName.isEmpty();
                    if((dirtyFlags & 0x5L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read data.extraServiceName.isEmpty() ? View.GONE : View.VISIBLE
                    dataExtraServiceNameJavaLangObjectNullBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // productionValidityPeriod follows the same rule for productionValidityPeriodText.
                if(dataProductionValidityPeriod != null) {
                    // read data.productionValidityPeriod.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxDataBoolean0 = dataProductionValidityPeriod.isEmpty();
                    if((dirtyFlags & 0x5L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read data.productionValidityPeriod.isEmpty() ? View.GONE : View.VISIBLE
                    dataProductionValidityPeriodJavaLangObjectNullBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // productionReservation follows the same rule for productionReservationText.
                if(dataProductionReservation != null) {
                    // read data.productionReservation.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxDataBoolean0 = dataProductionReservation.isEmpty();
                    if((dirtyFlags & 0x5L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read data.productionReservation.isEmpty() ? View.GONE : View.VISIBLE
                    dataProductionReservationJavaLangObjectNullBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // Only a full invalidation attaches the listener. The listener reads the view model and
        // item at click time, so it never needs reattaching when they change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback112);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title has text but no visibility rule, so its view stays shown even when the
            // title is empty or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mnoUserLabel, dataExtraServiceName);
            this.mnoUserLabel.setVisibility(dataExtraServiceNameJavaLangObjectNullBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextBillingText, dataNextBilling);
            this.nextBillingText.setVisibility(dataNextBillingJavaLangObjectNullBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionDeadlineText, dataProductionDeadline);
            this.productionDeadlineText.setVisibility(dataProductionDeadlineJavaLangObjectNullBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionReservationText, dataProductionReservation);
            this.productionReservationText.setVisibility(dataProductionReservationJavaLangObjectNullBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionValidityPeriodText, dataProductionValidityPeriod);
            this.productionValidityPeriodText.setVisibility(dataProductionValidityPeriodJavaLangObjectNullBooleanViewVISIBLEViewGONE);
            // Resolves the placeholder drawable on every pass. It is passed with its resource id,
            // the image view and the URL, which is null when there is no item.
            android.graphics.drawable.Drawable thumbnailImageAndroidAttrDrawableRtvPlaceholder169 = androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9);
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, thumbnailImageAndroidAttrDrawableRtvPlaceholder169);
        }
    }

    /**
     * sourceId is not checked because mCallback112 is the only callback. With no view model the
     * tap does nothing; otherwise the current item, possibly null, is passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListItemData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickViewContent(data);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
