/*
 * Holds the settings for one playback session as one mutable object with defaults, so a caller
 * sets only the fields it needs before starting playback. The stream address, DRM scheme, license
 * server and token, ads and SSAI fallback, start position, resume data and track choices are plain
 * vars. Timing and buffer limits are vals fixed per instance in milliseconds. No field is checked
 * or changed by this class itself.
 */
package jp.co.cyteria.rtvexoplayer.data

import java.util.concurrent.TimeUnit

import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.DRMSchemeType
import jp.co.cyteria.rtvexoplayer.enums.VideoDistributionType

import okhttp3.Interceptor

open class PlaybackData {
    var contentId = ""
    var attribute = ""
    var title = ""
    var itemId = ""
    var resolution: String? = "0"
    var isSettingResumePosition = true

    var userAgent: String = ""
    var authorizationHeader: String = ""
    var drmSchemeType: DRMSchemeType = DRMSchemeType.PLAYREADY
    var videoDistributionType: VideoDistributionType = VideoDistributionType.DASH
    var licenseServerURL: String = ""
    var drmToken : String = ""
    var duration : Long = 0L
    var manifestPath: String = ""
    var adsPath: String = ""
    var isLive: Boolean = false
    var isDVRContent: Boolean = false
    var isUNext = false
    var isNoDrmSsaiContent: Boolean = false
    var isFromWeb : Boolean = false
    var isDebug : Boolean = false
    var dvrStartTime: Long = 0L
    var startPosition: Long = 0L
    var isProgressUpdate: Boolean = false
    var resumeModel: PlayResumeData? = null
    var startAutoPlay: Boolean = true
    var startWindow: Int = -1
    var playbackSpeed: Float = 1.0f
    var sourceType: String = ""
    var selectBitrate: BitrateRange = BitrateRange.AUTO
    var adTagParameters: Map<String, String>? = null
    var trackFormats:List<TrackFormat> = emptyList()
    var modeCastInfo = false

    /**
     * Seconds are converted through TimeUnit, so this is 1000 ms, the two timeouts are 8000 as
     * Int, and the live delay is 0.
     */
    val currentPosDelayTimeMillis = TimeUnit.SECONDS.toMillis(1)
    val connectTimeoutMillis = TimeUnit.SECONDS.toMillis(8).toInt()
    val readTimeoutMillis = TimeUnit.SECONDS.toMillis(8).toInt()
    val liveDelayTimeMillis = TimeUnit.SECONDS.toMillis(0)
    /**
     * The buffer window runs from 15000 ms to 50000 ms, with both values narrowed to Int.
     */
    val minBufferMs =
        TimeUnit.SECONDS.toMillis(15).toInt()
    val maxBufferMs =
        TimeUnit.SECONDS.toMillis(50).toInt()
    val bufferForPlaybackMs = 2500
    val bufferForPlaybackAfterReBufferMs = 5000

    var apiAccessToken: String = "YOUR_API_ACCESS_TOKEN"
    var ssaiAssetKey: String = ""
    var ssaiFallbackUrl: String = ""
    /**
     * Holds the enum's Int code rather than the enum, with DASH's code as the default.
     */
    var ssaiFallbackContentType: Int = VideoDistributionType.DASH.type

    var language: String = ""
    var streamingPlatformType:String = ""
    var isFallbackPlayback:Boolean = false
    var httpDataSourceFactoryInterceptor: Interceptor? = null
}
