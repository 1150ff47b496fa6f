package jp.co.valvilio.video.showtimeplayer.ui.player.view

import androidx.recyclerview.widget.RecyclerView

internal class DisabledFlingListener : RecyclerView.OnFlingListener() {

    /**
     * Returning false means the fling is not consumed here.
     */
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // not consuming the fling leaves it to RecyclerView's default handling
        return false
    }
}
