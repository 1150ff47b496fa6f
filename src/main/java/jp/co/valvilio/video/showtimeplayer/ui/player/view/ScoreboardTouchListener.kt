/*
 * Runs touchAction on press or move and cancelAction on any other action, unless the tag and
 * inning are the adapter's current inning.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.MotionEvent
import android.view.View

class ScoreboardTouchListener(
    val scoreboardAdapter: ScoreboardAdapter,
    val tag: String,
    val inning: String,
    val touchAction: () -> Unit,
    val cancelAction: () -> Unit
    ) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (!scoreboardAdapter.isCurrentInning(tag, inning)) {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> touchAction()
                    else -> cancelAction()
                }
            }
            // Returning false leaves the event unconsumed, so normal click and scroll handling
            // still runs.
            return false
        }
    }
