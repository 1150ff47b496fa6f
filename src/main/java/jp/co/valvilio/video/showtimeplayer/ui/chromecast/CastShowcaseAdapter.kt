/*
 * Watches Cast route discovery through MediaRouter and reports to a CastShowcaseListener. Every
 * provider change is forwarded to the listener, and the first time a matching route is seen a
 * one-off ready signal is sent. The init block builds the callback, router and selector. The
 * selector comes from the Cast context, so without a context discovery never starts. The host
 * activity registers and unregisters the callback through the resume, pause and destroy hooks.
 * Route volume changes during an active session are also stored in shared preferences as a
 * fraction from 0 to 1.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.os.Handler
import android.os.Looper
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaStatus
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import logging.AppLogger

class CastShowcaseAdapter(private var castShowcaseListener: CastShowcaseListener) {

    private var mediaRouter: MediaRouter? = null
    private var mediaRouteSelector: MediaRouteSelector? = null
    /**
     * Set to null by onActivityDestroy, after which startDiscovery and stopDiscovery do nothing.
     */
    private var mediaRouterCallback: RakutenMediaRouterCallback? = null

    init {
        try {
            mediaRouterCallback = RakutenMediaRouterCallback()

            val castContext = CastSafeUtil.getCastContext()
            mediaRouter = MediaRouter.getInstance(RTVApplication.context)
            // Null when no Cast context is returned, which leaves startDiscovery unable to
            // register anything.
            mediaRouteSelector = castContext?.mergedSelector
        } catch (e: Exception) {
            // Discovery stays disabled when setup fails
        }
    }

    inner class RakutenMediaRouterCallback : MediaRouter.Callback() {

        override fun onProviderAdded(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
            super.onProviderAdded(router, provider)
            AppLogger.log("cast-rakuten onProviderAdded")
        }

        override fun onProviderChanged(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
            super.onProviderChanged(router, provider)
            AppLogger.log("cast-rakuten onProviderChanged")
            // Fires at most once for as long as the stored castIntroduction preference stays true:
            // it needs that preference unset and a route matching the selector, with no
            // availability flags (0).
            mediaRouteSelector?.let { mediaRouteSelector ->
                mediaRouter?.let { mediaRouter ->
                    if (!RTVSharedPreference.getOrCreateInstance(RTVApplication.context).castIntroduction && mediaRouter.isRouteAvailable(mediaRouteSelector, 0)) {
                        // The ready signal waits 1000 ms on the main looper, while the preference
                        // below is written at once, so another provider change in that second does
                        // not post again.
                        Handler(Looper.getMainLooper()).postDelayed({ castShowcaseListener.onCastReady() }, 1000)
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).castIntroduction = true
                    }
                }
            }
            // Runs on every provider change, whether or not the ready signal was posted.
            castShowcaseListener.onProvidersChanged()
        }

        override fun onProviderRemoved(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
            super.onProviderRemoved(router, provider)
            AppLogger.log("cast-rakuten onProviderRemoved")
        }

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteAdded(router, route)
            AppLogger.log("cast-rakuten onRouteAdded")
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteChanged(router, route)
            AppLogger.log("cast-rakuten onRouteChanged")
        }

        override fun onRoutePresentationDisplayChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRoutePresentationDisplayChanged(router, route)
            AppLogger.log("cast-rakuten onRoutePresentationDisplayChanged")
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteRemoved(router, route)
            AppLogger.log("cast-rakuten onRouteRemoved")
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteSelected(router, route)
            AppLogger.log("cast-rakuten onRouteSelected")
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            super.onRouteUnselected(router, route, reason)
            AppLogger.log("cast-rakuten onRouteUnselected")
        }

        override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteVolumeChanged(router, route)
            AppLogger.log("cast-rakuten onRouteVolumeChanged")
            val playerState = CastSafeUtil.getCastContext()?.sessionManager?.currentCastSession?.remoteMediaClient?.playerState
            // Volume is saved only while the current session's media is playing, paused or
            // buffering; with no session the state is null and nothing is stored.
            if (playerState == MediaStatus.PLAYER_STATE_PLAYING ||
                    playerState == MediaStatus.PLAYER_STATE_PAUSED ||
                    playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                val currentCastVolume = router.selectedRoute.volume.toFloat()
                val maxCastVolume = router.selectedRoute.volumeMax.toFloat()
                // Guards the division: volume 8 of max 20 stores 0.4, while a max of 0 stores
                // nothing.
                if (maxCastVolume > 0) {
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).apply {
                        castVolume = (currentCastVolume / maxCastVolume).toDouble()
                    }
                }
            }
        }
    }

    fun startDiscovery() {
        // Registers only when both selector and callback exist, so a failed init or an adapter
        // that was already destroyed skips silently.
        if (mediaRouteSelector != null && mediaRouterCallback != null) {
            mediaRouter?.addCallback(mediaRouteSelector!!, mediaRouterCallback!!)
        }
    }

    fun stopDiscovery() {
        if (mediaRouterCallback != null) {
            mediaRouter?.removeCallback(mediaRouterCallback!!)
        }
    }

    /** Discovery runs only while the activity is in the foreground. */
    fun onActivityResume() = startDiscovery()

    fun onActivityPause() = stopDiscovery()

    /**
     * Unregisters first, then drops the callback so a later resume cannot register it again.
     */
    fun onActivityDestroy() {
        stopDiscovery()
        mediaRouterCallback = null
    }

    /**
     * Implemented by the host: onProvidersChanged follows each provider change, and onCastReady is
     * posted to the main thread at most once per stored preference.
     */
    interface CastShowcaseListener {
        fun onProvidersChanged()
        fun onCastReady()
    }
}
