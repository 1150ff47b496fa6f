/*
 * Packs four unrelated callbacks into one class: navigation drawer item selection, two
 * synchronized-section bodies for a transport Uploader, and an acknowledgement timeout. Each
 * constructor stores its pair as first and second along with a kind code. Each interface method
 * casts the pair back to the types it expects. onNavigationItemSelected and onTimeout2 do not read
 * kind, so they must only be called on instances built by the matching constructor.
 */
package app.ui.callbacks

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.navigation.NavigationView
import com.sendbird.android.exception.SendbirdAckTimeoutException
import logging.Logger2
import common.SendResult
import common.TimeoutTimer
import net.garrobex.AckMap

class MultiTaskCallback: NavigationView.OnNavigationItemSelectedListener, SynchronizationGuard.CriticalSection<Any?>, TimeoutTimer.Callback {
    // Selects which of the bundled tasks runs.
    @JvmField val kind: Int
    /**
     * These are non-null, unlike in the click dispatchers. The type they hold depends on which
     * constructor was used.
     */
    @JvmField val first: Any
    @JvmField val second: Any

    constructor(
        first: NavController,
        second: NavigationView
    ) {
        this.kind = 0
        this.first = first
        this.second = second
    }

    constructor(
        first: Uploader,
        second: TransportContext
    ) {
        this.kind = 1
        this.first = first
        this.second = second
    }

    constructor(
        first: Uploader,
        second: Map<*, *>
    ) {
        this.kind = 2
        this.first = first
        this.second = second
    }

    constructor(
        first: AckMap.AckEntry,
        second: AckMap
    ) {
        this.kind = 3
        this.first = first
        this.second = second
    }

    override fun onTimeout2(value: Any?) {
        val entry = this.first as AckMap.AckEntry
        val ackMap = this.second as AckMap
        Logger2.debug(">> AckMap::onTimeout(${entry.requestId})")
        // A failure is reported only if the entry is still pending under its request id. A null
        // result means it was already removed, so the timeout does nothing.
        val removed = ackMap.pendingAcks.remove(entry.requestId)
        if (removed != null) {
            // The exception message embeds the entry's command inside the brackets.
            val result = SendResult.Failure2(SendbirdAckTimeoutException("ack timeout[${entry.command}]"), false)
            // The entry's timer is cancelled before its handler receives the failure result.
            removed.timer.cancel(false)
            removed.handler.onResult(result)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navigationView = this.second as NavigationView
        val navController = this.first as NavController
        // Whatever the navigation helper returns becomes the listener's answer about whether the
        // item was handled.
        return NavigationUI.b(navController, navigationView, item)
    }

    override fun execute(): Any? {
        // Kind 1 passes the TransportContext to one static Uploader helper, and the else branch,
        // used by the Map constructor, passes the map to another. Either helper's return value
        // becomes the critical section's result.
        return when (this.kind) {
            1 -> {
                val transportContext = this.second as TransportContext
                val uploader = this.first as Uploader
                Uploader.b(uploader, transportContext)
            }
            else -> {
                val map = this.second as Map<*, *>
                val uploader = this.first as Uploader
                Uploader.c(uploader, map)
            }
        }
    }
}
