/*
 * Connects an ExoPlayer ads-loader slot to IMA dynamic ad insertion for a live stream. The
 * constructor builds an IMA ads loader on a stream display container whose VideoStreamPlayer
 * adapter reads position from, and seeks, the ExoPlayer given to setPlayer. start then sends a
 * live StreamRequest, and IMA answers through onAdsManagerLoaded or onAdError. The stream URL IMA
 * produces, or the fallback URL, reaches the app only through the VideoStreamListener, which must
 * load it into the player. Timed metadata from that player is passed back to IMA as user text. The
 * expected order is setPlayer, start, stop and, at the end, release.
 */
package jp.co.cyteria.rtvexoplayer

import android.content.Context
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.StreamRequest.StreamFormat
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer.VideoStreamPlayerCallback
import com.google.android.exoplayer2.C.TYPE_DASH
import com.google.android.exoplayer2.C.TYPE_HLS
import com.google.android.exoplayer2.C.TYPE_OTHER
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsLoader.AdViewProvider
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.MimeTypes
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import com.google.ads.interactivemedia.v3.api.AdsLoader as ImaAdsLoader
import com.google.android.exoplayer2.source.ads.AdsLoader.EventListener as AdsLoaderEventListener

/**
 * The fallback fields decide what loadUrl and onAdError deliver; adTagParameters is copied onto
 * the stream request only when it is non-null.
 */
class RTVDaiAdsLoader(
    context: Context,
    private val assetKey: String,
    private val apiKey: String,
    private val format: StreamRequest.StreamFormat = StreamRequest.StreamFormat.HLS,
    private val adEventListener: AdEventListener? = null,
    imaSdkSetting: ImaSdkSettings? = null,
    private val fallbackUrl: String? = null,
    private val fallbackContentType: Int? = null,
    private val isFallbackPlayback: Boolean = false,
    private val adTagParameters: Map<String, String>? = null
) : AdsLoader, AdErrorListener, AdsLoadedListener, AdEventListener {

    /**
     * loadUrl calls the one-argument form with the IMA stream URL; the fallback path calls the
     * two-argument form with fallbackContentType.
     */
    interface VideoStreamListener {
        fun onUrlLoad(url: String?)
        fun onUrlLoad(url: String?, contentType: Int?)
    }

    companion object {
        private const val TAG = "RTVDaiAdsLoader"
        private const val DEBUG = false
    }

    /**
     * IMA fills this through addCallback and removeCallback; the metadata output made in start
     * pushes user text to every entry.
     */
    private val playerCallbacks: MutableList<VideoStreamPlayerCallback> = mutableListOf()
    private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    /**
     * This must be declared before streamDisplayContainer, whose apply block reads it during
     * construction.
     */
    private val videoStreamPlayer: VideoStreamPlayer = createVideoStreamPlayer()
    private val streamDisplayContainer: StreamDisplayContainer =
        ImaSdkFactory.getInstance().createStreamDisplayContainer().apply { videoStreamPlayer = this@RTVDaiAdsLoader.videoStreamPlayer }
    var adsLoader: ImaAdsLoader? = imaSdkFactory.createAdsLoader(
        context, imaSdkSetting, streamDisplayContainer
    )

    private var streamManager: StreamManager? = null
    private var videoStreamListener: VideoStreamListener? = null
    private var player: Player? = null
    /**
     * setPlayer only stages the player here; start copies it to player, so progress and seek see
     * it only between start and stop.
     */
    private var nextPlayer: Player? = null
    private var metadataOutput: MetadataOutput? = null
    /**
     * This stays null until setSupportedContentTypes runs and is passed as is to the rendering
     * settings.
     */
    private var supportedMimeTypes: List<String>? = null
    private var loaderEventListener: AdsLoaderEventListener? = null

    /**
     * These listeners are removed again in release.
     */
    init {
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)
    }

    private fun createVideoStreamPlayer(): VideoStreamPlayer = object : VideoStreamPlayer {

        override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
            playerCallbacks.add(videoStreamPlayerCallback)
        }

        override fun getContentProgress(): VideoProgressUpdate {
            // Until start takes the player given to setPlayer, or after stop clears it, IMA is told
            // that content time is not ready rather than given a zero position.
            if (player == null) return VideoProgressUpdate.VIDEO_TIME_NOT_READY

            player?.run {
                // With an empty timeline the raw position is used.
                val position = when {
                    currentTimeline.isEmpty -> currentPosition
                    else -> {
                        // For HLS the content position is taken relative to the current period's start in the window.
                        when (format) {
                            StreamRequest.StreamFormat.HLS -> {
                                // Example: currentPosition 10000 ms with a period starting 4000 ms
                                // into the window reports 6000 ms to IMA.
                                currentPosition - currentTimeline.getPeriod(
                                    currentPeriodIndex, Timeline.Period()
                                ).positionInWindowMs
                            }
                            else -> currentPosition
                        }
                    }
                }
                return VideoProgressUpdate(position, duration)
            }
            // This is reached only if the run block is skipped because player became null after
            // the check above.
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }

        override fun loadUrl(url: String?, subtitles: List<HashMap<String, String?>>?) {
            Log.d(TAG, "load URL $url")
            // In fallback playback the IMA URL is discarded; if fallbackUrl is null, nothing is
            // delivered at all.
            if (!isFallbackPlayback) videoStreamListener?.onUrlLoad(url)
            else fallbackUrl?.let { videoStreamListener?.onUrlLoad(it, fallbackContentType) }
        }

        override fun onAdBreakEnded() {
            Log.d(TAG, "Ad Break Ended\n")
        }

        override fun onAdBreakStarted() {
            Log.d(TAG, "Ad Break Started\n")
        }

        override fun onAdPeriodEnded() {
            Log.d(TAG, "Ad Period Ended\n")
        }

        override fun onAdPeriodStarted() {
            Log.d(TAG, "Ad Period Started\n")
        }

        override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
            playerCallbacks.remove(videoStreamPlayerCallback)
        }

        override fun seek(timeMs: Long) {
            Log.d(TAG, "Seek\n")
            // After stop clears player, IMA seeks are silently dropped.
            this@RTVDaiAdsLoader.player?.run { seekTo(timeMs) }
        }

        // IMA always sees full volume, whatever the player's own volume is.
        override fun getVolume(): Int = 100
    }

    /**
     * Prepare errors are only logged and change no state.
     */
    override fun handlePrepareError(adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException?) {
        if (DEBUG) {
            Log.d(TAG, "Prepare error for ad $adIndexInAdGroup in group $adGroupIndex", exception)
        }
        if (streamManager == null) {
            Log.w(TAG, "Ignoring ad prepare error after release")
        }
    }

    /**
     * This object listens on both the IMA loader and the stream manager, so an error from either
     * delivers the fallback URL once per error event.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        Log.d(TAG, String.format("Event: %s\n", adErrorEvent?.error?.localizedMessage))
        // Nothing is delivered when no fallback URL is set or no listener is attached.
        fallbackUrl?.let { videoStreamListener?.onUrlLoad(it, fallbackContentType) }
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        when (adEvent?.type) {
            AdEvent.AdEventType.AD_PROGRESS -> {
            }
            // Clicks and taps go to the ExoPlayer listener stored by start; before start it is
            // null and they are dropped.
            AdEvent.AdEventType.CLICKED -> loaderEventListener?.onAdClicked()
            AdEvent.AdEventType.TAPPED -> loaderEventListener?.onAdTapped()
            else -> Log.d(TAG, String.format("Event: %s\n", adEvent?.type))
        }
    }

    /**
     * This object is registered before the optional external listener, and both are added before
     * init so that early events reach them.
     */
    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent?) {
        val adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()

        adsRenderingSettings.setMimeTypes(supportedMimeTypes)
        streamManager = adsManagerLoadedEvent?.streamManager
        streamManager?.addAdErrorListener(this)
        streamManager?.addAdEventListener(this)
        adEventListener?.run { streamManager?.addAdEventListener(this) }
        streamManager?.init(adsRenderingSettings)
    }

    /**
     * The metadata output and player are not touched here; stop must run first to detach them.
     */
    override fun release() {
        streamManager?.destroy()
        streamManager = null
        streamDisplayContainer.destroy()
        adsLoader?.removeAdErrorListener(this)
        adsLoader?.removeAdsLoadedListener(this)
    }

    override fun setPlayer(player: Player?) {
        // Both checks throw IllegalStateException: the call must be on the main thread, and a
        // non-null player must use the main looper.
        Assertions.checkState(Looper.getMainLooper() == Looper.myLooper())
        Assertions.checkState(player == null || player.applicationLooper == Looper.getMainLooper())
        nextPlayer = player
    }

    /**
     * Example: TYPE_HLS and TYPE_DASH give the M3U8 and MPD MIME types; repeated types add
     * duplicate entries and unknown types add nothing.
     */
    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        val supportedMimeTypes: MutableList<String> = ArrayList()
        contentTypes.forEach { contentType ->
            when (contentType) {
                TYPE_DASH -> supportedMimeTypes.add(MimeTypes.APPLICATION_MPD)
                TYPE_HLS -> supportedMimeTypes.add(MimeTypes.APPLICATION_M3U8)
                TYPE_OTHER -> supportedMimeTypes.addAll(
                    Arrays.asList(
                        MimeTypes.VIDEO_MP4, MimeTypes.VIDEO_WEBM, MimeTypes.VIDEO_H263,
                        MimeTypes.AUDIO_MP4, MimeTypes.AUDIO_MPEG
                    )
                )
                else -> {
                    // Ignore.
                }
            }
        }
        // Each call replaces the previous list rather than adding to it.
        this.supportedMimeTypes = Collections.unmodifiableList(supportedMimeTypes)
    }

    fun setVideoStreamListener(listener: VideoStreamListener) {
        this.videoStreamListener = listener
    }

    /**
     * player is taken from nextPlayer here, so setPlayer must come first for progress, seek and
     * metadata to work.
     */
    override fun start(eventListener: AdsLoaderEventListener?, provider: AdViewProvider?) {
        loaderEventListener = eventListener
        player = nextPlayer

        // A null provider sets the ad container to null.
        streamDisplayContainer.adContainer = provider?.adViewGroup

        provider?.adOverlayViews?.forEach { streamDisplayContainer.registerVideoControlsOverlay(it) }

        player?.metadataComponent?.run {
            // The output is kept so that stop removes it; each start adds its own.
            metadataOutput = MetadataOutput { metadata ->
                for (i in 0 until metadata.length()) {
                    val metadataEntry = metadata.get(i)
                    // Every text frame is logged, but only TXXX frames are forwarded to IMA.
                    if (metadataEntry is TextInformationFrame) {
                        Log.d(TAG, "Received user text: ${metadataEntry.value}")
                        if ("TXXX" == metadataEntry.id) {
                            playerCallbacks.forEach { it.onUserTextReceived(metadataEntry.value) }
                        }
                    } else if (metadataEntry is EventMessage) {
                        // The message bytes are decoded with the platform default charset.
                        val eventMessage = String(metadataEntry.messageData)
                        Log.d(TAG, "Received user text: $eventMessage")
                        playerCallbacks.forEach { it.onUserTextReceived(eventMessage) }
                    }
                }
            }.also { addMetadataOutput(it) }
        }

        // Create a new request for the video with IMA.
        adsLoader?.run {
            // A request is sent on every start, even if a stream is already running.
            val streamRequest: StreamRequest = imaSdkFactory.createLiveStreamRequest(
                assetKey, apiKey
            ).apply {
                format = this@RTVDaiAdsLoader.format
                // Ad tag parameters on the request are replaced only when they were supplied.
                this@RTVDaiAdsLoader.adTagParameters?.let { adTagParameters = it }
            }
            // The result arrives later, through onAdsManagerLoaded on success or onAdError on
            // failure.
            requestStream(streamRequest)
        } // Request a stream from the StreamRequest object.
    }

    override fun stop() {
        Log.d(TAG, "RTVDaiAdsLoader stop")
        streamDisplayContainer.unregisterAllVideoControlsOverlays()
        // The display container is kept for another start and destroyed in release.
        metadataOutput?.let { player?.metadataComponent?.removeMetadataOutput(it) }
        player = null
    }

    /**
     * Only some setters return the Builder; setFormat, setFallbackContentType,
     * setIsFallbackPlayback and setAdTagParameters return Unit and cannot be chained.
     */
    class Builder(val context: Context) {
        private var imaSdkSetting: ImaSdkSettings? = null
        private var format: StreamFormat = StreamFormat.HLS
        private var adEventListener: AdEventListener? = null
        private var fallbackUrl: String? = null
        private var fallbackContentType: Int? = null
        private var isFallbackPlayback: Boolean = false
        private var adTagParameters: Map<String, String>? = null

        fun setImaSdkSettings(imaSdkSettings: ImaSdkSettings) = apply { this.imaSdkSetting = imaSdkSettings }

        fun setFormat(format: StreamFormat) {
            this.format = format
        }

        fun setAdEventListener(adEventListener: AdEventListener) = apply { this.adEventListener = adEventListener }

        fun setFallbackUrl(fallback: String?) = apply {
            this.fallbackUrl = fallback
        }

        fun setFallbackContentType(fallbackContentType: Int) {
            this.fallbackContentType = fallbackContentType
        }

        fun setIsFallbackPlayback(isFallbackPlayback: Boolean) {
            this.isFallbackPlayback = isFallbackPlayback
        }

        fun setAdTagParameters(params: Map<String, String>) {
            this.adTagParameters = params
        }

        /**
         * Each collected setting goes to the constructor unchanged, with assetKey and apiKey taken
         * from this call.
         */
        fun build(assetKey: String, apiKey: String = ""): RTVDaiAdsLoader {
            return RTVDaiAdsLoader(
                context,
                assetKey,
                apiKey,
                format,
                adEventListener,
                imaSdkSetting,
                fallbackUrl,
                fallbackContentType,
                isFallbackPlayback,
                adTagParameters
            )
        }
    }
}
