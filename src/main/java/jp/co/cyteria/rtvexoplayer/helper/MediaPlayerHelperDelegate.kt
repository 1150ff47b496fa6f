/*
 * Builds the DRM agent and the ExoPlayer media player helper from app assets. getDRMAgent reads
 * each license key asset named in DRMLicenseKeys, plus the agent license asset, fully into memory,
 * requests an agent supporting PlayReady and Widevine, and waits for the factory result.
 * getMediaPlayerHelper tunes download thread counts on that agent and hands it to the helper
 * provider. Asset read failures surface as RuntimeException, and a missing agent or helper as
 * DRMAgentException.
 */
package jp.co.cyteria.rtvexoplayer.helper

import android.content.Context
import android.util.Pair

import com.obmelia.drmagent.DRMAgent
import com.obmelia.drmagent.DRMAgent.DRMAgentFactory
import com.obmelia.drmagent.DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest
import com.obmelia.drmagent.DRMAgentException
import com.obmelia.drmagent.DRMError
import com.obmelia.drmagent.DRMLogLevel
import com.obmelia.drmagent.DRMScheme
import com.obmelia.drmagent.PKIType
import com.obmelia.drmagent.exoplayer.MediaPlayerHelper

import java.io.ByteArrayInputStream
import java.io.InputStream

import jp.co.cyteria.rtvexoplayer.utils.DRMLicenseKeys

object MediaPlayerHelperDelegate {

    private const val COULD_NOT_LOAD_ASSET_ERROR_MSG = "Could not load asset:"
    private const val UNEXPECTED_ERROR_MSG = "Unexpected error"

    private const val LICENSE_NAME = "drmagent.rad"
    private const val PLAYER_NAME = "EXOPLAYER"

    /**
     * Reads the whole asset into memory and closes the stream through use; any failure is rethrown
     * with the asset name appended to the message.
     */
    private fun readAsset(context: Context, assetName: String): ByteArray {
        try {
            context.assets.open(assetName).use { assetInputStream -> return assetInputStream.readBytes() }
        } catch (e: Exception) {
            throw RuntimeException("$COULD_NOT_LOAD_ASSET_ERROR_MSG$assetName", e)
        }
    }

    fun getDRMAgent(context: Context, detailLog: Boolean): DRMAgent? {
        val drmLicenseKeyList = ArrayList<Pair<PKIType, InputStream>>()
        DRMLicenseKeys.DRMLicenseKeysMap.entries.forEach { entry ->
            drmLicenseKeyList.add(Pair(entry.key, ByteArrayInputStream(readAsset(context, entry.value))))
        }

        val request = DRMAgentInstanceCreationRequest(context, readAsset(context, LICENSE_NAME), drmLicenseKeyList, PLAYER_NAME, DRMScheme.PLAYREADY, DRMScheme.WIDEVINE)

        if (detailLog) request.setDRMLogLevel(DRMLogLevel.DETAIL)
        // Calls get() on the asynchronous factory result so the agent is returned from this call;
        // the cast allows a null result.
        return DRMAgentFactory.getInstanceAsync(request, null).get() as DRMAgent?
    }

    fun getMediaPlayerHelper(context: Context, detailLog: Boolean): MediaPlayerHelper {
        val drmAgent = getDRMAgent(context, detailLog)

        val mediaPlayerHelper: MediaPlayerHelper? = if (drmAgent != null) {
            val configuration = drmAgent.drmAgentConfiguration
            val deviceProperties = configuration.deviceProperties
            deviceProperties["general.download-and-play.num-download-threads"] = 12 //Set number of download threads.
            deviceProperties["general.download-and-play.num-download-job-threads"] = 9
            // Assigns the edited configuration back to the agent before the helper is created from
            // it.
            drmAgent.drmAgentConfiguration = configuration
            MediaPlayerHelper.MediaPlayerHelperProvider.getInstance(context, drmAgent)
        } else {
            null
        }
        return mediaPlayerHelper ?: throw DRMAgentException(UNEXPECTED_ERROR_MSG, DRMError.DRM_OPERATION_FAILURE, null)
    }
}
