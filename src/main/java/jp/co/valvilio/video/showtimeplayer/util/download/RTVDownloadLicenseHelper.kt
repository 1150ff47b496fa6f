/*
 * Fetches and checks PlayReady licenses for downloaded DASH content. downloadLicense builds an
 * HTTP license callback that carries the token as an Authorization header, then blocks up to 30
 * seconds while the player helper fetches the license. Failures there are recorded and not thrown.
 * The two checkers get the DRM agent, resolve the content from its DRM header and report whether
 * its rights are VALID. One runs on the IO dispatcher and answers through a callback; the other
 * blocks its caller.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.net.Uri
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.obmelia.drmagent.DRMContent
import com.obmelia.drmagent.DRMContentFormat
import com.obmelia.drmagent.DRMRights
import com.obmelia.drmagent.DRMScheme
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.helper.MediaPlayerHelperDelegate
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object RTVDownloadLicenseHelper {
    private const val REQUEST_PROPERTY_KEY = "Authorization"
    private const val DRM_SCHEME_NAME = "playready"
    private const val GET_LICENSE_TIMEOUT = 30L

    fun downloadLicense(
        userAgent: String,
        licenseUrl: String,
        amsToken: String?,
        manifestUrl: Uri
    ) {
        val httpMediaDrmCallback: HttpMediaDrmCallback =
            RTVExoPlayerHelper.createHttpMediaDrmCallback(
                licenseUrl,
                RTVExoPlayerHelper.createDefaultHttpDataSourceFactory(userAgent)
            )
        // The token is sent as the Authorization header of each license key request.
        httpMediaDrmCallback.setKeyRequestProperty(REQUEST_PROPERTY_KEY, amsToken)
        val mediaPlayerHelper = RTVExoPlayerHelper.createMediaPlayerHelper(
            RTVApplication.instance.applicationContext,
            false
        )

        // A timeout from get or any other failure is sent to Crashlytics and swallowed, so the
        // caller cannot tell success from failure.
        try {
            mediaPlayerHelper.downloadLicense(
                manifestUrl,
                httpMediaDrmCallback,
                RTVExoPlayerHelper.getDrmUuid(DRM_SCHEME_NAME),
                licenseUrl
            ).get(GET_LICENSE_TIMEOUT, TimeUnit.SECONDS)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Runs in a new IO-dispatcher coroutine, so callback fires on a background thread. It gets
     * false for an empty header, a missing agent, a failed lookup or rights other than VALID.
     */
    fun enabledDownloadContentLicense(drmHeader: ByteArray, callback: (Boolean) -> (Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            if (drmHeader.isEmpty()) {
                callback(false)
                return@launch
            }

            var result = false
            var drmContent: DRMContent? = null
            try {
                val drmAgent = MediaPlayerHelperDelegate.getDRMAgent(
                    RTVApplication.instance.applicationContext,
                    false
                )
                drmContent = drmAgent?.getDRMContentAsync(
                    drmHeader,
                    DRMContentFormat.MPEG_DASH,
                    DRMScheme.PLAYREADY,
                    null
                )?.get()
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }

            if (drmContent?.drmRights?.drmRightsType == DRMRights.DRMRightsType.VALID) {
                result = true
            }

            // The content is released whether or not its rights were valid, before the result is
            // reported.
            drmContent?.release()
            callback(result)
        }
    }

    /**
     * Blocking form of enabledDownloadContentLicense. The get() call waits with no timeout, so
     * this must not run on the main thread.
     */
    fun isDownloadLicenseValid(drmHeader: ByteArray): Boolean {
        if (drmHeader.isEmpty()) {
            return false
        }

        var result = false
        var drmContent: DRMContent? = null
        try {
            val drmAgent = MediaPlayerHelperDelegate.getDRMAgent(
                RTVApplication.instance.applicationContext,
                false
            )
            drmContent = drmAgent?.getDRMContentAsync(
                drmHeader,
                DRMContentFormat.MPEG_DASH,
                DRMScheme.PLAYREADY,
                null
            )?.get()
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        if (drmContent?.drmRights?.drmRightsType == DRMRights.DRMRightsType.VALID) {
            result = true
        }

        drmContent?.release()
        return result
    }
}
