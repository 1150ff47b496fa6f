/*
 * Abstract binding for the retry row layout. It exposes the row's RelativeLayout as retryContainer
 * and inflates item_retry with the default binding component. It declares no bindable variables.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRetryBinding extends ViewDataBinding {
    public final static int DEFAULT_VALUE = 0;
    @NonNull
    public final RelativeLayout retryContainer;

    public ItemRetryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout retryContainer) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.retryContainer = retryContainer;
    }

    @NonNull
    public static ItemRetryBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight to inflation, so with false the row gets root's layout
        // parameters but is not added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_retry, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
