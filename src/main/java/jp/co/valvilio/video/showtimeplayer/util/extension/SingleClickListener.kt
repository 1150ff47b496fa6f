/*
 * Click listener that forwards a click only when at least seekBarTimeoutMillis have passed since
 * the last forwarded one, timed through the shared pushedAt holder.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.view.View
import kotlin.jvm.internal.Ref

class SingleClickListener(
        private val pushedAt: Ref.LongRef, private val seekBarTimeoutMillis: Int,
        private val listener: View.OnClickListener, private val view: View
) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        // Clicks inside the window are dropped, not queued; the timestamp moves only when a click
        // is accepted.
        if (System.currentTimeMillis() - pushedAt.element >= seekBarTimeoutMillis) {
            pushedAt.element = System.currentTimeMillis()
            listener.onClick(view)
        }
    }
}
