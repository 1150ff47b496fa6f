/*
 * Asks the app-wide download tracker to resume one download, identified by its id.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.download.downloadTracker

/**
 * Only the download for the given id is resumed; nothing here loops over several downloads.
 */
suspend fun DownloadUseCase.resumeAllForceStoppedDownloadingContents(id: String) {
    // If the application has no download manager, or the manager has no tracker, the safe calls
    // turn this into a silent no-op.
    RTVApplication.instance.downloadManager?.downloadTracker?.resumeDownload(id)

}
