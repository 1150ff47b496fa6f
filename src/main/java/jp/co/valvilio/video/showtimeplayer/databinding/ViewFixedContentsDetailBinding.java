/*
 * Base binding for the fixed contents detail layout. It exposes the detail text view, holds the
 * bindable detail model, leaves setModel to the implementation and inflates the layout with the
 * default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class ViewFixedContentsDetailBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  @NonNull
  public final AppCompatTextView detailText;

  @Bindable
  public FixedContentsView.FixedContentItemDetailData mModel;

  public ViewFixedContentsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
  }

  /**
   * The Impl stores the model and schedules a rebind; getModel returns the last stored value,
   * which may be null.
   */
  public abstract void setModel(@Nullable FixedContentsView.FixedContentItemDetailData model);

  @Nullable
  public FixedContentsView.FixedContentItemDetailData getModel() {
    return mModel;
  }

  @NonNull
  public static ViewFixedContentsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Returns the typed binding for view_fixed_contents_detail, and attachToRoot is passed through
    // to the inflater.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_detail, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
