/*
 * Serves both the rewind and the fast-forward controls of a BasePlaybackView. It stores the view,
 * a gesture flag and a GestureDetector, and onTouch passes them with the event to the static
 * rewind or fast handler chosen by kind. It returns whatever that handler returns, so the handler
 * decides whether the touch is consumed.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class PlaybackTouchListener2 implements View.OnTouchListener {
    /**
     * 0 selects onRewindTouch; any other value selects onFastTouch.
     */
    public final int kind;
    public final BasePlaybackView playbackView;
    /**
     * Passed through unchanged to the handler on every touch; this class never reads it itself.
     */
    public final boolean gestureEnabled;
    public final GestureDetector gestureDetector;

    public PlaybackTouchListener2(BasePlaybackView basePlaybackView, boolean gestureEnabled, GestureDetector gestureDetector, int kind) {
        this.kind = kind;
        this.playbackView = basePlaybackView;
        this.gestureEnabled = gestureEnabled;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return BasePlaybackView.onRewindTouch(this.playbackView, this.gestureEnabled, this.gestureDetector, view, motionEvent);
            default:
                return BasePlaybackView.onFastTouch(this.playbackView, this.gestureEnabled, this.gestureDetector, view, motionEvent);
        }
    }
}
