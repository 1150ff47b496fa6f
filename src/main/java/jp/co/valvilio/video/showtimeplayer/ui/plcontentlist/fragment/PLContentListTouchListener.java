/*
 * Passes each touch on a view to PLContentListFragment's static touch handler, together with the
 * stored fragment.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class PLContentListTouchListener implements View.OnTouchListener {
    public final PLContentListFragment fragment;

    public PLContentListTouchListener(PLContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PLContentListFragment.handleListTouch(fragment, view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // scrolling or clicks, still runs.
        return false;
    }
}
