/*
 * Click listener whose behaviour is fixed by an integer kind. Kind 0 ignores the click, and any
 * other kind forwards the clicked view to VodPlaybackView's scoreboard-container click handler.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast;

import android.view.View;

import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;

public final class CastClickListener implements View.OnClickListener {
    /**
     * Shared stateless instances; since they hold only the kind, one object per behaviour can be
     * reused across views.
     */
    public static final CastClickListener CAST_NOOP = new CastClickListener(0);
    public static final CastClickListener VOD_CLICK = new CastClickListener(1);
    public final int kind;

    public CastClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The click has no effect.
                return;
            // Any kind other than 0 reaches here, including values passed directly to the public
            // constructor.
            default:
                VodPlaybackView.onScoreboardContainerClick(view);
                return;
        }
    }
}
