/*
 * Declares the SVOD unit item binding: a thumbnail image inside a card, plus bindable item data
 * and a view model that subclasses set through the abstract setters.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeSvodUnitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @Bindable
  public HomeSvodUnitItemData mData;

  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Only the two views are kept; the subclass casts them from its bindings array and passes the
   * number of LiveData slots it observes.
   */
  public ItemHomeSvodUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailImage, MaterialCardView thumbnailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
  }

  public abstract void setData(@Nullable HomeSvodUnitItemData data);

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeSvodUnitItemData getData() {
    return mData;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates item_home_svod_unit with the default binding component; when attachToRoot is false,
   * the root supplies only layout parameters and the view is not added to it.
   */
  @NonNull
  public static ItemHomeSvodUnitBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_home_svod_unit, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
