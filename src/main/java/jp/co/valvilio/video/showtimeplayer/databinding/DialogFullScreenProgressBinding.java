package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout that exposes no child views, only its root.
 */
public abstract class DialogFullScreenProgressBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;

    public DialogFullScreenProgressBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
