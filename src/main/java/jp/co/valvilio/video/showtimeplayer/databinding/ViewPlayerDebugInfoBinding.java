/*
 * Declares the nine text views and the bindable displayDebugInfo flag for the player debug-info
 * layout, leaving the flag's setter to a subclass that also decides what the flag does to the
 * views. inflate builds an instance from that layout with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ViewPlayerDebugInfoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Fixed at 0, assigned once in the static block rather than at the declaration.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView audioTrackText;

  @NonNull
  public final TextView bandwidthText;

  @NonNull
  public final TextView drmSchemeTypeText;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView fpsText;

  @NonNull
  public final TextView manifestPathText;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final TextView trackListText;

  @NonNull
  public final TextView videoTrackText;

  /**
   * Null until setDisplayDebugInfo stores a value; getDisplayDebugInfo returns it unchanged.
   */
  @Bindable
  public Boolean mDisplayDebugInfo;

  public ViewPlayerDebugInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioTrackText, TextView bandwidthText, TextView drmSchemeTypeText,
      TextView formatText, TextView fpsText, TextView manifestPathText, TextView resolutionText,
      TextView trackListText, TextView videoTrackText) {
    // The local field count given by the subclass sizes its LiveData observer slots; the nine text
    // views arrive already found from the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTrackText = audioTrackText;
    this.bandwidthText = bandwidthText;
    this.drmSchemeTypeText = drmSchemeTypeText;
    this.formatText = formatText;
    this.fpsText = fpsText;
    this.manifestPathText = manifestPathText;
    this.resolutionText = resolutionText;
    this.trackListText = trackListText;
    this.videoTrackText = videoTrackText;
  }

  public abstract void setDisplayDebugInfo(@Nullable Boolean displayDebugInfo);

  @Nullable
  public Boolean getDisplayDebugInfo() {
    return mDisplayDebugInfo;
  }

  @NonNull
  public static ViewPlayerDebugInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the usual LayoutInflater rule: when true the new view is added to root,
    // which may be null.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_player_debug_info, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
