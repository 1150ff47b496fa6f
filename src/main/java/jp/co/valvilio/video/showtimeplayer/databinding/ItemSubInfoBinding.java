/*
 * Abstract binding for the sub-info item. It holds a guideline view and two bindable strings,
 * title and body. The strings are read through the getters and stored by setters the subclass
 * implements, and inflation uses item_sub_info with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubInfoBinding extends ViewDataBinding {
    public final static int DEFAULT_VALUE = 0;
    @NonNull
    public final Guideline guideLine;
    /**
     * Both strings may be null; the getters return whatever the subclass setters last stored.
     */
    @Bindable
    public String mTitle;
    @Bindable
    public String mBody;

    public ItemSubInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideLine) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.guideLine = guideLine;
    }
    public abstract void setTitle(@Nullable String Title);

    public abstract void setBody(@Nullable String Body);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getBody() {
        return mBody;
    }

    @NonNull
    public static ItemSubInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
