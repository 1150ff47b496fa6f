/*
 * Binds a PLViewUnitListItemData and a PLViewViewModel to one unit list entry. It sets the title,
 * content-type and free texts, toggles the label row, content-type label, free label and play
 * image, loads the thumbnail from a URL with a placeholder, and forwards taps to onClickContent.
 * Unlike the other bindings, data owns dirty bit 0x1 and the view model owns 0x2, so the masks
 * tested here are 0x5 and 0x4. Setters mark a bit and request a rebind, and executeBindings takes
 * and clears the bits under the lock and applies only what they require.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

public class ItemPlViewUnitListItemBindingImpl extends ItemPlViewUnitListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so all eight binding slots are filled without an id table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The image whose visibility follows canShowPlayButton.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * The text view that shows data.title.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView7;
    /**
     * Built with id 2 and attached to thumbnailLayout; mCallback115 has id 1 and goes on the root
     * layout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;

    public ItemPlViewUnitListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: root 0, thumbnail card 1, thumbnail image 2, play image 3, label row
        // 4, free label 5, content-type label 6 and title 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPlViewUnitListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        this.contentTypeLabel.setTag(null);
        this.freeLabel.setTag(null);
        this.labelLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new OnClickListener(this, 2);
        mCallback115 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x5, so a full rebind also recomputes every data-driven
                // value and reattaches both listeners.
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
        // The id checks run in the opposite order to the other bindings but map the same ids to
        // the same variables.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Here 0x1 belongs to data, unlike in the sibling bindings; it is the bit inside mask
            // 0x5 that makes the next pass re-read the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is outside masks 0x5 and 0x4, so a view-model change alone updates no view;
            // taps read mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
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
            // Takes and resets the flags under the setters' lock so a bit set during this pass
            // waits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataThumbnailUrl = null;
        java.lang.String dataFreeText = null;
        int dataFreeTextViewGONEViewVISIBLE = 0;
        int dataCanShowPlayButtonViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListItemData data = mData;
        int dataCanShowContentTypeLabelViewVISIBLEViewGONE = 0;
        java.lang.String dataContentTypeText = null;
        boolean dataCanShowPlayButton = false;
        boolean dataFreeTextJavaLangStringIsEmpty = false;
        java.lang.String dataTitle = null;
        boolean dataCanShowContentTypeLabel = false;
        boolean dataCanShowLabelLayout = false;
        int dataCanShowLabelLayoutViewVISIBLEViewGONE = 0;

        // Mask 0x5 is true when data changed (0x1) or a full rebind is due (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // With null data every flag stays false and every string null, which hides the
                // label row, the content-type label and the play image.
                if (data != null) {
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.freeText
                    dataFreeText = data.getFreeText();
                    // read data.canShowPlayButton
                    dataCanShowPlayButton = data.getCanShowPlayButton();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.canShowContentTypeLabel
                    dataCanShowContentTypeLabel = data.getCanShowContentTypeLabel();
                    // read data.contentTypeText
                    dataContentTypeText = data.getContentTypeText();
                    // read data.canShowLabelLayout
                    dataCanShowLabelLayout = data.getCanShowLabelLayout();
                }


                if((dirtyFlags & 0x5L) != 0) {
                    if(dataCanShowPlayButton) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataCanShowContentTypeLabel) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataCanShowLabelLayout) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // A null freeText is not treated as empty, so freeLabel stays VISIBLE with no text;
            // only an empty string hides it.
            if(dataFreeText != null) {
                // read data.freeText.isEmpty()
                dataFreeTextJavaLangStringIsEmpty = dataFreeText.isEmpty();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataFreeTextJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.freeText.isEmpty() ? View.GONE : View.VISIBLE
                dataFreeTextViewGONEViewVISIBLE = ((dataFreeTextJavaLangStringIsEmpty) ? (View.GONE) : (View.VISIBLE));


                // read data.canShowPlayButton ? View.VISIBLE : View.GONE
                dataCanShowPlayButtonViewVISIBLEViewGONE = ((dataCanShowPlayButton) ? (View.VISIBLE) : (View.GONE));


                // read data.canShowContentTypeLabel ? View.VISIBLE : View.GONE
                dataCanShowContentTypeLabelViewVISIBLEViewGONE = ((dataCanShowContentTypeLabel) ? (View.VISIBLE) : (View.GONE));


                // read data.canShowLabelLayout ? View.VISIBLE : View.GONE
                dataCanShowLabelLayoutViewVISIBLEViewGONE = ((dataCanShowLabelLayout) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: canShowLabelLayout true, canShowContentTypeLabel false, freeText "Free" and
        // canShowPlayButton true give a VISIBLE label row, a GONE content-type label, a VISIBLE
        // free label reading Free, and a VISIBLE play image.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTypeLabel, dataContentTypeText);
            this.contentTypeLabel.setVisibility(dataCanShowContentTypeLabelViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeLabel, dataFreeText);
            this.freeLabel.setVisibility(dataFreeTextViewGONEViewVISIBLE);
            this.labelLayout.setVisibility(dataCanShowLabelLayoutViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(dataCanShowPlayButtonViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataTitle);
            // read @drawable/rtv_placeholder_16_9
            android.graphics.drawable.Drawable thumbnailImageAndroidDrawableRtvPlaceholder169 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9);
            // The placeholder drawable is resolved from the thumbnail's context on every data
            // pass, then ImageViewBindingAdapter2 receives the thumbnail view twice, the
            // placeholder as a resource id and as a drawable, and the URL, which is null when data
            // is null.
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, thumbnailImageAndroidDrawableRtvPlaceholder169);
        }
        // Listeners are set only on full rebinds; they read mViewModel and mData on each tap, so
        // later variable changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback115);
            this.thumbnailLayout.setOnClickListener(mCallback116);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListItemData data = mData;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;



        // sourceId 1 comes from the root layout's listener and 2 from the thumbnail card's.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // A root tap calls onClickContent with the current data, possibly null, and
                    // false; it is ignored without a view model.
                    viewModel.onClickContent(data, false);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // A thumbnail card tap makes the same call with true as the second argument.
                    viewModel.onClickContent(data, true);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 data, 0x2 viewModel, 0x4 full rebind; higher bits record evaluated branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
