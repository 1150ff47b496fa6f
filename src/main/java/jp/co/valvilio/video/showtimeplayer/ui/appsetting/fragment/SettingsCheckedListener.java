/*
 * Dispatches checked-state changes to either the app settings fragment's Wi-Fi download handler or
 * the live playback view's toggle handler. The target's type is recorded as a kind code when the
 * listener is constructed.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment;

import android.widget.CompoundButton;

import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 for AppSettingsFragment, 1 for LiveViewPlaybackView; fixed by the constructor that was
     * called.
     */
    public final int kind;
    public final Object target;

    public SettingsCheckedListener(AppSettingsFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public SettingsCheckedListener(LiveViewPlaybackView target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((AppSettingsFragment) this.target).onWifiDownloadSwitchChanged((AppSettingsFragment) this.target, compoundButton, isChecked);
                return;
            // Every non-zero kind falls here, so the target is cast to LiveViewPlaybackView.
            default:
                LiveViewPlaybackView.onToggleChanged((LiveViewPlaybackView) this.target, compoundButton, isChecked);
                return;
        }
    }
}
