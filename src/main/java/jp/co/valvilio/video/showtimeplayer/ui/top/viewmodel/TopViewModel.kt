/*
 * Turns an incoming deep-link event into one navigation action that the top screen observes
 * through singleAction. handleDeepLinkIntent launches a coroutine in viewModelScope and posts
 * exactly one TopSingleAction per call. That action can open a footer tab, a settings or list
 * screen, the login screen, content detail or the player. Detail and playback links first check
 * for a stored token and id and whether the content is free. Links that need login go to the login
 * screen with the pending destination attached. Values are sent with postValue, so they reach
 * observers on the main thread, and a later post made before dispatch replaces an earlier one.
 */
package jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.toIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.views.BottomNavManager
import kotlinx.coroutines.launch

class TopViewModel(
    private val oauthTemporaryCodeUseCase: OauthTemporaryCodeUseCase,
    private val downloadUseCase: DownloadUseCase
) : BaseViewModel() {

    private val _oneTimeEvent = MutableLiveData<TopViewModelOneTimeEvent>()
    val oneTimeEvent: LiveData<TopViewModelOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    private val _singleAction = MutableLiveData<TopSingleAction>()
    val singleAction: LiveData<TopSingleAction> = _singleAction.asLiveEvent()

    /**
     * Starts at the id of the HOME menu item, and its setter is private, so only this class can
     * change it.
     */
    var currentSelectedMenuItem: Int = BottomNavManager.MenuItem.HOME.id
        private set


    /**
     * Every branch, including a null event, posts exactly one action. The context is used only to
     * build player intents.
     */
    fun handleDeepLinkIntent(context: Context, event: DeepLinkEvent?) {
        viewModelScope.launch {
            when (event) {
                is DeepLinkEvent.MoveToLogin -> {
                    _singleAction.postValue(TopSingleAction.MoveToLogin())
                }
                is DeepLinkEvent.MoveToPurchaseHistory -> {
                    _singleAction.postValue(TopSingleAction.OpenTab(FooterType.HOME))
                }
                is DeepLinkEvent.MoveToMyPage -> {
                    _singleAction.postValue(TopSingleAction.OpenTab(FooterType.MY_PAGE))
                }
                is DeepLinkEvent.MoveToFavorite -> {
                    _singleAction.postValue(TopSingleAction.OpenTab(FooterType.FAVORITE))
                }
                is DeepLinkEvent.MoveToFreeContent -> {
                    _singleAction.postValue(TopSingleAction.OpenTab(FooterType.FREE_CONTENT))
                }
                is DeepLinkEvent.MoveToDownload -> {
                    _singleAction.postValue(TopSingleAction.OpenTab(FooterType.DOWNLOAD))
                }
                is DeepLinkEvent.MoveToAppSettings -> {
                    _singleAction.postValue(TopSingleAction.OpenAppSettings)
                }
                is DeepLinkEvent.MoveToInformationList -> {
                    _singleAction.postValue(TopSingleAction.OpenNoticeList)
                }
                is DeepLinkEvent.MoveToPlayHistory -> {
                    _singleAction.postValue(TopSingleAction.OpenViewingHistoryList)
                }
                is DeepLinkEvent.MoveToLoginAndPlayHistory -> {
                    _singleAction.postValue(TopSingleAction.OpenLoginAndViewingHistoryList)
                }
                is DeepLinkEvent.MoveToDetailContent -> {
                    // Example: no stored token and freeFilmFlag false posts MoveToLogin with the
                    // whole event, so the detail screen can still be reached after login. With
                    // freeFilmFlag true, the detail view opens even when logged out.
                    val isLogin = RTVUtils.hasStoredTokenAndId()
                    val isProtectedContent = !event.freeFilmFlag
                    if (!isLogin && isProtectedContent) {
                        _singleAction.postValue(TopSingleAction.MoveToLogin(moveToDetailContentEvent = event))
                    } else {
                        _singleAction.postValue(
                            TopSingleAction.MoveToContentDetailView(
                                contentId = event.contentId,
                                isNewLive = event.isNewLive
                            )
                        )
                    }
                }
                is DeepLinkEvent.MoveToPlayBack -> {
                    // Content without a local download is played by streaming
                    event.playbackInitData.streaming =
                        downloadUseCase.findDownloadEntity(event.playbackInitData.contentId.toIntOrMinusOne()) == null

                    // All three must hold for a login redirect: the link came from the web, no
                    // token and id are stored, and webFreeFilmFlag is false. In any other case the
                    // player opens directly.
                    if (event.playbackInitData.isFromWeb && !RTVUtils.hasStoredTokenAndId() && !event.playbackInitData.webFreeFilmFlag) {
                        val playerIntent =
                            PlayerViewActivity.createIntent(context, event.playbackInitData.apply {
                                // apply changes the event's own playbackInitData before the intent
                                // is built. The intent therefore carries autoPlay true whenever a
                                // cast session is connected, and the streaming flag set above.
                                if (CastSessionManagerHelper.isSessionConnected(null)) {
                                    autoPlay = true
                                }
                            })

                        _singleAction.postValue(TopSingleAction.MoveToLogin(playerIntent, false))
                    } else {
                        val playerIntent =
                            PlayerViewActivity.createIntent(context, event.playbackInitData.apply {
                                if (CastSessionManagerHelper.isSessionConnected(null)) {
                                    autoPlay = true
                                }
                            })

                        _singleAction.postValue(
                            TopSingleAction.MoveToWithPlayerView(
                                playerIntent
                            )
                        )
                    }
                }
                else -> {
                    // Reached for a null event and for any DeepLinkEvent subtype not matched
                    // above. It posts MoveTo with no intent.
                    _singleAction.postValue(TopSingleAction.MoveTo(null))
                }
            }
        }
    }

    /**
     * The set of navigation actions the top screen can receive. The data classes carry their
     * destination or pending intent, and the objects carry no payload.
     */
    sealed class TopSingleAction {
        data class MoveTo(val intent: Intent?) : TopSingleAction()
        data class MoveToWithPlayerView(val intent: Intent?) : TopSingleAction()
        /**
         * Every field defaults to null or false. The detail-content case sets only
         * moveToDetailContentEvent, while the playback case sets the player intent.
         */
        data class MoveToLogin(
            val intent: Intent? = null,
            val isPlayerIntent: Boolean = false,
            val moveToDetailContentEvent: DeepLinkEvent.MoveToDetailContent? = null
        ) : TopSingleAction()


        data class MoveToContentDetailView(val contentId: String, val isNewLive: Boolean) :
            TopSingleAction()

        data class OpenTab(val footerType: FooterType) : TopSingleAction()
        object OpenAppSettings : TopSingleAction()
        object OpenNoticeList : TopSingleAction()
        object OpenViewingHistoryList : TopSingleAction()
        object OpenLoginAndViewingHistoryList : TopSingleAction()
    }
}
