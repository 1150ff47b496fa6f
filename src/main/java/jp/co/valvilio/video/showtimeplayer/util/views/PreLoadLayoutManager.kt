/*
 * Lays out one screen of rows below the visible ones and none above.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that lays out one extra screen of rows beyond the visible ones,
 * so rows below are ready before they scroll in.
 */
class PreLoadLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Index 0 is the extra space at the start (top), index 1 at the end; height is this
        // manager's own height.
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = height
    }
}
