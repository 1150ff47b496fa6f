/*
 * Binds one "today live" card on the home screen to a `HomePLTodayLiveUnitItemData` and a
 * `HomeViewModel`. The constructor looks up ten view slots, clears their tags, attaches one click
 * callback and forces a full first bind through `invalidateAll`. Setters record changes as bits in
 * `mDirtyFlags`. `executeBindings` takes those bits and sets the title and status texts, the
 * visibility of the free label, play icon, delivery icon and label strip, the strip's background
 * and the thumbnail. A click passes the current item's id and data to
 * `HomeViewModel.onClickViewContent`.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemHomePlTodayLiveUnitBindingImpl extends ItemHomePlTodayLiveUnitBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 and 9 are found by id for the thumbnail card and the live label layout. Slots 0
        // to 7 hold the other views read by the constructor.
        sViewsWithIds.put(R.id.thumbnail_layout, 8);
        sViewsWithIds.put(R.id.live_label_layout, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView playIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView deliveryIcon;
    @NonNull
    private final android.widget.LinearLayout labelLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;
    /**
     * Bit 0x1 marks new data, 0x2 a new view model, and 0x4 a full refresh. The bit order is the
     * reverse of the plain live card binding, where data is 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomePlTodayLiveUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHomePlTodayLiveUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 5, 6, 9, 1 and 8, in the order its constructor lists its
        // views.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            );
        this.contentTypeLabel.setTag(null);
        this.freeLabel.setTag(null);
        this.playIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.playIcon.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deliveryIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.deliveryIcon.setTag(null);
        this.labelLayout = (android.widget.LinearLayout) bindings[3];
        this.labelLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 discards other pending bits. That is harmless because 0x4 passes
                // the 0x5 mask and so rebinds every data-driven view as well.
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
        // Id 5 is the data and id 43 the view model. Other ids return false.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so new data redraws every data-driven view on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is outside every mask in `executeBindings`. The view model is only read when
            // the card is clicked.
            mDirtyFlags |= 0x2L;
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
            // The flags are snapshotted and cleared under the setters' lock, so a change made
            // during the pass sets bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDeliveryStatusLabel = null;
        boolean dataIsPlay = false;
        int playIconVisibility = 0;
        int freeLabelVisibility = 0;
        java.lang.String dataSalesStatusLabel = null;
        int labelLayoutVisibility = 0;
        int deliveryIconVisibility = 0;
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData data = mData;
        boolean dataIsFree = false;
        java.lang.String dataThumbnailUrl = null;
        java.lang.String dataTitle = null;
        boolean dataIsDelivery = false;
        boolean dataDeliveryStatusLabelIsEmpty = false;
        android.graphics.drawable.Drawable labelLayoutBackground = null;

        // The 0x5 mask is true both for new data and for a full refresh. Example: the first pass
        // after construction has flags 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data every local keeps its default. The free label and the play and
                // delivery icons become GONE, and the non-delivery background is used. The label
                // strip stays VISIBLE because a null label is not counted as empty.
                if (data != null) {
                    // read data.deliveryStatusLabel
                    dataDeliveryStatusLabel = data.getDeliveryStatusLabel();
                    // read data.salesStatusLabel
                    dataSalesStatusLabel = data.getSalesStatusLabel();
                    // read data.isFree()
                    dataIsFree = data.isFree();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.isDelivery()
                    dataIsDelivery = data.isDelivery();
                    // read data.isPlay()
                    dataIsPlay = data.isPlay();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsFree) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read data.isFree() ? View.VISIBLE : View.GONE
                freeLabelVisibility = ((dataIsFree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsPlay) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read data.isPlay() ? View.VISIBLE : View.GONE
                playIconVisibility = ((dataIsPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsDelivery) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read data.isDelivery() ? bg_home_live_now_unit_item_label : bg_home_live_unit_item_label
                labelLayoutBackground = ((dataIsDelivery) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(labelLayout.getContext(), R.drawable.bg_home_live_now_unit_item_label)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(labelLayout.getContext(), R.drawable.bg_home_live_unit_item_label)));

                // read data.isDelivery() ? View.VISIBLE : View.GONE
                deliveryIconVisibility = ((dataIsDelivery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read data.deliveryStatusLabel.isEmpty()
                dataDeliveryStatusLabelIsEmpty = false;
            // Example: a label of "" gives GONE, while null or "X" gives VISIBLE, because only a
            // non-null empty string counts as empty.
            if (dataDeliveryStatusLabel != null) {
                dataDeliveryStatusLabelIsEmpty = dataDeliveryStatusLabel.isEmpty();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataDeliveryStatusLabelIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read data.deliveryStatusLabel.isEmpty() ? View.GONE : View.VISIBLE
                labelLayoutVisibility = ((dataDeliveryStatusLabelIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback never changes, so it is attached only on a full refresh.
            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // `contentTypeLabel` shows the delivery status text, which is the same string that
            // decides the label strip's visibility above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTypeLabel, dataDeliveryStatusLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeLabel, dataSalesStatusLabel);
            this.freeLabel.setVisibility(freeLabelVisibility);
            this.playIcon.setVisibility(playIconVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelLayout, labelLayoutBackground);
            this.labelLayout.setVisibility(labelLayoutVisibility);
            this.deliveryIcon.setVisibility(deliveryIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
            androidx.appcompat.widget.AppCompatImageView imageView = this.thumbnailImage;
            // The same placeholder resource is given both as an id and as a drawable resolved from
            // the image view's context.
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, imageView, dataThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.rtv_placeholder_16_9));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData data = mData;
        // data.getId()
        java.lang.String dataId = null;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // data == null
        boolean dataIsNull = false;



        // The click does nothing unless both the view model and the data are non-null when it
        // happens.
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
