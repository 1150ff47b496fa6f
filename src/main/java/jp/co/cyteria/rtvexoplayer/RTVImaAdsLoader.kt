/*
 * The player, source listener and ads manager are mutable fields: setPlayer, start and
 * onAdsManagerLoaded set them, and stop and release clear them. IMA hands back an AdsManager
 * through onAdsManagerLoaded, which this class initialises and listens to. onAdEvent then starts
 * the manager on LOADED and pauses or resumes the player around ad breaks. Errors from both the
 * loader and the manager reach onAdError.
 */
package jp.co.cyteria.rtvexoplayer

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.MimeTypes
import java.io.IOException
import java.util.Collections
import com.google.ads.interactivemedia.v3.api.AdsLoader as ImaAdsLoader
import com.google.android.exoplayer2.source.ads.AdsLoader.EventListener as AdsLoaderEventListener

/**
 * Client-side ads for an AdsMediaSource: requests the ad tag through IMA when the source starts
 * it, and passes IMA's ad events on to the app's listener and the source's event listener. When
 * the ads can't be loaded, the source is told and the content plays on. Loaded ads start at once (a pre-roll), a later ad break
 * when the content reaches its time (IMA asks the player's position), and the content waits while they play.
 */
class RTVImaAdsLoader private constructor(
    context: Context,
    private val adTagUri: Uri,
    imaSdkSettings: ImaSdkSettings?,
    private val adEventListener: AdEventListener?
) : AdsLoader, AdErrorListener, AdsLoadedListener, AdEventListener {

    companion object {
        private const val TAG = "RTVImaAdsLoader"
    }

    /**
     * One display container per loader: start fills it with the ad views, and stop unregisters
     * their overlays.
     */
    private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    private val adDisplayContainer = imaSdkFactory.createAdDisplayContainer()
    /**
     * Public and nullable. Every use goes through ?. so a null loader turns requests and listener
     * changes into no-ops.
     */
    var adsLoader: ImaAdsLoader? = imaSdkFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer)

    /**
     * Set by setPlayer. The progress provider and the pause/resume handling skip their work while
     * it is null.
     */
    private var player: Player? = null
    /**
     * MIME types passed to the ads manager's rendering settings; null until
     * setSupportedContentTypes runs.
     */
    private var supportedMimeTypes: List<String>? = null
    private var eventListener: AdsLoaderEventListener? = null
    private var adsManager: AdsManager? = null
    /**
     * adsRequested limits the ad request to one across start calls. resumeContent remembers
     * playWhenReady from before an ad break.
     */
    private var adsRequested = false
    private var resumeContent = false

    init {
        // Registered before any request, so the first request's errors and loaded manager are
        // caught.
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)
    }

    override fun setPlayer(player: Player?) {
        // Both checks throw IllegalStateException unless the call is on the main thread and the
        // player's application looper is the main looper.
        Assertions.checkState(Looper.getMainLooper() == Looper.myLooper())
        Assertions.checkState(player == null || player.applicationLooper == Looper.getMainLooper())
        this.player = player
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        val mimeTypes = ArrayList<String>()
        // Each ExoPlayer content type maps to MIME types. TYPE_SS and unknown types add nothing,
        // so (TYPE_DASH, TYPE_SS) gives only APPLICATION_MPD.
        contentTypes.forEach { contentType ->
            when (contentType) {
                C.TYPE_DASH -> mimeTypes.add(MimeTypes.APPLICATION_MPD)
                C.TYPE_HLS -> mimeTypes.add(MimeTypes.APPLICATION_M3U8)
                C.TYPE_OTHER -> mimeTypes.addAll(listOf(MimeTypes.VIDEO_MP4, MimeTypes.VIDEO_WEBM,
                        MimeTypes.VIDEO_H263, MimeTypes.AUDIO_MP4, MimeTypes.AUDIO_MPEG))
            }
        }
        // Stored read-only for onAdsManagerLoaded.
        supportedMimeTypes = Collections.unmodifiableList(mimeTypes)
    }

    override fun start(eventListener: AdsLoaderEventListener?, adViewProvider: AdsLoader.AdViewProvider?) {
        this.eventListener = eventListener
        // A null provider clears the container's ad view group.
        adDisplayContainer.adContainer = adViewProvider?.adViewGroup
        adViewProvider?.adOverlayViews?.forEach { adDisplayContainer.registerVideoControlsOverlay(it) }
        // The ad tag is requested once; a later start only reattaches the views.
        if (!adsRequested) {
            adsRequested = true
            val request = imaSdkFactory.createAdsRequest()
            request.adTagUrl = adTagUri.toString()
            // IMA plays the ad breaks that are due at a time of the content (mid-rolls) as the content's position reaches them.
            request.contentProgressProvider = ContentProgressProvider {
                // Once the duration is known and positive, reports position and duration in ms;
                // otherwise, or with no player, IMA gets VIDEO_TIME_NOT_READY. C.TIME_UNSET is
                // negative, so an unprepared player reports not ready.
                player?.takeIf { it.duration > 0 }?.let { VideoProgressUpdate(it.currentPosition, it.duration) } ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY
            }
            adsLoader?.requestAds(request)
        }
    }

    override fun stop() {
        adDisplayContainer.unregisterAllVideoControlsOverlays()
        // Dropping the listener silences ad callbacks to the source until the next start; the
        // manager and request state are kept.
        eventListener = null
    }

    override fun release() {
        // Destroys the manager and takes this loader's listeners off the IMA loader.
        adsManager?.destroy()
        adsManager = null
        adsLoader?.removeAdErrorListener(this)
        adsLoader?.removeAdsLoadedListener(this)
        player = null
    }

    /**
     * Only logs the failure.
     */
    override fun handlePrepareError(adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException?) {
        Log.w(TAG, "Prepare error for ad $adIndexInAdGroup in group $adGroupIndex", exception)
    }

    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        val error = adErrorEvent?.error
        Log.d(TAG, "Ad error: ${error?.localizedMessage}")
        // Wraps IMA's error in an IOException for the source; after stop has cleared the listener,
        // nothing is sent.
        eventListener?.onAdLoadError(IOException(error))
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent?) {
        // A null event or a null manager is ignored.
        val manager = adsManagerLoadedEvent?.adsManager ?: return
        adsManager = manager
        manager.addAdErrorListener(this)
        // This loader listens first. The app's AdEventListener, if any, is added after it and sees
        // the same events.
        manager.addAdEventListener(this)
        adEventListener?.let { manager.addAdEventListener(it) }
        val renderingSettings = imaSdkFactory.createAdsRenderingSettings()
        renderingSettings.mimeTypes = supportedMimeTypes
        // init with the supported MIME types lets IMA load the ads; the LOADED event then starts
        // them in onAdEvent.
        manager.init(renderingSettings)
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        when (adEvent?.type) {
            AdEvent.AdEventType.CLICKED -> eventListener?.onAdClicked()
            AdEvent.AdEventType.TAPPED -> eventListener?.onAdTapped()
            // Every LOADED event starts the manager, so each loaded ad begins at once.
            AdEvent.AdEventType.LOADED -> adsManager?.start()
            // The ads play instead of the content: it waits, and goes on where it was once they have ended.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                eventListener?.onAdPlayingChanged(true)
                // Saves playWhenReady before pausing, so a player that was paused stays paused
                // after the break. Without a player nothing is saved, and resumeContent keeps its
                // old value.
                player?.let { resumeContent = it.playWhenReady; it.playWhenReady = false }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                eventListener?.onAdPlayingChanged(false)
                // Restores the saved value: true only if the content was playing when the break
                // began.
                player?.playWhenReady = resumeContent
            }
            else -> Log.d(TAG, "Event: ${adEvent?.type}")
        }
    }

    /**
     * Collects the optional IMA settings and app listener. Each build makes a new loader with its
     * own IMA AdsLoader.
     */
    class Builder(private val context: Context) {
        private var imaSdkSettings: ImaSdkSettings? = null
        private var adEventListener: AdEventListener? = null

        fun setImaSdkSettings(imaSdkSettings: ImaSdkSettings) = apply { this.imaSdkSettings = imaSdkSettings }

        fun setAdEventListener(adEventListener: AdEventListener) = apply { this.adEventListener = adEventListener }

        fun buildForAdTag(adTagUri: Uri): RTVImaAdsLoader =
            RTVImaAdsLoader(context, adTagUri, imaSdkSettings, adEventListener)
    }
}
