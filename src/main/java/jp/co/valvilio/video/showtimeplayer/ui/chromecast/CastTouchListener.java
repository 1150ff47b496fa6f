/*
 * Consumes every touch event, using one shared instance.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast;

import android.view.MotionEvent;
import android.view.View;

public final class CastTouchListener implements View.OnTouchListener {
    public static final CastTouchListener INSTANCE = new CastTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event handled, so the view's own touch processing, and with it
        // any click handling, does not run.
        return true;
    }
}
