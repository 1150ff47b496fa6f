/*
 * Holds the bitrate selection layout's container and list view, plus three bindable variables: a
 * download view model, a player info view model and a player type. Setters for the two view models
 * are left to a subclass. The static inflate builds a binding by inflating
 * fragment_select_bitrate_list through the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;

public abstract class FragmentSelectBitrateListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ListView listView;
    // variables
    @Bindable
    public DownloadViewModel mDownloadViewModel;
    /**
     * Read through getPlayerInfoViewModel, and set by the subclass's setter.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mPlayerInfoViewModel;
    /**
     * Only a getter is declared here, so this value is assigned elsewhere.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType mPlayerType;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentSelectBitrateListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.listView = listView;
    }

    /**
     * Implementations store the model and request a rebind. Null is accepted.
     */
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel DownloadViewModel);
    public abstract void setPlayerInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel PlayerInfoViewModel);

    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getPlayerInfoViewModel() {
        return mPlayerInfoViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType getPlayerType() {
        return mPlayerType;
    }

    @NonNull
    public static FragmentSelectBitrateListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout into root, or into none if root is null, and attaches the result
        // only when attachToRoot is true. It returns the binding for the inflated layout.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_select_bitrate_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
