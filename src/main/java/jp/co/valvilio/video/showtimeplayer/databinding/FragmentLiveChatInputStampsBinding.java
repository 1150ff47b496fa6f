/*
 * Holds the stamps RecyclerView of the live chat stamp input layout as a final field, set once by
 * the protected constructor. inflate creates the binding from that layout with the default binding
 * component, passing root and attachToRoot straight through.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/fragment_live_chat_input_stamps.xml.
 */
public abstract class FragmentLiveChatInputStampsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView stampsList;

  protected FragmentLiveChatInputStampsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView stampsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stampsList = stampsList;
  }

  @NonNull
  public static FragmentLiveChatInputStampsBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_input_stamps, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
