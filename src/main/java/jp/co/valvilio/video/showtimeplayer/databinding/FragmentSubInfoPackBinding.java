/*
 * Holds references to the views of the fragment_sub_info_pack layout, together with the player
 * type and info view model bound to it, and inflates that layout through
 * ViewDataBinding.inflateInternal. The constructor stores the views it is given. The subclass
 * implements both setters so that setting a variable flags it and requests a rebind, and the
 * getters return the stored fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;

public abstract class FragmentSubInfoPackBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchCompat continuousPlaySwitch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public and writable, but a direct assignment bypasses setPlayerType and schedules no rebind.
   */
  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * The subclass passes 2 as _localFieldCount and passes the root view itself as container.
   */
  public FragmentSubInfoPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, SwitchCompat continuousPlaySwitch, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.continuousPlaySwitch = continuousPlaySwitch;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass implements both setters; null is accepted and reads as false for every value
   * derived from it.
   */
  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  @Nullable
  public PlayerViewActivity.PlayerType getPlayerType() {
    return mPlayerType;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  /**
   * attachToRoot follows the LayoutInflater rule: when it is true the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentSubInfoPackBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_pack, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
