/*
 * Bundles an Android context, a name and the status code AttestationWatcher waits for.
 */
package attestation

import android.content.Context

class WatcherConfig(
    val context: Context,
    val name: String,
    val code: Int
)
