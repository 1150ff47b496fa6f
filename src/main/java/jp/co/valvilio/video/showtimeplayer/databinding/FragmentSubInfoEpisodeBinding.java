/*
 * Base binding for the episode sub-info layout. It holds the layout's views, including three
 * nested search-condition item bindings, as final fields set once by the constructor. It also
 * holds two bindable variables, a player type and an info view model, whose setters a concrete
 * subclass must supply. The static inflate method builds an instance from the
 * fragment_sub_info_episode layout using the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;

public abstract class FragmentSubInfoEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchCompat continuousPlaySwitch;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView searchContainer;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final AppCompatTextView selectedConditionLabel;

  /**
   * Each of these three fields is a child binding for an included search-condition item layout, so
   * its own views are reached through it rather than directly.
   */
  @NonNull
  public final ViewSearchConditionItemBinding selectedDownloadFilter;

  @NonNull
  public final ViewSearchConditionItemBinding selectedGenre;

  @NonNull
  public final ViewSearchConditionItemBinding selectedSubGenre;

  /**
   * Read by getPlayerType; only the subclass's setPlayerType is expected to assign it, along with
   * any rebind that the assignment needs.
   */
  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  public FragmentSubInfoEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionContainer, LinearLayout container, SwitchCompat continuousPlaySwitch,
      FrameLayout filterContainer, RecyclerView recyclerView, MaterialCardView searchContainer,
      TextInputEditText searchText, AppCompatTextView selectedConditionLabel,
      ViewSearchConditionItemBinding selectedDownloadFilter,
      ViewSearchConditionItemBinding selectedGenre, ViewSearchConditionItemBinding selectedSubGenre) {
    // Passes the observable-field count through to ViewDataBinding before any view field is
    // assigned, since the superclass constructor must run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.container = container;
    this.continuousPlaySwitch = continuousPlaySwitch;
    this.filterContainer = filterContainer;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchText = searchText;
    this.selectedConditionLabel = selectedConditionLabel;
    this.selectedDownloadFilter = selectedDownloadFilter;
    this.selectedGenre = selectedGenre;
    this.selectedSubGenre = selectedSubGenre;
  }

  /**
   * Abstract so that the implementation can record the value and schedule the view update; a null
   * value is accepted.
   */
  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  public static final int DEFAULT_INDEX = 0;

  @Nullable
  public PlayerViewActivity.PlayerType getPlayerType() {
    return mPlayerType;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root immediately; root may be
   * null when no parent is given.
   */
  @NonNull
  public static FragmentSubInfoEpisodeBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_episode, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
