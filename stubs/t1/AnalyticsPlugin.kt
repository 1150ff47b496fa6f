// Stand-in for the video-analytics library's plugin, which the player view model uses; the library is
// not served by any registry and there is no analytics service here. It holds its options, the
// activity and the player and ads adapters it is given.
package t1

import android.app.Activity
import android.content.Context
import app.valnora.adapter.ExoPlayerAdapter

open class AnalyticsPlugin(private val options: AnalyticsOptions, val context: Context) {
    private var activity: Activity? = null
    private var adapter: ExoPlayerAdapter? = null
    private var adsAdapter: f1.ImaAdsAdapter? = null

    /** The options. */
    fun getOptions(): AnalyticsOptions = options

    /** Attaches (or with null detaches) the activity whose lifecycle the plugin follows. */
    fun setActivity(activity: Activity?) { this.activity = activity }

    /** The attached activity. */
    fun getActivity(): Activity? = activity

    /** Whether the plugin runs offline. */
    fun isOffline(): Boolean = options.offline

    /** Sets the player adapter; the player adapter. */
    fun setAdapter(adapter: ExoPlayerAdapter?) { this.adapter = adapter }
    fun getAdapter(): ExoPlayerAdapter? = adapter

    /** Sets (or with null removes) the ads adapter. */
    fun setAdsAdapter(adsAdapter: f1.ImaAdsAdapter?) { this.adsAdapter = adsAdapter }
    fun removeAdsAdapter(adsAdapter: f1.ImaAdsAdapter?) { this.adsAdapter = adsAdapter }

    /** Removes the player adapter, stopping its session first when asked. */
    fun removeAdapter(stop: Boolean) {
        if (stop) adapter?.n(emptyMap())
        adapter = null
    }

    /** Sends the events kept while offline: there is no analytics service here, so none. */
    fun sendOfflineEvents() {}

    /** The audio language reported with each event. */
    open fun getAudioLanguage(): String = options.audioLanguage ?: ""
}
