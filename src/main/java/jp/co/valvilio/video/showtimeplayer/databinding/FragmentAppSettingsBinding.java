/*
 * Abstract binding for the app settings screen. It keeps final references to the screen's text
 * views, chevron images, row layouts and switches, plus three bindable variables: the view model,
 * a debug-mode flag and playback settings. A concrete subclass locates the views and passes them
 * through the long constructor, and it implements the two abstract setters. The getters only
 * return the stored fields. inflate returns the binding for the fragment_app_settings layout by
 * going through ViewDataBinding.inflateInternal with the default binding component. Callers
 * inflate first, then set the view model and debug flag, and read them back through the getters.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings;

public abstract class FragmentAppSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView ageSet;

    @NonNull
    public final AppCompatImageView ageSetChevronLeft;

    @NonNull
    public final ConstraintLayout ageSetLayout;

    @NonNull
    public final AppCompatTextView bitrateSetMobile;

    @NonNull
    public final AppCompatImageView bitrateSetMobileChevronLeft;

    @NonNull
    public final ConstraintLayout bitrateSetMobileLayout;

    @NonNull
    public final AppCompatTextView bitrateSetWifi;

    @NonNull
    public final AppCompatImageView bitrateSetWifiChevronLeft;

    @NonNull
    public final ConstraintLayout bitrateSetWifiLayout;

    @NonNull
    public final AppCompatTextView debugSetLabel;

    @NonNull
    public final ConstraintLayout debugSetLayout;

    @NonNull
    public final AppCompatTextView debugSetTitle;

    @NonNull
    public final AppCompatTextView downloadSetLabel;

    @NonNull
    public final AppCompatTextView openTestContent;

    @NonNull
    public final ConstraintLayout openTestContentLayout;

    @NonNull
    public final AppCompatImageView openTestContentLeft;

    @NonNull
    public final AppCompatTextView pipSet;

    @NonNull
    public final AppCompatImageView pipSetChevronLeft;

    @NonNull
    public final ConstraintLayout pipSetLayout;

    @NonNull
    public final AppCompatTextView playbackSetLabel;

    @NonNull
    public final AppCompatTextView pushSet;

    @NonNull
    public final AppCompatTextView pushSetLabel;

    @NonNull
    public final ConstraintLayout pushSetLayout;

    @NonNull
    public final SwitchMaterial pushSetSwitch;

    @NonNull
    public final AppCompatTextView seekSet;

    @NonNull
    public final AppCompatImageView seekSetChevronLeft;

    @NonNull
    public final ConstraintLayout seekSetLayout;

    @NonNull
    public final AppCompatTextView wifiAlertSet;

    @NonNull
    public final ConstraintLayout wifiAlertSetLayout;

    @NonNull
    public final SwitchMaterial wifiAlertSetSwitch;

    @NonNull
    public final AppCompatTextView wifiDownloadSet;

    @NonNull
    public final ConstraintLayout wifiDownloadSetLayout;

    @NonNull
    public final SwitchMaterial wifiDownloadSetSwitch;

    @Bindable
    public AppSettingsViewModel mViewModel;

    /**
     * A boxed Boolean, so it can be null as well as true or false, and getIsDebugMode returns it
     * unchanged without turning null into false.
     */
    @Bindable
    public Boolean mIsDebugMode;

    /**
     * Unlike the other two variables, it has no setter declared in this class; the getter returns
     * whatever the field holds, which is null until something assigns it.
     */
    @Bindable
    public PlaybackSettings mPlaybackSettings;

    /**
     * A public constant of 0 that other code can read; nothing in this class uses it.
     */
    public final static int DEFAULT_VALUE = 0;

    /**
     * The views arrive in this fixed order from the subclass, so adding or removing a view means
     * changing this signature, the field assignments and the subclass call together.
     */
    public FragmentAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatTextView ageSet, AppCompatImageView ageSetChevronLeft, ConstraintLayout ageSetLayout,
                                         AppCompatTextView bitrateSetMobile, AppCompatImageView bitrateSetMobileChevronLeft,
                                         ConstraintLayout bitrateSetMobileLayout, AppCompatTextView bitrateSetWifi,
                                         AppCompatImageView bitrateSetWifiChevronLeft, ConstraintLayout bitrateSetWifiLayout,
                                         AppCompatTextView debugSetLabel, ConstraintLayout debugSetLayout, AppCompatTextView debugSetTitle,
                                         AppCompatTextView downloadSetLabel, AppCompatTextView openTestContent,
                                         ConstraintLayout openTestContentLayout, AppCompatImageView openTestContentLeft,
                                         AppCompatTextView pipSet, AppCompatImageView pipSetChevronLeft,
                                         ConstraintLayout pipSetLayout, AppCompatTextView playbackSetLabel, AppCompatTextView pushSet,
                                         AppCompatTextView pushSetLabel, ConstraintLayout pushSetLayout, SwitchMaterial pushSetSwitch,
                                         AppCompatTextView seekSet, AppCompatImageView seekSetChevronLeft,
                                         ConstraintLayout seekSetLayout, AppCompatTextView wifiAlertSet,
                                         ConstraintLayout wifiAlertSetLayout, SwitchMaterial wifiAlertSetSwitch,
                                         AppCompatTextView wifiDownloadSet, ConstraintLayout wifiDownloadSetLayout,
                                         SwitchMaterial wifiDownloadSetSwitch) {
        // The local field count tells ViewDataBinding how many observable fields the subclass
        // tracks, and it must be passed before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored in a final @NonNull field, so it is expected to be non-null and
        // cannot be swapped after construction.
        this.ageSet = ageSet;
        this.ageSetChevronLeft = ageSetChevronLeft;
        this.ageSetLayout = ageSetLayout;
        this.bitrateSetMobile = bitrateSetMobile;
        this.bitrateSetMobileChevronLeft = bitrateSetMobileChevronLeft;
        this.bitrateSetMobileLayout = bitrateSetMobileLayout;
        this.bitrateSetWifi = bitrateSetWifi;
        this.bitrateSetWifiChevronLeft = bitrateSetWifiChevronLeft;
        this.bitrateSetWifiLayout = bitrateSetWifiLayout;
        this.debugSetLabel = debugSetLabel;
        this.debugSetLayout = debugSetLayout;
        this.debugSetTitle = debugSetTitle;
        this.downloadSetLabel = downloadSetLabel;
        this.openTestContent = openTestContent;
        this.openTestContentLayout = openTestContentLayout;
        this.openTestContentLeft = openTestContentLeft;
        this.pipSet = pipSet;
        this.pipSetChevronLeft = pipSetChevronLeft;
        this.pipSetLayout = pipSetLayout;
        this.playbackSetLabel = playbackSetLabel;
        this.pushSet = pushSet;
        this.pushSetLabel = pushSetLabel;
        this.pushSetLayout = pushSetLayout;
        this.pushSetSwitch = pushSetSwitch;
        this.seekSet = seekSet;
        this.seekSetChevronLeft = seekSetChevronLeft;
        this.seekSetLayout = seekSetLayout;
        this.wifiAlertSet = wifiAlertSet;
        this.wifiAlertSetLayout = wifiAlertSetLayout;
        this.wifiAlertSetSwitch = wifiAlertSetSwitch;
        this.wifiDownloadSet = wifiDownloadSet;
        this.wifiDownloadSetLayout = wifiDownloadSetLayout;
        this.wifiDownloadSetSwitch = wifiDownloadSetSwitch;
    }

    /**
     * Abstract, so the concrete subclass decides how a new view model is stored and applied to the
     * views.
     */
    public abstract void setViewModel(@Nullable AppSettingsViewModel viewModel);

    /**
     * Abstract like setViewModel; null is allowed by the annotation and passes straight through to
     * the subclass.
     */
    public abstract void setIsDebugMode(@Nullable Boolean isDebugMode);

    /**
     * Returns the field as it stands, which is null before setViewModel has been called.
     */
    @Nullable
    public AppSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Boolean getIsDebugMode() {
        return mIsDebugMode;
    }

    @Nullable
    public PlaybackSettings getPlaybackSettings() {
        return mPlaybackSettings;
    }

    /**
     * Callers get the abstract type here; passing a null root with attachToRoot false inflates the
     * layout without attaching it to a parent.
     */
    @NonNull
    public static FragmentAppSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the fragment_app_settings layout id and the default binding component, so no custom
        // component is involved unless one has been set as the default.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_app_settings, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
