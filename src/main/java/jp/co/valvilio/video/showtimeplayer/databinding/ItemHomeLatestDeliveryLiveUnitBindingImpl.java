/*
 * Fills one latest-delivery live item: a title, a thumbnail, a delivery status label, a status
 * layout, a sales label, two icons, and a root click handler that forwards to HomeViewModel. The
 * status layout's background depends on the delivery flag, the sales label shows only for free
 * items, and the two icons follow the play and not-VOD flags. setData and setViewModel store their
 * value, set a dirty bit and request a rebind. For new data or a full invalidation,
 * executeBindings takes and clears the bits under lock, reads every field of the item at once and
 * writes every bound view. Clicks read the current data and view model when they happen.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLatestDeliveryLiveUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public class ItemHomeLatestDeliveryLiveUnitBindingImpl extends ItemHomeLatestDeliveryLiveUnitBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are found by id and carry no bound expression. Slots 1 to 7 are the
        // thumbnail, play icon, status layout, not-VOD icon, the two labels and the title, as cast
        // in the private constructor.
        sViewsWithIds.put(R.id.thumbnail_layout, 8);
        sViewsWithIds.put(R.id.live_label_layout, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final AppCompatImageView mboundView2;

    @NonNull
    private final LinearLayout mboundView3;

    @NonNull
    private final AppCompatImageView mboundView4;

    @NonNull
    private final AppCompatTextView mboundView7;

    /**
     * The one click callback, with source id 1, attached to the root only on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback93;

    /**
     * Bit 0x1 marks new data, 0x2 a new view model and 0x4 a full invalidation; the data and view
     * model bits are the reverse of the free-content item binding. The constructor's invalidateAll
     * replaces the all-ones start with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeLatestDeliveryLiveUnitBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemHomeLatestDeliveryLiveUnitBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[5], (MaterialTextView) bindings[6], (LinearLayout) bindings[9], (AppCompatImageView) bindings[1], (MaterialCardView) bindings[8]);
        this.contentTypeLabel.setTag(null);
        this.freeLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        this.mCallback93 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        HomeViewModel viewModel = this.mViewModel;
        HomeLatestDeliveryLiveUnitItemData data = this.mData;
        boolean hasViewModel = false;
        boolean hasData = false;
        if ((viewModel) != (null)) {
            hasViewModel = true;
        }
        if ((data) == (null)) {
            hasData = false;
        } else {
            hasData = true;
        }
        if (hasViewModel && hasData) {
            java.lang.String id = data.getId();
            viewModel.onClickViewContent(id, data);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits rather than adding to them. Bit 4 alone
            // passes both masks in executeBindings, so the next pass redoes every view and the
            // listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5 and 43 route to the data and view model setters. These are the same ids the
        // free-content item binding accepts, so the same values work on both bindings.
        if (5 == variableId) {
            setData((HomeLatestDeliveryLiveUnitItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable HomeLatestDeliveryLiveUnitItemData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is outside mask 0x5, so a new view model rewrites no view; the click handler
        // picks it up on the next click.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLatestDeliveryLiveUnitItemData data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataThumbnailUrl = null;
        java.lang.String dataDeliveryStatusLabel = null;
        java.lang.String dataSalesStatusLabel = null;
        boolean dataIsFree = false;
        boolean dataIsPlay = false;
        boolean dataIsDelivery = false;
        boolean dataIsDeliveryNotVod = false;
        int freeLabelVisibility = 0;
        int playIconVisibility = 0;
        Drawable statusLabelBackground = null;
        int statusLabelVisibility = 0;
        int notVodIconVisibility = 0;
        // Mask 0x5 is true for new data (0x1) or a full invalidation (0x4). With null data every
        // read is skipped and all flags stay false. Labels and title get null text; the sales
        // label and both icons are GONE. The status layout gets bg_home_live_unit_item_label and
        // stays VISIBLE, because a null label does not count as empty.
        if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.isFree
                    dataIsFree = data.isFree();
                    // read data.thumbnailUrl
                    dataThumbnailUrl = data.getThumbnailUrl();
                    // read data.deliveryStatusLabel
                    dataDeliveryStatusLabel = data.getDeliveryStatusLabel();
                    // read data.salesStatusLabel
                    dataSalesStatusLabel = data.getSalesStatusLabel();
                    // read data.isPlay
                    dataIsPlay = data.isPlay();
                    // read data.isDelivery
                    dataIsDelivery = data.isDelivery();
                    // read data.isDeliveryNotVod
                    dataIsDeliveryNotVod = data.isDeliveryNotVod();
                }
            // Each of the four flags picks one of two values below. isFree shows the sales label
            // and isPlay shows the play icon. isDelivery picks bg_home_live_now_unit_item_label
            // over bg_home_live_unit_item_label for the status layout. isDeliveryNotVod shows the
            // not-VOD icon.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsFree) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsPlay) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsDelivery) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsDeliveryNotVod) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read data.isFree ? View.VISIBLE : View.GONE
            freeLabelVisibility = (dataIsFree) ? (View.VISIBLE) : (View.GONE);
            // read data.isPlay ? View.VISIBLE : View.GONE
            playIconVisibility = (dataIsPlay) ? (View.VISIBLE) : (View.GONE);
            // read data.isDelivery ? @drawable/bg_home_live_now_unit_item_label : @drawable/bg_home_live_unit_item_label
            statusLabelBackground = AppCompatResources.getDrawable(mboundView3.getContext(), (dataIsDelivery) ? (R.drawable.bg_home_live_now_unit_item_label) : (R.drawable.bg_home_live_unit_item_label));
            // read data.isDeliveryNotVod ? View.VISIBLE : View.GONE
            notVodIconVisibility = (dataIsDeliveryNotVod) ? (View.VISIBLE) : (View.GONE);

            // read data.deliveryStatusLabel.empty
            boolean deliveryStatusLabelEmpty = false;
            // Only an empty string hides the status layout; a null label leaves it VISIBLE.
            // Example: a deliveryStatusLabel of "" gives GONE for the layout, while
            // contentTypeLabel is still set to that empty text.
            if(dataDeliveryStatusLabel != null) {
                // read data.deliveryStatusLabel.empty
                deliveryStatusLabelEmpty = dataDeliveryStatusLabel.isEmpty();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(deliveryStatusLabelEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read data.deliveryStatusLabel.empty ? View.GONE : View.VISIBLE
                statusLabelVisibility = (deliveryStatusLabelEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // The listener is set only on a full invalidation; the callback object never changes and
        // reads the current data and view model itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback93);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // contentTypeLabel shows the delivery status label and freeLabel shows the sales
            // status label. freeLabel's visibility follows isFree, not the text it is given.
            TextViewBindingAdapter.setText(this.contentTypeLabel, dataDeliveryStatusLabel);
            TextViewBindingAdapter.setText(this.freeLabel, dataSalesStatusLabel);
            this.freeLabel.setVisibility(freeLabelVisibility);
            this.mboundView2.setVisibility(playIconVisibility);
            // The background drawable is looked up through the status layout's own context on
            // every data rebind.
            ViewBindingAdapter.setBackground(this.mboundView3, statusLabelBackground);
            this.mboundView3.setVisibility(statusLabelVisibility);
            this.mboundView4.setVisibility(notVodIconVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, dataTitle);
            // The thumbnail gets rtv_placeholder_16_9 both as a resource id and as a drawable from
            // its context, along with the item's URL, which is null when the data is null.
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, this.thumbnailImage, dataThumbnailUrl, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9));
        }
    }

}
