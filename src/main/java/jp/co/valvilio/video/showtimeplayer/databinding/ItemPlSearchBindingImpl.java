/*
 * Binds a search result row. executeBindings copies the title, label text, free text, playable
 * flag and thumbnail URL of a PLSearchItemData into the views and derives their visibility. Two
 * click listeners route taps on the row and on the thumbnail card into _internalCallbackOnClick,
 * which forwards the current data to the PLSearchViewModel. State is shared through mDirtyFlags:
 * setters and invalidateAll set bits under the lock, and executeBindings takes and clears them
 * before touching views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemPlSearchBindingImpl extends ItemPlSearchBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression are placed by id: live_label goes to slot 7 and
     * content_type_label to slot 8 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.live_label, 7);
        sViewsWithIds.put(R.id.content_type_label, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ItemPlSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 hold views with bound expressions, and 7 and 8 hold the id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPlSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not index order. For example, slot 8
        // becomes contentTypeLabel and slot 1 becomes thumbnailLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Only views carrying bound expressions have their marker tag cleared; liveLabel and
        // contentTypeLabel are not touched here.
        this.contentTypeText.setTag(null);
        this.freeLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        mCallback20 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, so the first rebind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. It is the only bit that (re)attaches the row click
                // listener.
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
        // 5 is the binding id of "data", 43 that of "viewModel"
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x1 reruns every data-driven view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is recorded, but no branch of executeBindings tests it, because the view model
            // is only read when a click arrives.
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
        // Snapshot and clear under the lock; setters that run during the update set new bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLabelName = null;
        boolean dataIsPlayable = false;
        java.lang.String dataFreeText = null;
        int dataFreeTextGetVisibilityType1Gone = 0;
        int dataLabelNameGetVisibilityType1Gone = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataThumbnailUrl = null;
        int dataIsPlayableViewVISIBLEViewGONE = 0;
        boolean dataLabelNameIsEmpty = false;
        jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData data = mData;
        boolean dataFreeTextIsEmpty = false;

        // 0x5 means new data or a full refresh. With null data every string stays null and every
        // boolean false. The play image is then GONE, while contentTypeText and freeLabel are
        // VISIBLE with no text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.labelName
                    dataLabelName = data.getLabelName();
                    // read data.isPlayable
                    dataIsPlayable = data.isPlayable();
                    // read data.freeText
                    dataFreeText = data.getFreeText();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsPlayable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.isPlayable ? View.VISIBLE : View.GONE
                dataIsPlayableViewVISIBLEViewGONE = ((dataIsPlayable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // A null labelName counts as not empty and leads to VISIBLE. Only a non-null empty
                // string gives isEmpty true and hides contentTypeText.
                if(dataLabelName != null) {
                    // read data.labelName.isEmpty()
                    dataLabelNameIsEmpty = dataLabelName.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataLabelNameIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Same rule for freeText: GONE only for a non-null empty string, VISIBLE for null
                // or any text.
                if(dataFreeText != null) {
                    // read data.freeText.isEmpty()
                    dataFreeTextIsEmpty = dataFreeText.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataFreeTextIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read data.labelName.isEmpty() ? View.GONE : View.VISIBLE
                dataLabelNameGetVisibilityType1Gone = ((dataLabelNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.freeText.isEmpty() ? View.GONE : View.VISIBLE
                dataFreeTextGetVisibilityType1Gone = ((dataFreeTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are updated only after every value is derived, so each view reflects the same data
        // snapshot.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTypeText, dataLabelName);
            this.contentTypeText.setVisibility(dataLabelNameGetVisibilityType1Gone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeLabel, dataFreeText);
            this.freeLabel.setVisibility(dataFreeTextGetVisibilityType1Gone);
            // The image view in slot 3 is shown only when isPlayable is true.
            this.mboundView3.setVisibility(dataIsPlayableViewVISIBLEViewGONE);
            AppCompatImageView view = this.thumbnailImage;
            // The placeholder drawable is resolved again on each data change. It is passed, with
            // its resource id and the URL, to loadImageWithFallback; a null URL is passed on
            // unchanged.
            android.graphics.drawable.Drawable drawableThumbnailImageAndroidDrawableRtv_placeholder_16_9 = androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9);
            ImageViewBindingAdapter2.loadImageWithFallback(view, jp.co.valvilio.video.showtimeplayer.R.drawable.rtv_placeholder_16_9, thumbnailImage, dataThumbnailUrl, drawableThumbnailImageAndroidDrawableRtv_placeholder_16_9);
            // Attaches the card listener and sets the card clickable to isPlayable, so a card for
            // a non-playable item does not fire source id 2.
            ViewBindingAdapter.setOnClick(this.thumbnailLayout, mCallback20, dataIsPlayable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
        // The row listener never changes, so it is attached only on a full refresh, which first
        // happens from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback19);
        }
    }


    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel and mData are read at click time, so the latest values set are used even
        // before a rebind has run. A null view model makes the click do nothing; null data is
        // passed on as is.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Row tap, source 1, goes to onViewContentDetail.
                    viewModel.onViewContentDetail(data);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Card tap, source 2, reachable only while the card is clickable, goes to
                    // onPlayContent.
                    viewModel.onPlayContent(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): data.isPlayable ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.isPlayable ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.freeText.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): data.freeText.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): data.labelName.isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): data.labelName.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
