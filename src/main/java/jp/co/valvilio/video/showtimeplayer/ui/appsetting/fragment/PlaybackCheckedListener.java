/*
 * Routes checked-state changes from a compound button to one of three handlers. The constructor
 * fixes a kind code alongside the target, and onCheckedChanged switches on that code to cast the
 * target and pass it the button and new state. The handlers cover the Wi-Fi alert switch, the
 * score-display toggle and the continuous-play switch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment;

import android.widget.CompoundButton;

import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoPackFragment;

public final class PlaybackCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kind: 0 is the settings fragment, 1 the VOD playback view, 2 the sub-info pack fragment; the
     * cast in each branch relies on this pairing.
     */
    public final int kind;
    public final Object target;

    public PlaybackCheckedListener(AppSettingsFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public PlaybackCheckedListener(VodPlaybackView target) {
        this.kind = 1;
        this.target = target;
    }

    public PlaybackCheckedListener(SubInfoPackFragment target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((AppSettingsFragment) this.target).onWifiAlertSwitchChanged((AppSettingsFragment) this.target, compoundButton, isChecked);
                return;
            case 1:
                VodPlaybackView.handleScoreDisplayToggle((VodPlaybackView) this.target, compoundButton, isChecked);
                return;
            // Reached for kind 2 and for any other value.
            default:
                SubInfoPackFragment.onContinuousPlaySwitchChanged((SubInfoPackFragment) this.target, compoundButton, isChecked);
                return;
        }
    }
}
