/*
 * Abstract binding for the loading item; it declares no views or variables and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPlViewLoadingBinding extends ViewDataBinding {
    public ItemPlViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
