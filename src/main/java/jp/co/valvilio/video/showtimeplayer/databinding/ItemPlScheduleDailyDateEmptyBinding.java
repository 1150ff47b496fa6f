/*
 * Abstract binding with no view fields or bindable variables; it only forwards its three
 * constructor arguments to ViewDataBinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPlScheduleDailyDateEmptyBinding extends ViewDataBinding {
    public ItemPlScheduleDailyDateEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
