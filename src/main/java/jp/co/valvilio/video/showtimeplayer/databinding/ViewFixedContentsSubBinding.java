/*
 * Declares the sub contents container, with a tab strip and a page pager exposed as public fields
 * and no bindable variables. inflate builds it from view_fixed_contents_sub with the default
 * binding component, and the constructor only stores the two views it is given.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.View;

/**
 * Fixed Contents Sub
 */

public abstract class ViewFixedContentsSubBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        // Zero, so no observable fields are tracked for this layout.
        LOCAL_FIELD_COUNT = 0;
    }
    //--------------------------------------------------
    // @ Bind
    //--------------------------------------------------
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    //--------------------------------------------------
    // @ Constructor
    //--------------------------------------------------
    public ViewFixedContentsSubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewFixedContentsSubBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the new binding; when attachToRoot is false, root only lends layout parameters.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_sub, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
