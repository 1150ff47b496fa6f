/*
 * Base binding for the live serial code layout. It exposes the serial code input button, holds the
 * bindable content detail model readable through getContentDetailInfoMulti, and inflates the
 * layout with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;

public abstract class ViewFixedContentsLiveSerialCodeBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  @NonNull
  public final MaterialButton inputSerialCodeButton;

  /**
   * Marked bindable so the binding can notify observers when this model changes; the getter
   * returns it as stored, possibly null.
   */
  @Bindable
  public ContentDetailInfoMultiModel mContentDetailInfoMulti;

  public ViewFixedContentsLiveSerialCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton inputSerialCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputSerialCodeButton = inputSerialCodeButton;
  }

  @Nullable
  public ContentDetailInfoMultiModel getContentDetailInfoMulti() {
    return mContentDetailInfoMulti;
  }

  @NonNull
  public static ViewFixedContentsLiveSerialCodeBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Returns the typed binding for view_fixed_contents_live_serial_code, and attachToRoot is
    // passed through to the inflater.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_serial_code, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
