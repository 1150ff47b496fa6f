/*
 * Wraps the IMA SDK's dynamic ad insertion stream flow around an ExoPlayer Player. Construction
 * creates the ads loader and display container, attaches the ad views and forwards timed metadata
 * to the SDK's player callbacks. request() stores the stream settings and asks the loader for a
 * live stream. Once the stream manager loads and is initialized, the SDK calls loadUrl on the
 * inner stream player, which hands a URL to videoStreamListener. Ad errors, or fallback mode, load
 * the fallback URL instead, and release() detaches the wrapper from the SDK.
 */
package jp.co.cyteria.rtvexoplayer

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdsLoader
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
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.ads.AdsLoader.AdViewProvider
import com.google.android.exoplayer2.util.Log

/**
 * When player is null, progress reports are always "not ready", and both seeking and metadata
 * forwarding do nothing.
 */
class RTVDaiAdsWrapper(
  private val context: Context,
  private val player: Player? = null,
  private val imaSdkSettings: ImaSdkSettings? = null,
  private val adViewProvider: AdViewProvider?,
  private val adEventListener: AdEventListener? = null,
  private val isFallbackPlayback: Boolean = false
) : AdEventListener, AdErrorListener, AdsLoader.AdsLoadedListener {

  companion object {
    private const val TAG = "RTVDaiAdsWrapper"
  }

  private var apiKey: String? = null

  var videoStreamListener: VideoStreamListener? = null
  var adsLoader: AdsLoader? = null
  /**
   * Assigned only in onAdsManagerLoaded and cleared in release().
   */
  private var streamManager: StreamManager? = null
  private val sdkFactory = ImaSdkFactory.getInstance()
  private var displayContainer: StreamDisplayContainer? = null
  private var assetKey: String? = null
  /**
   * Set by request() and reset by release().
   */
  private var adsRequested = false
  /**
   * Filled and emptied by the SDK through addCallback/removeCallback, and read by the metadata
   * listener in init.
   */
  private var playerCallbacks: MutableList<VideoStreamPlayerCallback> = mutableListOf()
  private var format: StreamFormat = StreamFormat.HLS
  private var adTagParameters: Map<String, String>? = null
  /**
   * Used only when a stream fails or fallback mode is on; null means nothing is loaded in those
   * cases.
   */
  private var fallbackUrl: String? = null
  private var fallbackContentType: Int? = null


  /**
   * createAdsLoader() must run first because it assigns displayContainer; before that the safe
   * calls below would do nothing.
   */
  init {
    createAdsLoader()

    displayContainer?.setAdContainer(adViewProvider?.adViewGroup)
    // Tell the SDK about the views overlaid on the ad container.
    adViewProvider?.adOverlayViews?.forEach {
      displayContainer?.registerVideoControlsOverlay(it)
    }

    player?.metadataComponent?.addMetadataOutput { metadata ->
      val count = metadata.length()
      for (i in 0 until count) {
        val entry = metadata[i]
        if (entry is TextInformationFrame) {
          Log.d(TAG, "Received user text: " + entry.value)
          // Only TXXX user-text frames reach the SDK; other text frames are just logged.
          if ("TXXX" == entry.id) {
            for (callback in playerCallbacks) {
              callback.onUserTextReceived(entry.value)
            }
          }
        } else if (entry is EventMessage) {
          // The emsg payload bytes are decoded with the platform default charset and forwarded
          // whole.
          val eventMessage = String(entry.messageData)
          Log.d(TAG, "Received user text: $eventMessage")
          for (callback in playerCallbacks) {
            callback.onUserTextReceived(eventMessage)
          }
        }
      }
    }
  }

  private fun buildStreamRequest(): StreamRequest? {
    // request() always sets assetKey before calling this, so the null return only covers a call
    // made without it.
    val assetKey = assetKey ?: return null
    // Only live stream requests are built, using the API key stored by request().
    val request = sdkFactory.createLiveStreamRequest(
      assetKey,
      apiKey ?: ""
    )
    request.format = format

    adTagParameters?.let {
      request.adTagParameters = it
    }

    return request
  }

  private fun createAdsLoader() {
    val videoStreamPlayer = createVideoStreamPlayer()
    displayContainer = sdkFactory.createStreamDisplayContainer()
    displayContainer?.setVideoStreamPlayer(videoStreamPlayer)

    adsLoader = sdkFactory.createAdsLoader(context, imaSdkSettings, displayContainer)

    adsLoader?.addAdErrorListener(this)
    adsLoader?.addAdsLoadedListener(this)
  }

  /**
   * The SDK drives playback through this object: it asks for URLs, progress and seeks, and
   * registers its callbacks here.
   */
  private fun createVideoStreamPlayer() = object : VideoStreamPlayer {
    override fun loadUrl(url: String?, subtitles: List<HashMap<String, String>>?) {
      Log.d(TAG, "load URL $url")
      // In fallback mode the SDK's URL is ignored, and nothing loads if no fallback URL was given.
      if (!isFallbackPlayback) {
        videoStreamListener?.onUrlLoad(url)
      } else {
        if (fallbackUrl != null) {
          videoStreamListener?.onUrlLoad(fallbackUrl!!, fallbackContentType)
        }
      }
    }

    override fun getContentProgress(): VideoProgressUpdate {
      if (player == null) {
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
      }

      // For HLS, report the position relative to the start of the current window.
      var positionOffset: Long = 0
      // With an empty timeline the offset stays 0 and the raw player position is reported.
      if (!player.currentTimeline.isEmpty) {
        when (format) {
          StreamFormat.HLS -> {
            val timelinePeriod = player.currentTimeline.getPeriod(player.currentPeriodIndex, Timeline.Period())
            // For example, a currentPosition of 5000 ms and a positionInWindowMs of -60000 give a
            // reported position of 65000 ms.
            positionOffset = timelinePeriod.positionInWindowMs
          }
          else -> {
          }
        }
      }

      val contentPosition: Long
      contentPosition = player.currentPosition - positionOffset
      // The player's duration is passed through unchanged, including any unknown-time value.
      return VideoProgressUpdate(contentPosition, player.duration)
    }

    override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
      playerCallbacks.add(videoStreamPlayerCallback)
    }

    override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
      playerCallbacks.remove(videoStreamPlayerCallback)
    }

    override fun onAdBreakStarted() {
      Log.d(TAG, "Ad Break Started\n")
    }

    override fun onAdPeriodEnded() {
      Log.d(TAG, "Ad Period Ended\n")
    }

    override fun getVolume(): Int {
      // Reports a fixed full volume whatever the player's real volume is.
      return 100
    }

    override fun onAdBreakEnded() {
      Log.d(TAG, "Ad Break Ended\n")
    }

    override fun seek(time: Long) {
      Log.d(TAG, "Seek\n")
      // The SDK's time goes straight to the player in milliseconds; it is ignored when there is no
      // player.
      player?.seekTo(time)
    }

    override fun onAdPeriodStarted() {
      Log.d(TAG, "Ad Period Started\n")
    }
  }

  override fun onAdError(adErrorEvent: AdErrorEvent?) {
    Log.d(TAG, String.format("Event: %s\n", adErrorEvent?.error?.localizedMessage))
      // Any loader or stream-manager error switches to the fallback stream if one was given;
      // otherwise it is only logged.
      if (fallbackUrl != null) {
        videoStreamListener?.onUrlLoad(fallbackUrl!!, fallbackContentType)
      }
  }

  override fun onAdEvent(adEvent: AdEvent?) {
    adEventListener?.onAdEvent(adEvent)
  }

  /**
   * The manager reports to this wrapper's own error and event handlers, and init() starts the
   * stream that leads to loadUrl.
   */
  override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
    streamManager = event.streamManager
    streamManager?.addAdErrorListener(this)
    streamManager?.addAdEventListener(this)
    streamManager?.init()
  }

  /**
   * Destroys the manager and detaches the loader listeners. Because adsLoader becomes null, a
   * later request() asks for nothing. Player callbacks and the metadata listener stay in place.
   */
  fun release() {
    streamManager?.destroy()
    streamManager = null

    adsLoader?.removeAdErrorListener(this)
    adsLoader?.removeAdsLoadedListener(this)
    adsLoader = null

    displayContainer?.unregisterAllVideoControlsOverlays()
    videoStreamListener = null

    adsRequested = false
  }

  /**
   * Each call replaces every stored setting, so omitted options fall back to their defaults rather
   * than keeping earlier values.
   */
  fun request(
    assetKey: String,
    apiKey: String = "",
    format: StreamFormat = StreamFormat.HLS,
    adTagParameters: Map<String, String>? = null,
    fallbackUrl: String? = null,
    fallbackContentType: Int? = null
  ) {
    this.assetKey = assetKey
    this.apiKey = apiKey
    this.format = format
    this.adTagParameters = adTagParameters
    this.fallbackUrl = fallbackUrl
    this.fallbackContentType = fallbackContentType

    val streamRequest = buildStreamRequest()
    // The result is delivered asynchronously through onAdsManagerLoaded or onAdError.
    adsLoader?.requestStream(streamRequest)

    adsRequested = true
  }

  /**
   * Every option left unset is passed as null, or false for fallback playback.
   */
  class Builder(
    val context: Context
  ) {
    private var player: Player? = null
    private var imaSdkSettings: ImaSdkSettings? = null
    private var adViewProvider: AdViewProvider? = null
    private var adEventListener: AdEventListener? = null
    private var isFallbackPlayback: Boolean = false

    fun setPlayer(player: Player?) = apply {
      this.player = player
    }

    fun setImaSdkSettings(imaSdkSettings: ImaSdkSettings?) = apply {
      this.imaSdkSettings = imaSdkSettings
    }

    fun setAdViewProvider(provider: AdViewProvider?) = apply {
      this.adViewProvider = provider
    }

    fun setAdEventListener(listener: AdEventListener?) = apply {
      this.adEventListener = listener
    }

    fun setIsFallbackPlayback(value: Boolean) = apply {
      this.isFallbackPlayback = value
    }

    fun build() = RTVDaiAdsWrapper(
      context, player, imaSdkSettings, adViewProvider, adEventListener, isFallbackPlayback
    )
  }

  /**
   * The one-argument form carries the SDK's stream URL; the two-argument form carries the fallback
   * URL with its content type.
   */
  interface VideoStreamListener {
    fun onUrlLoad(url: String?)
    fun onUrlLoad(url: String?, contentType: Int?)
  }
}
