/*
 * Declares the binding for a viewing-history tile: a progress bar, the thumbnail image and its
 * card, plus view model and item data fields. The setters are abstract and the getters return the
 * stored fields. inflate builds the binding from item_home_viewing_history_unit with the default
 * binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeViewingHistoryUnitBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar resumeProgress;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @Bindable
  public HomeViewModel mViewModel;

  @Bindable
  public HomeViewingHistoryUnitItemData mData;

  /**
   * The view arguments come in the same order as the fields: progress bar, image, then card.
   */
  public ItemHomeViewingHistoryUnitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar resumeProgress, AppCompatImageView thumbnailImage,
      MaterialCardView thumbnailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resumeProgress = resumeProgress;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  public abstract void setData(@Nullable HomeViewingHistoryUnitItemData data);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public HomeViewingHistoryUnitItemData getData() {
    return mData;
  }

  /**
   * When attachToRoot is true, the inflated row is added to root at once; when false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemHomeViewingHistoryUnitBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_home_viewing_history_unit, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
