/*
 * Declares the ticket tile binding. It holds public references to the thumbnail image and its
 * card, plus the view model and item data that bound expressions read.
 * ItemHomeTicketUnitBindingImpl implements the abstract setters, which mark dirty bits and
 * schedule rebinds. The getters only return the stored fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeTicketUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeTicketUnitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @Bindable
  public HomeViewModel mViewModel;

  @Bindable
  public HomeTicketUnitItemData mData;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  public ItemHomeTicketUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailImage, MaterialCardView thumbnailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  public abstract void setData(@Nullable HomeTicketUnitItemData data);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public HomeTicketUnitItemData getData() {
    return mData;
  }

  @NonNull
  public static ItemHomeTicketUnitBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates item_home_ticket_unit with the default binding component and returns the binding
    // that inflateInternal builds for it. When attachToRoot is true, the row is added to root at
    // once.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_home_ticket_unit, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
