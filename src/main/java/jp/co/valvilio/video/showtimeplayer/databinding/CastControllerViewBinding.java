/*
 * Base binding for the cast controller layout. It exposes twenty-five views as public final
 * fields, so player code can reach the seek bars, play and skip images, position and duration
 * texts, and the route button without looking views up. The subclass finds the views and passes
 * them into the constructor, which only stores them. inflate is the static entry point that builds
 * the binding from the layout resource.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/cast_controller_view.xml.
 */
public abstract class CastControllerViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView castDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView castFfwd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView castImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView castInformation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView castPlayPause;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView castPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView castRew;

  /**
   * This is one of two SeekBars, together with seekBar. They share a type, so only the constructor
   * argument order decides which view each field receives.
   */
  @NonNull
  public final android.widget.SeekBar castSeekBar;

  /**
   * Declared between castSeekBar and container, but it is the last constructor parameter and is
   * assigned last, so its place in the argument list differs from its place in the field list.
   */
  public final android.widget.FrameLayout closeButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  /**
   * controllerFastView, controllerRewindView, fastView, rewindView and seekImageLayer are typed as
   * plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final android.view.View controllerFastView;

  @NonNull
  public final android.view.View controllerRewindView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView exoDurationHideText;

  @NonNull
  public final android.view.View fastView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgExoFfwd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgExoRew;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView liveDisplay;

  /**
   * A MediaRouteButton from androidx.mediarouter: the widget through which the user chooses a
   * media route, such as a cast device.
   */
  @NonNull
  public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.view.View rewindView;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.view.View seekImageLayer;

  @NonNull
  public final android.widget.FrameLayout settingButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textExoFfwd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textExoRew;

  /**
   * Parameters follow the alphabetical order of the field names, with closeButton added at the
   * end. The subclass passes slots 1 to 25 in this same order, so a new view needs matching
   * positions in both places.
   */
  protected CastControllerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView castDuration,
      androidx.appcompat.widget.AppCompatImageView castFfwd,
      androidx.appcompat.widget.AppCompatImageView castImage,
      androidx.appcompat.widget.AppCompatTextView castInformation,
      androidx.appcompat.widget.AppCompatImageView castPlayPause,
      androidx.appcompat.widget.AppCompatTextView castPosition,
      androidx.appcompat.widget.AppCompatImageView castRew,
      android.widget.SeekBar castSeekBar,
      androidx.constraintlayout.widget.ConstraintLayout container,
      android.view.View controllerFastView,
      android.view.View controllerRewindView,
      androidx.appcompat.widget.AppCompatTextView exoDurationHideText,
      android.view.View fastView,
      androidx.appcompat.widget.AppCompatImageView imgExoFfwd,
      androidx.appcompat.widget.AppCompatImageView imgExoRew,
      androidx.appcompat.widget.AppCompatTextView liveDisplay,
      androidx.mediarouter.app.MediaRouteButton mediaRouteButton,
      android.widget.ProgressBar progressBar,
      android.view.View rewindView,
      android.widget.SeekBar seekBar,
      android.view.View seekImageLayer,
      android.widget.FrameLayout settingButton,
      androidx.appcompat.widget.AppCompatTextView textExoFfwd,
      androidx.appcompat.widget.AppCompatTextView textExoRew,
      android.widget.FrameLayout closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castDuration = castDuration;
    this.castFfwd = castFfwd;
    this.castImage = castImage;
    this.castInformation = castInformation;
    this.castPlayPause = castPlayPause;
    this.castPosition = castPosition;
    this.castRew = castRew;
    this.castSeekBar = castSeekBar;
    this.container = container;
    this.controllerFastView = controllerFastView;
    this.controllerRewindView = controllerRewindView;
    this.exoDurationHideText = exoDurationHideText;
    this.fastView = fastView;
    this.imgExoFfwd = imgExoFfwd;
    this.imgExoRew = imgExoRew;
    this.liveDisplay = liveDisplay;
    this.mediaRouteButton = mediaRouteButton;
    this.progressBar = progressBar;
    this.rewindView = rewindView;
    this.seekBar = seekBar;
    this.seekImageLayer = seekImageLayer;
    this.settingButton = settingButton;
    this.textExoFfwd = textExoFfwd;
    this.textExoRew = textExoRew;
    this.closeButton = closeButton;
  }

  /**
   * Inflates cast_controller_view with the default DataBindingComponent. When attachToRoot is true
   * the tree is added to root; otherwise, as with LayoutInflater, root only supplies layout
   * parameters.
   */
  @NonNull
  public static CastControllerViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.cast_controller_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
