/*
 * A GetRequest that needs no session key and uses the timeout profile given at construction.
 */
package sync

import api.ApiRequest
import net.garrobex.TimeoutProfile
import r2.GetRequest

/**
 * Sent once a session starts, with no session key: it opens the HTTP connection of the given
 * timeout profile to the API host, so the first real request doesn't wait for it.
 */
class SyncApiRequest(private val profile: TimeoutProfile) : GetRequest {
    /**
     * The root path: once RequestSender trims the base's trailing slash and appends this, the URL
     * is the base URL ending in one slash.
     */
    override val url: String = "/"
    override val isSessionKeyRequired: Boolean get() = false
    override val okHttpType: TimeoutProfile get() = profile
}
