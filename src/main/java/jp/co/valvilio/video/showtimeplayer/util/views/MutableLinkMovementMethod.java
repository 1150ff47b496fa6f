/*
 * Routes tapped links to a listener. On a finger lift it turns the touch point into a text offset
 * and looks for a URLSpan there. If one is found, the listener gets the first span's URL and the
 * event is consumed, so the link is not opened. Every other event, and every tap when no listener
 * is set, goes to LinkMovementMethod.
 */
package jp.co.valvilio.video.showtimeplayer.util.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that hands a tapped URL to its listener instead of opening it; with no
 * listener a tap on a link does the default.
 */
public class MutableLinkMovementMethod extends LinkMovementMethod {

    public interface OnUrlClickListener {
        void onUrlClick(TextView view, String url);
    }

    private OnUrlClickListener listener;

    public OnUrlClickListener getListener() {
        return listener;
    }

    public void setListener(OnUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Removes padding and adds scroll, so x and y are in the text layout's coordinates.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // The offset is the nearest character on the touched line, so a tap beside the text
            // still maps to its end.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // A zero-length range returns the spans that cover that character.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                listener.onUrlClick(widget, links[0].getURL());
                return true;
            }
        }
        // The press that starts a tap also lands here, so the default link highlight still follows
        // it.
        return super.onTouchEvent(widget, buffer, event);
    }
}
