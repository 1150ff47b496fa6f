/*
 * Declares typed, final handles to a slider image and the relative layout around it. A concrete
 * subclass locates both views and supplies them once through the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CompSliderBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;

    @NonNull
    public final AppCompatImageView slider;

    @NonNull
    public final RelativeLayout sliderLayout;

    /**
     * The bindingComponent, root and localFieldCount go to the base class; the two views are
     * stored exactly as passed.
     */
    public CompSliderBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView slider, RelativeLayout sliderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.slider = slider;
        this.sliderLayout = sliderLayout;
    }
}
