/*
 * Declares the base binding for a layout that has no variables: it exposes the container linear
 * layout and the recycler view as final fields, set once through the constructor, and inflate
 * builds the layout with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFixedLengthSubInfoBinding extends ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentFixedLengthSubInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.container = container;
            this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentFixedLengthSubInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null when the caller attaches the inflated view itself; attachToRoot follows
        // LayoutInflater rules.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_fixed_length_sub_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
