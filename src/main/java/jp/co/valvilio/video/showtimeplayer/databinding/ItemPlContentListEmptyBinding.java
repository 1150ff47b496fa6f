/*
 * Base type for the empty-state row of the content list; it declares no views or variables beyond
 * the root.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ItemPlContentListEmptyBinding extends ViewDataBinding {

    public ItemPlContentListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
