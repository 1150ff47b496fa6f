/*
 * One touch listener class serves three screens. The constructor that is used records a kind code
 * and the target object, and onTouch uses that code to cast the target and forward the view and
 * event to the matching handler. Every branch returns false, so the touch is never consumed here
 * and the view's own touch handling still runs.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment;

import android.view.MotionEvent;
import android.view.View;

import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoPackFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    /**
     * 0 for AppSettingsFragment, 1 for VodPlaybackView, 2 for SubInfoPackFragment; only the
     * constructors set it, so it always matches the target's type.
     */
    public final int kind;
    public final Object target;

    public FragmentTouchListener(AppSettingsFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public FragmentTouchListener(VodPlaybackView target) {
        this.kind = 1;
        this.target = target;
    }

    public FragmentTouchListener(SubInfoPackFragment target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                ((AppSettingsFragment) this.target).onWifiAlertSwitchTouched((AppSettingsFragment) this.target, v, event);
                return false;
            case 1:
                VodPlaybackView.onScoreDisplaySwitchTouched((VodPlaybackView) this.target, v, event);
                return false;
            // Any code other than 0 or 1 lands here, so the cast assumes the target is a
            // SubInfoPackFragment, which only the kind-2 constructor guarantees.
            default:
                SubInfoPackFragment.onContinuousPlaySwitchTouch((SubInfoPackFragment) this.target, v, event);
                return false;
        }
    }
}
