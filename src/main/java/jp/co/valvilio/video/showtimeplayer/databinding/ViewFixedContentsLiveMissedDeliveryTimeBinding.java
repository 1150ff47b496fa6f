/*
 * Base binding for the missed delivery time item. It exposes a label view and an information view,
 * holds the bindable item data, leaves setData to the implementation and inflates the layout with
 * the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class ViewFixedContentsLiveMissedDeliveryTimeBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  @NonNull
  public final AppCompatTextView information;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Read by the Impl's executeBindings through getText; a null value leaves the information text
   * empty.
   */
  @Bindable
  public FixedContentsView.FixedContentItemLiveMissedDeliveryTimeData mData;

  public ViewFixedContentsLiveMissedDeliveryTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView information, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.information = information;
    this.label = label;
  }

  /**
   * The Impl stores the data, sets a dirty bit and schedules a rebind.
   */
  public abstract void setData(
      @Nullable FixedContentsView.FixedContentItemLiveMissedDeliveryTimeData data);

  @Nullable
  public FixedContentsView.FixedContentItemLiveMissedDeliveryTimeData getData() {
    return mData;
  }

  @NonNull
  public static ViewFixedContentsLiveMissedDeliveryTimeBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Returns the typed binding for view_fixed_contents_live_missed_delivery_time.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_missed_delivery_time, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
