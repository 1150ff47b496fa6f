/*
 * Checks whether storage can hold a stored download's content size and reports the answer through
 * a shared Ref.BooleanRef out-parameter. When space runs short, every content still downloading
 * for the member is stopped through the download tracker, if one exists.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.common.StorageAvailableAreaChecker
import kotlin.jvm.internal.Ref

internal suspend fun RTVDownloadService.checkDownloadSpace(
    contentId: Int,
    encryptedMemberId: String?,
    hasEnoughSpace: Ref.BooleanRef
) {
    // With no stored entity it returns early and leaves hasEnoughSpace unchanged. Both short-space
    // branches set it to false; only the tracker branch also stops downloads.
    val entity = downloadUseCase.findDownloadEntity(contentId, encryptedMemberId) ?: return
    if (!StorageAvailableAreaChecker.hasEnoughSpace(entity.contentSize)) {
        val localDownloadManager = RTVApplication.instance.downloadManager
        val downloadTracker = localDownloadManager?.downloadTracker
        if (downloadTracker != null) {
            val downloads = downloadUseCase.getDownloadingContents(encryptedMemberId)
            downloadTracker.setStopReasonForEntities(
                downloads, false
            )
        } else {
            hasEnoughSpace.element = false
            return
        }
        hasEnoughSpace.element = false
    }
}
