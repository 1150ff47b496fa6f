// Stand-in for the video-analytics library's plugin, under the minified name the player view model uses
// (t1.d_2); the library is not served by any registry and there is no analytics service here. It holds
// its options, the activity and the player and ads adapters it is given.
package t1

import android.app.Activity
import android.content.Context
import app.valnora.adapter.ExoPlayerAdapter

open class d_2(private val options: AnalyticsOptions, val context: Context) {
    private var activity: Activity? = null
    private var adapter: ExoPlayerAdapter? = null
    private var adsAdapter: f1.ImaAdsAdapter? = null

    /** The options. */
    fun T1(): AnalyticsOptions = options

    /** Attaches (or with null detaches) the activity whose lifecycle the plugin follows. */
    fun Q2(activity: Activity?) { this.activity = activity }

    /** The attached activity. */
    fun u0(): Activity? = activity

    /** Whether the plugin runs offline. */
    fun G2(): Boolean = options.offline

    /** Sets the player adapter; the player adapter. */
    fun R2(adapter: ExoPlayerAdapter?) { this.adapter = adapter }
    fun s0(): ExoPlayerAdapter? = adapter

    /** Sets (or with null removes) the ads adapter. */
    fun S2(adsAdapter: f1.ImaAdsAdapter?) { this.adsAdapter = adsAdapter }
    fun T2(adsAdapter: f1.ImaAdsAdapter?) { this.adsAdapter = adsAdapter }

    /** Removes the player adapter, stopping its session first when asked. */
    fun I2(stop: Boolean) {
        if (stop) adapter?.n(emptyMap())
        adapter = null
    }

    /** Sends the events kept while offline: there is no analytics service here, so none. */
    fun O() {}

    /** The audio language reported with each event. */
    open fun l1(): String = options.audioLanguage ?: ""
}
