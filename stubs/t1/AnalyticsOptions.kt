// Stand-in for the video-analytics library's plugin options, which the player view model uses; the
// library is not served by any registry. Plain values the plugin reports.
package t1

import android.os.Bundle

open class AnalyticsOptions {
    /** User name and account code. */
    var userName: String? = null
    var accountCode: String? = null
    /** Title, duration (0 for live), app version, streaming protocol, live flag, resource. */
    var contentTitle: String? = null
    var contentDuration: Double? = null
    var appVersion: String? = null
    var contentStreamingProtocol: String? = null
    var contentIsLive: Boolean? = null
    var contentResource: String? = null
    /** Audio language. */
    var audioLanguage: String? = null
    /** Extra params (custom dimensions). */
    var extraParam1: String? = null
    var extraParam2: String? = null
    var extraParam3: String? = null
    var extraParam4: String? = null
    var extraParam5: String? = null
    var extraParam6: String? = null
    var extraParam7: String? = null
    var extraParam8: String? = null
    /** Content metadata. */
    var contentMetadata: Bundle = Bundle()
    /** Offline mode: events are kept instead of sent. */
    var offline: Boolean = false
    /** CDN name. */
    var cdnName: String? = null
}
