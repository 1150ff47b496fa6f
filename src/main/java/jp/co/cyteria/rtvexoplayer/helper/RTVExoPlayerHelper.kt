/*
 * Builds the ExoPlayer pieces a player needs from a PlaybackData and caller-supplied factories:
 * media sources, load control, DRM scheme lookup and license callback, HTTP and cache-backed data
 * source factories, and an optional ads loader. The methods are stateless, and createMediaSource
 * calls createMedeaDataSourceFactory to load DASH and Smooth Streaming manifests. The only shared
 * state is the HttpInterceptor instance, which every OkHttp client built by the interceptor
 * overload picks up.
 */
package jp.co.cyteria.rtvexoplayer.helper

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.obmelia.drmagent.exoplayer.MediaPlayerHelper
import java.util.UUID
import java.util.concurrent.TimeUnit
import jp.co.cyteria.rtvexoplayer.CustomHlsDataSourceFactory
import jp.co.cyteria.rtvexoplayer.altexo.hls.HlsMediaSource
import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import jp.co.cyteria.rtvexoplayer.enums.DRMSchemeType
import jp.co.cyteria.rtvexoplayer.enums.VideoDistributionType
import jp.co.cyteria.rtvexoplayer.utils.HttpInterceptor
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object RTVExoPlayerHelper {
    /**
     * Returns the shared HttpInterceptor instance, which may be null; callers add it only when
     * present.
     */
    private fun getInterceptor(): Interceptor? {
        return HttpInterceptor.instance
    }

    fun createMediaSource(
        context: Context, playbackData: PlaybackData, mediaDataSourceFactory: DataSource.Factory,
        defaultHttpDataSourceFactory: HttpDataSource.Factory, manifestURI: Uri, cache: Cache?,
        offlineStreamKeys: List<StreamKey>
    ): MediaSource {
        // The branch is chosen by comparing the type values, so any value other than the DASH and
        // HLS ones falls through to Smooth Streaming.
        return when (playbackData.videoDistributionType.type) {
            // DASH
            VideoDistributionType.DASH.type -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                createMedeaDataSourceFactory(context, null, defaultHttpDataSourceFactory, cache))
                .setManifestParser(FilteringManifestParser(DashManifestParser(), offlineStreamKeys))
                .setLivePresentationDelayMs(playbackData.liveDelayTimeMillis, false)
                .createMediaSource(manifestURI)
            // HLS
            VideoDistributionType.HLS.type -> {
                // These headers are sent with every HLS request made through
                // CustomHlsDataSourceFactory; the token appears both as a bearer Authorization
                // value and as Access-Token.
                val requestProperties = mutableMapOf(
                    "Accept-Encoding" to "gzip",
                    "Authorization" to "Bearer " + playbackData.apiAccessToken,
                    "Access-Token" to playbackData.apiAccessToken)
                // For example, resolution 720 and itemId abc give the cookie RES=720;ItemId=abc.
                val allowedContent = ("RES=" + playbackData.resolution + ";ItemId="
                    + playbackData.itemId)
                requestProperties["Cookie"] = allowedContent
                HlsMediaSource.Factory(
                    CustomHlsDataSourceFactory(defaultHttpDataSourceFactory, mediaDataSourceFactory, requestProperties))
                    .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                    .createMediaSource(manifestURI)
            }
            // Smooth Streaming
            else -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                createMedeaDataSourceFactory(
                    context, null, defaultHttpDataSourceFactory, cache))
                .setManifestParser(FilteringManifestParser(SsManifestParser(), offlineStreamKeys))
                .setLivePresentationDelayMs(playbackData.liveDelayTimeMillis)
                .createMediaSource(manifestURI)
        }
    }

    fun createDataSourceFactory(
        context: Context, userAgent: String, downloadCache: Cache,
        listener: TransferListener?
    ): DataSource.Factory {
        // DefaultDataSourceFactory serves local file, asset and content URIs itself and hands
        // http(s) URIs to the OkHttp factory, and the result reads from downloadCache first.
        return buildReadOnlyCacheDataSource(DefaultDataSourceFactory(context, listener,
                createOkHttpDataSourceFactory(userAgent,
                listener)), downloadCache)
    }

    fun createOkHttpDataSourceFactory(
        userAgent: String,
        listener: TransferListener?
    ): OkHttpDataSourceFactory {
        // The pool keeps up to 10 idle connections alive for 5 minutes. Each call builds a new
        // client, so pools are not shared between factories.
        return OkHttpDataSourceFactory(
            OkHttpClient.Builder().connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                .build(), userAgent, listener)
    }

    fun createMedeaDataSourceFactory(
        context: Context, listener: TransferListener?,
        defaultHttpDataSourceFactory: HttpDataSource.Factory, cache: Cache?,
        factory: DefaultDataSourceFactory? = null
    ): DataSource.Factory {
        // A supplied factory takes precedence, and then listener and defaultHttpDataSourceFactory
        // are ignored.
        val defaultDataSourceFactory = factory
            ?: DefaultDataSourceFactory(context, listener, defaultHttpDataSourceFactory)

        val fileDataSourceFactory = FileDataSourceFactory()
        // The null sink factory means nothing is written to the cache; it is only read through
        // FileDataSourceFactory. FLAG_IGNORE_CACHE_ON_ERROR makes a request bypass the cache after
        // a cache read error.
        return CacheDataSourceFactory(cache, defaultDataSourceFactory, fileDataSourceFactory, null,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null)
    }

    fun createLoadControl(playbackData: PlaybackData): DefaultLoadControl {
        // The library checks the ordering: minBufferMs must be at least both playback thresholds,
        // and maxBufferMs at least minBufferMs, or the builder throws.
        return DefaultLoadControl.Builder().setBufferDurationsMs(
            playbackData.minBufferMs,
            playbackData.maxBufferMs,
            playbackData.bufferForPlaybackMs,
            playbackData.bufferForPlaybackAfterReBufferMs).createDefaultLoadControl()
    }

    fun buildReadOnlyCacheDataSource(
        upstreamFactory: DefaultDataSourceFactory,
        downloadCache: Cache
    ): CacheDataSourceFactory {
        // This is read-only for the same reason as createMedeaDataSourceFactory: there is no cache
        // write sink, so only content already in downloadCache is served from it.
        return CacheDataSourceFactory(downloadCache, upstreamFactory, FileDataSourceFactory(), null,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null)
    }

    fun getDRMSchemeName(drmSchemeType: DRMSchemeType): String {
        // PLAYREADY and WIDEVINE return their own type, and every other scheme maps to the
        // CLEARTEXT type.
        return when (drmSchemeType) {
            DRMSchemeType.PLAYREADY -> DRMSchemeType.PLAYREADY.type
            DRMSchemeType.WIDEVINE -> DRMSchemeType.WIDEVINE.type
            else -> DRMSchemeType.CLEARTEXT.type
        }
    }

    fun getDrmUuid(drmSchemeName: String): UUID? {
        // Util matches the known scheme names case-insensitively, otherwise parses the string as a
        // UUID, and returns null when neither works.
        return Util.getDrmUuid(drmSchemeName)
    }

    fun createHttpMediaDrmCallback(defaultLicenseUrl: String, dataSourceFactory: HttpDataSource.Factory): HttpMediaDrmCallback {
        // defaultLicenseUrl is used when a key request carries no license server URL of its own.
        return HttpMediaDrmCallback(defaultLicenseUrl, dataSourceFactory)
    }

    fun createMediaPlayerHelper(context: Context, supportsOpenBluetoothCapture: Boolean): MediaPlayerHelper {
        return MediaPlayerHelperDelegate.getMediaPlayerHelper(context, supportsOpenBluetoothCapture)
    }

    fun createHttpDataSourceFactory(userAgent: String, listener: TransferListener?): DefaultHttpDataSourceFactory {
        return DefaultHttpDataSourceFactory(userAgent, listener)
    }

    fun createDefaultHttpDataSourceFactory(userAgent: String): DefaultHttpDataSourceFactory {
        return DefaultHttpDataSourceFactory(userAgent)
    }

    fun createDefaultHttpDataSourceFactory(
        userAgent: String,
        bandwidthMeter: DefaultBandwidthMeter?,
        interceptor: Interceptor? = null
    ): OkHttpDataSourceFactory {
        val builder = OkHttpClient.Builder()
        // The shared interceptor is added as a network interceptor, so it sees every request that
        // reaches the network, redirects included. The caller's interceptor is added as an
        // application interceptor and runs once per call.
        getInterceptor()?.let {
            builder.addNetworkInterceptor(it)
        }
        interceptor?.let {
            builder.addInterceptor(it)
        }
        val okHttpClient = builder.build()
        // bandwidthMeter is the transfer listener, so bytes read through this factory feed
        // bandwidth estimates.
        return OkHttpDataSourceFactory(okHttpClient, userAgent, bandwidthMeter)
    }

    fun createDefaultHttpDataSourceFactory(
        userAgent: String,
        bandwidthMeter: DefaultBandwidthMeter?,
        connectTimeoutMillis: Int,
        readTimeoutMillis: Int,
        allowCrossProtocolRedirects: Boolean
    ): DefaultHttpDataSourceFactory {
        // Unlike the OkHttp overload, this factory applies explicit timeouts. It can also follow
        // redirects between http and https when allowCrossProtocolRedirects is true.
        return DefaultHttpDataSourceFactory(userAgent,
            bandwidthMeter,
            connectTimeoutMillis,
            readTimeoutMillis,
            allowCrossProtocolRedirects)
    }

    fun createAdsLoader(context: Context, adsUri: Uri): AdsLoader? {
        try {
            // The class is loaded by name, so the IMA extension stays an optional dependency.
            // asSubclass throws ClassCastException if the loaded class is not an AdsLoader.
            val loaderClass = Class.forName(AD_LOADER_CLASS_NAME).asSubclass(
                AdsLoader::class.java)
            // Only ClassNotFoundException is caught; a missing (Context, Uri) constructor or a
            // failing constructor throws to the caller.
            return loaderClass.getConstructor(Context::class.java, Uri::class.java)
                .newInstance(context, adsUri)
        } catch (e: ClassNotFoundException) {
            // IMA extension is not on the classpath
        }
        // A null result means the extension is not available.
        return null
    }

    private const val AD_LOADER_CLASS_NAME: String = "com.google.android.exoplayer2.ext.ima.ImaAdsLoader"
}
