/*
 * Routes checked-state changes to one of four handlers. The constructor records a kind code for
 * its target type, and onCheckedChanged switches on that code to cast the target and forward the
 * button and new state. The handlers cover the live view switch, the VOD continuous-play toggle,
 * the episode fragment's continuous-play switch and the fixed contents view's score switch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player;

import android.widget.CompoundButton;

import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeFragment;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView;

public final class PlayerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 LiveViewPlaybackView, 1 VodPlaybackView, 2 SubInfoEpisodeFragment, 3 PLFixedContentsView;
     * only the constructors set it, which keeps each cast below valid.
     */
    public final int kind;
    public final Object target;

    public PlayerCheckedListener(LiveViewPlaybackView target) {
        this.kind = 0;
        this.target = target;
    }

    public PlayerCheckedListener(VodPlaybackView target) {
        this.kind = 1;
        this.target = target;
    }

    public PlayerCheckedListener(SubInfoEpisodeFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public PlayerCheckedListener(PLFixedContentsView target) {
        this.kind = 3;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each branch returns immediately, so exactly one handler runs per change.
        switch (this.kind) {
            case 0:
                LiveViewPlaybackView.onSwitchChanged((LiveViewPlaybackView) this.target, compoundButton, isChecked);
                return;
            case 1:
                VodPlaybackView.handleContinuousPlayToggle((VodPlaybackView) this.target, compoundButton, isChecked);
                return;
            case 2:
                SubInfoEpisodeFragment.onContinuousPlayChanged((SubInfoEpisodeFragment) this.target, compoundButton, isChecked);
                return;
            // Handles kind 3 and any other value, casting the target to PLFixedContentsView.
            default:
                PLFixedContentsView.onScoreSwitchChanged((PLFixedContentsView) this.target, compoundButton, isChecked);
                return;
        }
    }
}
