/*
 * Resolves paging and parent parameters for a child play-info request, then delegates to
 * fetchChildPlayInfoOneTime.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal suspend fun PlayerInfoViewModel.fetchChildPlayInfoRequest(
    count: String?,
    parentId: String?,
    contentId: String,
    successCallback: () -> Unit, failedCallback: () -> Unit
) {
    // A null count defaults to 20.
    val countTmp = count ?: "20"
    val offset = nextOffsetChildPlayInfo.toString()
    // An explicit parentId wins; otherwise the loaded play info's parentId is used, or null if
    // nothing is loaded.
    val paramParentId = parentId ?: when (val res = playInfoLiveData.value) {
        null -> null
        else -> res.contentInfo?.parentId
    }

    this.fetchChildPlayInfoOneTime(contentId, paramParentId, countTmp, offset, successCallback, failedCallback)
}
