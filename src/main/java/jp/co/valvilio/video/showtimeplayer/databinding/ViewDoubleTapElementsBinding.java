/*
 * Holds typed references to the eleven views of the double-tap layout: two image buttons inside a
 * frame, two plain views, two image views with matching text views, a linear layout and the
 * constraint layout at the root. The fields are final and are filled once by this constructor,
 * which a concrete subclass calls after locating the views. There are no bindable variables, so
 * callers use this type only for direct view access.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDoubleTapElementsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton exoPause;

    @NonNull
    public final AppCompatImageButton exoPlay;

    @NonNull
    public final View fastView;

    @NonNull
    public final AppCompatImageView imgFfwd;

    @NonNull
    public final AppCompatImageView imgRew;

    @NonNull
    public final FrameLayout playPause;

    @NonNull
    public final View rewindView;

    @NonNull
    public final ConstraintLayout seekControllerView;

    @NonNull
    public final LinearLayout seekView;

    @NonNull
    public final AppCompatTextView textFfwd;

    @NonNull
    public final AppCompatTextView textRew;

    public ViewDoubleTapElementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton exoPause, AppCompatImageButton exoPlay, View fastView,
            AppCompatImageView imgFfwd, AppCompatImageView imgRew, FrameLayout playPause,
            View rewindView, ConstraintLayout seekControllerView, LinearLayout seekView,
            AppCompatTextView textFfwd, AppCompatTextView textRew) {
        // _localFieldCount tells the base class how many observed fields to track. Each argument
        // is stored as passed; the @NonNull annotations on the fields are not checked here.
        super(_bindingComponent, _root, _localFieldCount);
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.fastView = fastView;
        this.imgFfwd = imgFfwd;
        this.imgRew = imgRew;
        this.playPause = playPause;
        this.rewindView = rewindView;
        this.seekControllerView = seekControllerView;
        this.seekView = seekView;
        this.textFfwd = textFfwd;
        this.textRew = textRew;
    }
}
