/*
 * Routes taps on child content items to playback, a detail screen or an external browser. Both
 * click handlers run the same path. They debounce the tap, check for a finished download, and
 * block with an offline error when the content is not downloaded and there is no connection. Web
 * content ids are then sent to a browser, and any other id goes to playerInfoViewModel or
 * contentDetailViewModel. Both collaborators and isSVOD are set from outside, and any call through
 * a null collaborator is skipped.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel

import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragmentData
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isWebContentId
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Holds no item state of its own. Each click reads the download state fresh and hands the result
 * to other view models.
 */
class ContentChildListViewModel(private val downloadUseCase: DownloadUseCase) :
    BaseViewModel() {
    /**
     * Optional playback target; while it is null, every play request below does nothing.
     */
    var playerInfoViewModel: PlayerInfoViewModel? = null
    /**
     * Optional detail-screen target. Its presence also turns off the cast-session flag passed to
     * playContent in openContentByType.
     */
    var contentDetailViewModel: ContentDetailViewModel? = null
    /**
     * When true, episodes open the detail screen instead of playing.
     */
    var isSVOD: Boolean = false

    fun onClickPlayContent(
        contentId: String,
        data: ContentChildContentModel,
        isPlayContent: Boolean,
    ) {
        // The tap is debounced on the shared GLOBAL tag with a 300 ms window, so a rapid tap here
        // or in any other GLOBAL-tagged handler is collapsed.
        EventThrottleUtils.debounce(
            tag = EventThrottleTag.GLOBAL,
            300L,
            action = {
                viewModelScope.launch {
                    // Checked before connectivity so that downloaded content can still be opened
                    // offline.
                    val isDownloaded =
                        downloadUseCase.hasDlCompleteContent(contentId)
                    // Offline is an error only for content that is not downloaded. A downloaded
                    // item with no network continues to the routing below.
                    if (!isDownloaded && !ConnectivityUtils.isConnected()) {
                        showErrorDialog(OfflineError())
                        return@launch
                    }
                    // Web content ids bypass type routing and download state and are opened as a
                    // built URL in a browser.
                    if (contentId.isWebContentId()) {
                        CommonEventObserver.post(
                            ShowNotifyBrowser(
                                RTVUtils.buildContentUrl(contentId),
                                true
                            )
                        )
                    } else if (contentId.isNotEmpty()) {
                        // With isPlayContent set, playback starts directly whatever the type.
                        // Otherwise the type decides, through openContentByType.
                        if (isPlayContent) {
                            // The third argument is true only when the content is not downloaded,
                            // and playback resumes from the saved position.
                            playerInfoViewModel?.playContent(
                                contentId,
                                true,
                                !isDownloaded,
                                type = data.type,
                                isDownloaded = isDownloaded,
                                newLiveFlag = data.newLiveFlag,
                                isResumePosition = true,
                            )
                        } else {
                            openContentByType(contentId, data.type, isDownloaded, data.newLiveFlag)
                        }
                    }
                }
            }
        )
    }

    fun onClickViewContent(
        contentId: String,
        data: ContentChildContentModel,
    ) {
        EventThrottleUtils.debounce(
            tag = EventThrottleTag.GLOBAL,
            300L,
            action = {
                viewModelScope.launch {
                    val isDownloaded =
                        downloadUseCase.hasDlCompleteContent(contentId)
                    if (!isDownloaded && !ConnectivityUtils.isConnected()) {
                        showErrorDialog(OfflineError())
                        return@launch
                    }
                    if (contentId.isWebContentId()) {
                        CommonEventObserver.post(
                            ShowNotifyBrowser(
                                RTVUtils.buildContentUrl(contentId),
                                true
                            )
                        )
                    } else {
                        // Only these types carry their own id; the others are checked by their parent's id
                        val id = when (data.type.parseIntOrMinusOne()) {
                            // Any type string that does not match one of these four ids, including
                            // an unparsable one, falls to parentId.
                            ContentType.MPACK.typeId,
                            ContentType.PRODUCT.typeId,
                            ContentType.PACK.typeId,
                            ContentType.EPISODE.typeId -> data.id

                            else -> data.parentId
                        }
                        // The chosen id only gates the call. openContentByType still receives
                        // contentId, so an empty parentId stops a season item from opening.
                        if (id.isNotEmpty()) {
                            openContentByType(
                                contentId,
                                data.type,
                                isDownloaded,
                                data.newLiveFlag
                            )
                        }
                    }
                }
            }
        )
    }

    private fun openContentByType(
        contentId: String,
        type: String,
        isDownloaded: Boolean,
        newLiveFlag: Boolean,
    ) {
        // The type string is parsed to an int and mapped to a ContentType. Types not handled below
        // reach the else branch.
        when (ContentType.fromTypeId(type.parseIntOrMinusOne())) {
            ContentType.PRODUCT -> {
                // The second argument is true only when a cast session is connected and no
                // contentDetailViewModel is set. For example, casting from a screen with a detail
                // view model passes false.
                playerInfoViewModel?.playContent(
                    contentId,
                    CastSessionManagerHelper.isSessionConnected() && contentDetailViewModel == null,
                    true,
                    type,
                    isDownloaded,
                    newLiveFlag,
                    false
                )
            }

            ContentType.EPISODE -> {
                // SVOD episodes open the detail screen, while other episodes play like products.
                if (isSVOD) {
                    contentDetailViewModel?.dispatchFragmentData(
                        ContentDetailViewFragmentData(
                            contentId,
                            newLiveFlag = newLiveFlag,
                        )
                    )
                } else {
                    playerInfoViewModel?.playContent(
                        contentId,
                        CastSessionManagerHelper.isSessionConnected() && contentDetailViewModel == null,
                        true,
                        type,
                        isDownloaded,
                        newLiveFlag,
                        false
                    )
                }
            }

            // Container types never play directly and always open the detail screen for contentId.
            ContentType.SEASON,
            ContentType.PACK,
            ContentType.MPACK,
            -> {
                contentDetailViewModel?.dispatchFragmentData(
                    ContentDetailViewFragmentData(
                        contentId,
                        newLiveFlag = newLiveFlag,
                    )
                )
            }

            else -> {
                // Unknown types are only logged, so the tap does nothing visible.
                AppLogger.log("not allowed type")
            }
        }
    }
}
