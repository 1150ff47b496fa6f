/*
 * Describes the download icon layout for callers. It exposes the container frame, the icon and the
 * progress indicator, and carries a bindable download model whose setter the concrete subclass
 * supplies. Callers build it with inflate and hand it a model through setModel; the subclass turns
 * that model into the indicator's progress.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel;

public abstract class ViewDownloadIconBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below and read nowhere in this class.
     */
    public static final int ZERO;

    @Bindable
    public DownloadModel mModel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    static {
        ZERO = 0;
    }

    public ViewDownloadIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, AppCompatImageView icon,
            CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Implemented by the subclass, which must store the model and arrange a rebind.
     */
    public abstract void setModel(@Nullable DownloadModel model);

    @Nullable
    public DownloadModel getModel() {
        return mModel;
    }

    @NonNull
    public static ViewDownloadIconBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates view_download_icon with the default binding component; attachToRoot is passed
        // through unchanged.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_download_icon, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
