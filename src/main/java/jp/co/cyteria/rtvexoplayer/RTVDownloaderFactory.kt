/*
 * Implements ExoPlayer's DownloaderFactory by switching on the request type and building each
 * downloader over the shared constructor helper.
 */
package jp.co.cyteria.rtvexoplayer

import com.google.android.exoplayer2.offline.DashDownloader
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper
import com.google.android.exoplayer2.offline.DownloaderFactory
import com.google.android.exoplayer2.offline.ProgressiveDownloader

/**
 * Makes the downloader of a request: DASH requests download their manifest and the selected
 * representations; any other type is downloaded as one file.
 */
class RTVDownloaderFactory(private val downloaderConstructorHelper: DownloaderConstructorHelper) : DownloaderFactory {

    /**
     * Any type other than TYPE_DASH, HLS and SmoothStreaming included, becomes a
     * ProgressiveDownloader of the URI with the request's customCacheKey.
     */
    override fun createDownloader(action: DownloadRequest): Downloader {
        return when (action.type) {
            DownloadRequest.TYPE_DASH -> DashDownloader(action.uri, action.streamKeys, downloaderConstructorHelper)
            else -> ProgressiveDownloader(action.uri, action.customCacheKey, downloaderConstructorHelper)
        }
    }
}
