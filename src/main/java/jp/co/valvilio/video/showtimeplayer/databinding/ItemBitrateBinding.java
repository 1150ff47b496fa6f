/*
 * Declares the binding for a bitrate row. It holds a DownloadableAssetsModel and a boxed manifest
 * size as @Bindable variables and exposes no view fields. The abstract setters are left to the
 * implementing class, and the getters return the stored values. inflate creates it from
 * item_bitrate with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableAssetsModel;

public abstract class ItemBitrateBinding extends ViewDataBinding {

    /**
     * Public constant assigned 0 in the static initializer below.
     */
    public static final int ZERO;
    @Bindable
    public DownloadableAssetsModel mModel;
    /**
     * Boxed Integer that stays null until setManifestSize runs.
     */
    @Bindable
    public Integer mManifestSize;

    static {
        ZERO = 0;
    }

    public ItemBitrateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable DownloadableAssetsModel model);

    public abstract void setManifestSize(@Nullable Integer manifestSize);

    @Nullable
    public DownloadableAssetsModel getModel() {
        return mModel;
    }

    @Nullable
    public Integer getManifestSize() {
        return mManifestSize;
    }

    @NonNull
    public static ItemBitrateBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_bitrate through inflateInternal, using DataBindingUtil's default
        // component.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_bitrate, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
