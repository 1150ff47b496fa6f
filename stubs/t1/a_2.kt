// Stand-in for the video-analytics library's plugin options, under the minified name the player view
// model uses (t1.a_2); the library is not served by any registry. Plain values the plugin reports.
package t1

import android.os.Bundle

open class a_2 {
    /** User name and account code. */
    var E: String? = null
    var a: String? = null
    /** Title, duration (0 for live), app version, streaming protocol, live flag, resource. */
    var l: String? = null
    var d: Double? = null
    var c: String? = null
    var k: String? = null
    var e: Boolean? = null
    var j: String? = null
    /** Audio language. */
    var f: String? = null
    /** Custom dimensions. */
    var m: String? = null
    var n: String? = null
    var o: String? = null
    var p: String? = null
    var q: String? = null
    var r: String? = null
    var s: String? = null
    var t: String? = null
    /** Content metadata. */
    var g: Bundle = Bundle()
    /** Offline mode: events are kept instead of sent. */
    var A: Boolean = false
    /** CDN name. */
    var i: String? = null
}
