/*
 * Runs the player screen. It reads the launch intent into the shared playbackInitData, then loads
 * the content detail. For offline, non-streaming content the detail comes from the local download
 * record; otherwise it is fetched from the network after a user token check. It then swaps the
 * matching player fragment into fragment_container. Playback callbacks and layout changes from the
 * base class are passed on to whatever BasePlayerViewFragment sits in that container. Companion
 * functions take the activity as a parameter and turn one-time view model events into dialogs,
 * snackbars, sharing and navigation. The nested PlayerType enum maps each player kind to the sub
 * info tabs and feature flags it shows.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ClearDataType
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlayerViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastDataHelper
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.dialog.AlertDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.LiveType
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadUnextContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.EpisodeViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceAfterIgnoreFirst
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceOrAddFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.shareText
import logging.AppLogger

class PlayerViewActivity : BasePlayerViewActivity() {
    /**
     * Inflates the layout with DataBindingUtil.setContentView on first access, so the content view
     * is set at that moment. The lazy block reads the lateinit liveChatViewModel and
     * newLiveViewModel, so both must be assigned before binding is first read, or it throws.
     * onCreate assigns them first and reads binding only after initPlaybackData succeeds, so a
     * failed start finishes without inflating the layout.
     */
    val binding : ActivityPlayerViewBinding by lazy {
        DataBindingUtil.setContentView<ActivityPlayerViewBinding>(this, R.layout.activity_player_view).apply {
            setViewModel(this@PlayerViewActivity.rtvExoPlayerViewModel)
            downloadViewModel = this@PlayerViewActivity.downloadViewModel
            setInfoViewModel(this@PlayerViewActivity.playerInfoViewModel)
            newLiveViewModel = this@PlayerViewActivity.newLiveViewModel
            liveChatViewModel = this@PlayerViewActivity.liveChatViewModel
        }
    }

    /**
     * Assigned in onCreate from the activity-scoped ViewModelProvider. It is handed to the binding
     * and decides back handling in onBackPressed.
     */
    private lateinit var liveChatViewModel : LiveChatViewModel

    private lateinit var newLiveViewModel : NewLiveViewViewModel
    /**
     * Created with the activity as the ViewModelStoreOwner, so any later request for
     * LiveViewViewModel from this activity's store returns this same instance.
     */
    private lateinit var liveViewViewModel : LiveViewViewModel

    /**
     * Holds the undo snackbar created by the ShowDeleteFavoriteSnackBar event. It is overwritten
     * each time that event fires and set to null in onDestroy.
     */
    private var deleteSnackBar: Snackbar? = null
    /**
     * Set by handleContentDetail from the detail's type id. showContentFragment reads it to pick a
     * fragment, and handleDownloadEntity reads it to choose between EPISODE and PRODUCT. It stays
     * NONE until a detail has been handled.
     */
    var contentType: ContentType = ContentType.NONE

    /**
     * Registers the contentDetail observer before any load starts, so a value produced by any of
     * the three load paths below reaches handleContentDetail. onCreate calls it once, and
     * onNewIntent calls it again after a refresh.
     */
    fun observeContentDetail() {
        playerInfoViewModel.contentDetail.observeOnceOnlyNotNull(this) {
            handleContentDetail(this, it)
        }

        /**
         * UNEXT SVOD コンテンツの場合は、token check せずに [DeadUnextContentFragment] に飛ばす
         */
        if(playerInfoViewModel.playbackInitData.isUNext) {
            // Passes true, the same argument showContentFragment uses for isUNext content. No
            // detail is requested on this path.
            replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, DeadUnextContentFragment.newInstance(true))
        } else if (!ConnectivityUtils.isNetworkAvailable() && !playerInfoViewModel.playbackInitData.isStreaming) {
            // true means that if the download record yields no detail, handleDownloadEntity falls
            // back to a token check and a network fetch instead of clearing the detail.
            loadContentDetail(true)
        } else {
            // The fetch runs only inside the token check callback, so the detail request always
            // follows the token check.
            tokenCheckViewModel.checkUserToken {
                playerInfoViewModel.fetchContentDetailInfoMulti()
            }
        }
    }

    /**
     * Looks up the download record for the current content id. The observer is attached before the
     * id is posted, so the downloadItemLiveData value the lookup produces is not missed.
     * shouldShowDeactivated decides what happens when the record cannot be turned into a detail.
     */
    fun loadContentDetail(shouldShowDeactivated: Boolean) {
        downloadViewModel.downloadItemLiveData.observeOnceOnlyNotNull(this) {
            handleDownloadEntity(this, shouldShowDeactivated, it)
        }
        // contentId is a String. toInt throws NumberFormatException if it is not a decimal
        // integer, such as "12a". postValue delivers on the main thread later, not during this
        // call.
        downloadViewModel.downloadItemContentId.postValue(playerInfoViewModel.playbackInitData.contentId.toInt())
    }

    /**
     * Playback state is forwarded only when the fragment in the container is a
     * BasePlayerViewFragment. With any other fragment, or none, the call is dropped. The same
     * applies to the stop and resume forwards below.
     */
    override fun onPlaybackPaused() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BasePlayerViewFragment)?.onPlaybackPaused()
    }

    override fun onPlaybackStopped() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BasePlayerViewFragment)?.onPlaybackStopped()
    }

    override fun onPlaybackResumed() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BasePlayerViewFragment)?.onPlaybackResumed()
    }

    /**
     * A null configuration returns early, so the fragment is never called with null. The
     * fullscreen and focus flags are passed through unchanged.
     */
    override fun updateLayoutForConfiguration(newConfig: Configuration?, isFullScreen: Boolean, hasWindowFocus: Boolean) {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BasePlayerViewFragment)?.updateLayoutForConfiguration(newConfig ?: return,isFullScreen, hasWindowFocus)
    }

    companion object {
        /**
         * Custom Snackbar duration in milliseconds, giving five seconds to undo a favorite
         * deletion.
         */
        private const val DELETE_SNACKBAR_VISIBLE_TIME = 5000

        // Pack id that marks PL content
        private const val PL_PACK_ID = "252451"

        /**
         * Stores PlaybackInitData under the ExtraKey enum constant's name. initPlaybackData reads
         * it back with getParcelableExtra and the same key, so both sides must keep using
         * ExtraKey.PLAYBACK_INIT_DATA.
         */
        fun createIntent(context: Context, playbackInitData: PlaybackInitData): Intent {
            val intent = Intent(context, PlayerViewActivity::class.java)
            intent.putExtra(ExtraKey.PLAYBACK_INIT_DATA.name, playbackInitData)
            return intent
        }

        /**
         * When a cast session is connected and the data asks for confirmation, the activity starts
         * only after the user presses OK; cancel does nothing. In every other case it starts
         * immediately.
         */
        fun startActivityWithConfirmWhenCastIsConnected(context: Context, fragmentManager: FragmentManager?, playbackInitData: PlaybackInitData) {
            if(CastSessionManagerHelper.isSessionConnected() && playbackInitData.showConfirmDialogWhenCastIsConnected) {
                showPlayCastConfirmDialog(context, fragmentManager) {
                    context.startActivity(createIntent(context, playbackInitData))
                }
            } else {
                context.startActivity(createIntent(context, playbackInitData))
            }
        }

        /**
         * Overload for a prepared intent. With no PlaybackInitData to consult, it asks for
         * confirmation whenever any cast session is connected.
         */
        fun startActivityWithConfirmWhenCastIsConnected(context: Context, fragmentManager: FragmentManager?, intent: Intent) {
            if (CastSessionManagerHelper.isSessionConnected()) {
                showPlayCastConfirmDialog(context, fragmentManager) {
                     context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
        }

        private fun showPlayCastConfirmDialog(context: Context, fragmentManager: FragmentManager?, listener: () -> Unit) {
            // createDialogFragment can return null. In that case ?.showDialog shows nothing and
            // the listener never runs, so the activity is not started.
            CommonDialogFragment.createDialogFragment(
                fragmentManager,
                context.getString(R.string.chrome_cast_play_start),
                positiveButton = R.string.ok,
                negativeButton = R.string.cancel,
                listener = object: CommonDialogFragment.CommonDialogActionListener {
                    override fun onPositiveClick() {
                        listener.invoke()
                    }

                    override fun onNegativeClick() {
                        // Nothing
                    }

                    override fun onShowDenied() {}
                    override fun onCancelled() {}
                    override fun onDismiss() {}
                })?.showDialog()
        }

        /**
         * Dispatches each one-time event from playerInfoViewModel. It lives on the companion and
         * gets the activity explicitly. Event types not matched here fall to the final else and
         * are ignored.
         */
        internal fun handleOneTimeEvent(
            activity: PlayerViewActivity,
            event: PlayerInfoViewModelOneTimeEvent,
        ) {
            when(event) {
                is PlayerInfoViewModelOneTimeEvent.LaunchLoginActivity -> {
                    activity.showLoginActivity()
                }
                is PlayerInfoViewModelOneTimeEvent.ShowWarningDialog -> {
                    // Shows the dialog only if a content detail is currently held and it has a
                    // warning message; otherwise the event has no effect. The attention branch
                    // below works the same way with attentionMessage.
                    activity.playerInfoViewModel.contentDetail.value?.warningMessage?.let {
                        AlertDialogFragment.newInstance(activity.supportFragmentManager, it)?.showDialog()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowAttentionDialog -> {
                    activity.playerInfoViewModel.contentDetail.value?.attentionMessage?.let {
                        AlertDialogFragment.newInstance(activity.supportFragmentManager, it)?.showDialog()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowErrorDialog -> {
                    // Maps dialog codes to what the dialog buttons do. CommonDialogFragment picks
                    // the dialog for the code. Codes not listed reach else and show no dialog at
                    // all.
                    when (event.dialogCode) {
                        DialogCode.CODE_1202 -> showErrorDialog(activity, event) {
                            // For CODE_1202, the positive button enters reservation mode when the
                            // application allows it and opens login otherwise.
                            if(RTVApplication.canStartReservationMode()) {
                                activity.startReservationMode()
                            } else {
                                activity.showLoginActivity()
                            }
                        }
                        DialogCode.CODE_1203,DialogCode.CODE_1204, DialogCode.CODE_1206-> showErrorDialog(activity, event) {
                            activity.finish()
                        }
                        // CODE_1207 is the only code that wires the negative button. Positive goes
                        // to device limit release when deviceNumber is 0 and to login for any
                        // other value. Negative opens showCSFrame.
                        DialogCode.CODE_1207 -> showErrorDialogWithActions(activity, event, {
                            if(activity.deviceNumber == 0) {
                                activity.launchDeviceLimitRelease()
                            } else {
                                activity.showLoginActivity()
                            }
                        }, {
                            activity.showCSFrame()
                        })
                        DialogCode.CODE_1210, DialogCode.CODE_1212 -> showErrorDialog(activity, event) {
                            activity.launchDeviceManagementPage()
                        }

                        // No positive action is passed, so pressing the positive button runs
                        // nothing here. The same holds for the 1213/1214 and 804–1201 groups.
                        DialogCode.CODE_1216 -> showErrorDialog(activity, event)

                        DialogCode.CODE_1217 -> showErrorDialog(activity, event) {
                            activity.launchTVKSBrowser()
                        }

                        DialogCode.CODE_1213, DialogCode.CODE_1214 -> showErrorDialog(activity, event)

                        // These codes, like 1203, 1204 and 1206 above, close the player when the
                        // positive button is pressed.
                        DialogCode.CODE_112, DialogCode.CODE_113, DialogCode.CODE_114, DialogCode.CODE_107 -> showErrorDialog(activity, event) {
                            activity.finish()
                        }

                        DialogCode.CODE_804, DialogCode.CODE_810, DialogCode.CODE_809, DialogCode.CODE_811, DialogCode.CODE_812, DialogCode.CODE_1201 -> showErrorDialog(activity, event)

                        else -> {}
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowPlayCastConfirmDialog -> {
                    // Same text and buttons as showPlayCastConfirmDialog, but triggered by an
                    // event. The event carries its own action, which runs only on the positive
                    // button.
                    CommonDialogFragment.createDialogFragment(
                        activity.supportFragmentManager,
                        activity.getString(R.string.chrome_cast_play_start),
                        positiveButton = R.string.ok,
                        negativeButton = R.string.cancel,
                        listener = object: CommonDialogFragment.CommonDialogActionListener {
                            override fun onPositiveClick() {
                                //show cast picker dialog
                                event.action.invoke()
                            }

                            override fun onNegativeClick() {
                                // Nothing
                            }

                            override fun onShowDenied() {}
                            override fun onCancelled() {}
                            override fun onDismiss() {}
                        })?.showDialog()
                }
                is PlayerInfoViewModelOneTimeEvent.ShowShareBottomSheet -> {
                    activity.playerInfoViewModel.contentDetail.value?.apply {
                        // New live content shares liveShareUrl and all other content shares
                        // vodShareUrl. The URL is used as the subject and, together with the
                        // title, fills the share_text format string.
                        val shareUrl = if(this.isNewLive) { this.liveShareUrl } else { this.vodShareUrl }
                        activity.shareText(
                            chooserTitle = activity.getString(R.string.share_title),
                            subject = shareUrl,
                            text = activity.getString(R.string.share_text, shareUrl, this.title)
                        )
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowDeleteFavoriteSnackBar -> {
                    // Needs a held content detail. That detail object is captured by the undo
                    // action, so pressing undo passes the same item back to addFavorite.
                    activity.playerInfoViewModel.contentDetail.value?.let {
                        activity.deleteSnackBar = Snackbar.make(
                            activity.binding.root,
                            StringUtils.getFormattedString(R.string.favorite_delete_title),
                            DELETE_SNACKBAR_VISIBLE_TIME
                        )
                        activity.deleteSnackBar?.setAction(
                            StringUtils.getFormattedString(R.string.favorite_undelete_text)
                        ) { _ ->
                            activity.playerInfoViewModel.addFavorite(it)
                        }
                        // Colors only the undo action text; the message keeps the Snackbar
                        // default.
                        activity.deleteSnackBar?.setActionTextColor(ContextCompat.getColor(activity, R.color.color_FFEA8A))
                        activity.deleteSnackBar?.show()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowRatingDialog -> {
                    // The chosen rating is passed straight to sendRating. Nothing is sent unless
                    // the dialog's callback runs.
                    RatingDialogFragment.showRatingDialog(activity.supportFragmentManager) { rating ->
                        activity.playerInfoViewModel.sendRating(rating)
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowDeadContentInfo -> {
                    // Replaces whatever player fragment is in the container with
                    // DeadContentFragment.
                    activity.replaceOrAddFragment(
                        activity.supportFragmentManager,
                        R.id.fragment_container,
                        DeadContentFragment.newInstance(true)
                    )
                }
                else -> {}
            }
        }

        /**
         * Casts the event to ShowErrorDialog. Both callers pass only events from the
         * ShowErrorDialog branch, so the cast holds. Only the positive button runs code, and only
         * when positiveAction is non-null.
         */
        private fun showErrorDialog(
            activity: PlayerViewActivity,
            event: PlayerInfoViewModelOneTimeEvent,
            positiveAction: (() -> Unit)? = null
        ) {
            (event as PlayerInfoViewModelOneTimeEvent.ShowErrorDialog).dialogCode.let {
                CommonDialogFragment.showDialogWithListener(
                    activity.supportFragmentManager,
                    dialogCode = it,
                    listener = object: CommonDialogFragment.CommonDialogActionListener {
                        override fun onPositiveClick() {
                            positiveAction?.invoke()
                        }

                        override fun onNegativeClick() {
                        }

                        override fun onCancelled() {
                        }

                        override fun onShowDenied() {
                        }

                        override fun onDismiss() {
                        }
                    }
                )
            }
        }

        /**
         * Same as showErrorDialog, except the negative button also runs its own optional action.
         */
        private fun showErrorDialogWithActions(
            activity: PlayerViewActivity,
            event: PlayerInfoViewModelOneTimeEvent,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?
        ) {
            (event as PlayerInfoViewModelOneTimeEvent.ShowErrorDialog).dialogCode.let {
                CommonDialogFragment.showDialogWithListener(
                    activity.supportFragmentManager,
                    dialogCode = it,
                    listener = object: CommonDialogFragment.CommonDialogActionListener {
                        override fun onPositiveClick() {
                            positiveAction?.invoke()
                        }

                        override fun onNegativeClick() {
                            negativeAction?.invoke()
                        }

                        override fun onCancelled() {
                        }

                        override fun onShowDenied() {
                        }

                        override fun onDismiss() {
                        }
                    }
                )
            }
        }

        /**
         * Turns a loaded detail into contentType and playback flags, then shows a fragment. For
         * isUNext content, SEASON becomes EPISODE, autoPlay is forced on and isUnextEpisode
         * mirrors the result; showContentFragment then shows DeadUnextContentFragment whatever the
         * type. Other content copies the live, new-live and PL flags first, because
         * showContentFragment branches on them.
         */
        internal fun handleContentDetail(activity: PlayerViewActivity, contentDetail: ContentDetailInfoMultiModel) {
            if(activity.playerInfoViewModel.playbackInitData.isUNext) {
                // The type id string is converted with parseIntOrMinusOne before the lookup. A
                // type not covered by fromTypeId is left to that function.
                activity.contentType = ContentType.fromTypeId(contentDetail.typeId.parseIntOrMinusOne()).let {
                    if (it == ContentType.SEASON) {
                        ContentType.EPISODE
                    } else {
                        it
                    }
                }

                activity.playerInfoViewModel.playbackInitData.autoPlay = true
                activity.playerInfoViewModel.playbackInitData.isUnextEpisode = activity.contentType == ContentType.EPISODE
                activity.showContentFragment()
            } else {
                activity.playerInfoViewModel.playbackInitData.isNewLiveFlag = contentDetail.isNewLive
                activity.playerInfoViewModel.playbackInitData.isLiveContent = contentDetail.isLiveContent
                activity.playerInfoViewModel.playbackInitData.isPlContent = contentDetail.let {
                    // True when any pack id, as a string, equals PL_PACK_ID. An empty contentPacks
                    // list gives false.
                    it.contentPacks.any {pack-> pack.id.toString() == PL_PACK_ID }
                }
                activity.contentType = ContentType.fromTypeId(contentDetail.typeId.parseIntOrMinusOne()).let {
                    if (it == ContentType.SEASON) {
                        // A season takes the type of its first child. With no children the
                        // argument is null and fromTypeId decides the result; if that is NONE, the
                        // check below closes the screen.
                        ContentType.fromTypeId(contentDetail.childContents.firstOrNull()?.type?.parseIntOrMinusOne())
                    } else {
                        it
                    }
                }
                // NONE finishes here. Other types go to showContentFragment, which itself finishes
                // for SEASON, PACK and MPACK.
                if (activity.contentType == ContentType.NONE) {
                    AppLogger.log("not allowed type")
                    activity.finish()
                } else {
                    activity.showContentFragment()
                }
            }
        }

        /**
         * Builds a detail from the download record. EPISODE is passed when contentType is already
         * EPISODE; otherwise PRODUCT is passed. On the first offline load contentType is still
         * NONE, so PRODUCT is used.
         */
        internal fun handleDownloadEntity(activity: PlayerViewActivity, shouldShowDeactivated: Boolean, downloadEntity: DownloadEntity) {
            ContentDetailInfoMultiModel.fromDownloadEntity(downloadEntity,if (activity.contentType == ContentType.EPISODE) activity.contentType else ContentType.PRODUCT).let { contentDetailInfo->
                if (contentDetailInfo == null) {

                    // With no usable record, true falls back to a token check and a network fetch,
                    // and false clears the detail instead.
                    if (shouldShowDeactivated) {
                        activity.tokenCheckViewModel.checkUserToken {
                            activity.playerInfoViewModel.fetchContentDetailInfoMulti()
                        }
                    } else {
                        activity.playerInfoViewModel.clearContentDetail()
                    }
                } else {
                    // A detail built from the record goes to the view model, which is where the
                    // contentDetail observer from observeContentDetail gets its value.
                    activity.playerInfoViewModel.setContentDetail(contentDetailInfo)
                }
            }
        }

        internal fun handleLoadState(activity: PlayerViewActivity, loadState: BaseViewModel.LoadState) {
            // Only an Error state whose error is SystemMaintenance reacts. The alert's callback
            // calls loadIndex, and every other state is ignored.
            if (loadState is BaseViewModel.LoadState.Error && loadState.error is SystemMaintenance) {
                CommonDialogFragment.showSystemMaintenanceAlert(activity.supportFragmentManager) {
                    activity.loadIndex()
                }
            }
        }
    }

    /**
     * Copies the intent extra into playbackInitData, or a default PlaybackInitData when the extra
     * is absent. The object is updated through setFrom rather than replaced. If the content id is
     * empty, it tries to recover one from the connected cast session. If none is found it shows a
     * toast, finishes and returns false; otherwise it returns true.
     */
    fun initPlaybackData(intent: Intent?) : Boolean {
        playerInfoViewModel.playbackInitData.setFrom(intent?.getParcelableExtra(ExtraKey.PLAYBACK_INIT_DATA.name) ?: PlaybackInitData())
        if (playerInfoViewModel.playbackInitData.contentId.isEmpty()) {
            var contentId = ""
            if (CastSessionManagerHelper.isSessionConnected()) {
                val session = CastSessionManagerHelper.getCurrentSession(CastSafeUtil.getCastContext())
                val uNextId = CastDataHelper.getCustomDataString(session, "unext_id") ?: ""
                val isLiveContent = CastDataHelper.getBooleanCustomData(session, "is_live_content", false)
                // A non-empty unext_id marks the session as isUNext and becomes the content id.
                // Otherwise the session's own content id from CastDataHelper is used.
                // is_live_content defaults to false when missing.
                playerInfoViewModel.playbackInitData.isUNext = uNextId.isNotEmpty()
                playerInfoViewModel.playbackInitData.isNewLiveFlag = isLiveContent
                contentId = if(playerInfoViewModel.playbackInitData.isUNext) { uNextId } else { CastDataHelper.getContentId(session) }
                if(playerInfoViewModel.playbackInitData.isUNext) {
                    // adult_flg counts as true only when the string is exactly "1"; a missing
                    // value or any other string gives false. Missing file_code or episode_code
                    // become empty strings.
                    playerInfoViewModel.playbackInitData.setFrom(PlaybackInitData.convertFrom(contentId,
                        CastDataHelper.getCustomDataString(session, "file_code") ?: "",
                        CastDataHelper.getCustomDataString(session, "episode_code") ?: "",
                        CastDataHelper.getCustomDataString(session, "adult_flg")?.let {
                            "1" == it
                        } ?: false,
                        playerInfoViewModel.playbackInitData, true))
                } else {
                    playerInfoViewModel.playbackInitData.setFrom(PlaybackInitData.convertFrom(contentId, playerInfoViewModel.playbackInitData, true))
                }
            }
            // Also reached when no cast session is connected, because contentId then keeps its
            // initial empty value.
            if (contentId.isEmpty()) {
                // getMessageResId may return null. In that case no toast is shown, but the
                // activity still finishes.
                DialogCode.CODE_107.getMessageResId()?.let {
                    Toast.makeText(this, getString(it), Toast.LENGTH_LONG).show()
                }
                this.finish()
                return false
            }
        }
        playerInfoViewModel.playbackInitData.contentId = playerInfoViewModel.playbackInitData.contentId
        return true
    }

    /**
     * Picks the player fragment. isUNext content always gets DeadUnextContentFragment. For PRODUCT
     * and EPISODE the checks run in a fixed order: new live, then live, then, for PRODUCT only, PL
     * single, then the plain fragment. For example, a PRODUCT with isNewLiveFlag false,
     * isLiveContent true and isPlContent true gets LiveViewFragment with PL_LIVE.
     */
    fun showContentFragment() {
        if(playerInfoViewModel.playbackInitData.isUNext) {
            replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, DeadUnextContentFragment.newInstance(true))
        } else {
            when (contentType) {
                ContentType.PRODUCT -> {
                    if (playerInfoViewModel.playbackInitData.isNewLiveFlag) {
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, NewLiveViewFragment.newInstance(PlayerType.NEW_LIVE))
                    } else if (playerInfoViewModel.playbackInitData.isLiveContent) {
                        // isPlContent == true is false for both false and null, so only an
                        // explicit true selects PL_LIVE.
                        val liveType = if(playerInfoViewModel.playbackInitData.isPlContent == true) { LiveType.PL_LIVE } else { LiveType.LIVE }
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, LiveViewFragment.newInstance(liveType,PlayerType.LIVE))
                    } else if(playerInfoViewModel.playbackInitData.isPlContent == true) {
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, PLSingleViewFragment())
                    } else {
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, SingleViewFragment())
                    }
                }

                ContentType.EPISODE -> {
                    if (playerInfoViewModel.playbackInitData.isNewLiveFlag) {
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, NewLiveViewFragment.newInstance(PlayerType.NEW_LIVE_EPISODE))
                    } else if (playerInfoViewModel.playbackInitData.isLiveContent) {
                        val liveType = if(playerInfoViewModel.playbackInitData.isPlContent == true) { LiveType.PL_LIVE } else { LiveType.LIVE }
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, LiveViewFragment.newInstance(liveType,PlayerType.LIVE_EPISODE))
                    } else {
                        replaceOrAddFragment(supportFragmentManager, R.id.fragment_container, EpisodeViewFragment())
                    }
                }

                // These types cannot be played directly and close the screen. Any other type,
                // including NONE, leaves the container unchanged.
                ContentType.SEASON, ContentType.PACK, ContentType.MPACK -> {
                    AppLogger.log("not allowed type")
                    finish()
                }

                else -> {
                }
            }
        }
    }

    override fun onBackPressed() {
        // For new live content or a connected chat, back goes to liveChatViewModel only while its
        // oneTimeEvent has an observer. Otherwise the default back behavior runs.
        if (playerInfoViewModel.playbackInitData.isNewLiveFlag || liveChatViewModel.isConnectedToChat()) {
            if(liveChatViewModel.oneTimeEvent.hasObservers()) {
                liveChatViewModel.onBackPressed()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The order matters. The view models must exist before binding is read, initPlaybackData must
     * succeed before the layout is inflated, and the observers are attached before
     * observeContentDetail starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveChatViewModel = ViewModelProvider(this, viewModelFactory)[LiveChatViewModel::class.java]
        newLiveViewModel = ViewModelProvider(this, viewModelFactory)[NewLiveViewViewModel::class.java]
        liveViewViewModel = ViewModelProvider(this, viewModelFactory)[LiveViewViewModel::class.java]

        // Reset on each launch, so onNewIntent finishes this activity only if the flag is set
        // again afterwards.
        RTVApplication.instance.isFinishPlaybackOnNewIntent = false
        if (!initPlaybackData(intent)) {
            finish()
            return
        }

        binding.lifecycleOwner = this@PlayerViewActivity

        // The posted layout request runs after the current message and is skipped if the activity
        // is finishing or destroyed by then.
        binding.fragmentContainer.post {
            if(!this.isFinishing && !this.isDestroyed) {
                binding.fragmentContainer.requestLayout()
            }
        }

        // Both observers use the activity as lifecycle owner, so they stop with it. Events go to
        // the companion handlers.
        playerInfoViewModel.oneTimeEvent.observe(this) {
            handleOneTimeEvent(this, it)
        }

        playerInfoViewModel.loadingState.observe(this) {
            handleLoadState(this, it)
        }

        observeContentDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the undo snackbar, which was built on binding.root.
        deleteSnackBar = null
    }

    /**
     * Intents with the PiP flag are ignored. With valid data, the existing player fragment either
     * loads the new content (no refresh requested) or resets its cast player, playback and
     * first-load state. If initPlaybackData fails it has already called finish; the flag branch
     * then only runs when isFinishPlaybackOnNewIntent is set.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!hasPipFlag(intent) && initPlaybackData(intent)) {
            supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()?.apply {
                if (playerInfoViewModel.playbackInitData.refreshScreenType.isNone()) {
                    this.onUrlLoaded(
                        playerInfoViewModel.playbackInitData.contentId,
                        playerInfoViewModel.playbackInitData.isUNext,
                        playerInfoViewModel.playbackInitData.isNewLiveFlag
                    )
                } else {
                    this.resetCastPlayer()
                    this.resetPlayback()
                    this.resetFirstLoadContent()
                }
            }

            if (!playerInfoViewModel.playbackInitData.refreshScreenType.isNone()) {
                // Registered before clearPlayInfo runs, so a refreshData update caused by it can
                // reach the observer and restart the detail flow.
                playerInfoViewModel.refreshData.observeOnceAfterIgnoreFirst(this) {
                    observeContentDetail()
                }
                // isOnlyClearPlayInfo tells the view model how much to clear, based on the
                // requested refresh type.
                playerInfoViewModel.clearPlayInfo(playerInfoViewModel.playbackInitData.refreshScreenType.isOnlyClearPlayInfo())
            }
            // Reset after use so this refresh request is not acted on again through the shared
            // playbackInitData.
            playerInfoViewModel.playbackInitData.refreshScreenType = ClearDataType.NONE
        } else if (RTVApplication.instance.isFinishPlaybackOnNewIntent) {
            RTVApplication.instance.isFinishPlaybackOnNewIntent = false
            this.finish()
        }
    }

    /** The merged observer's way in (SwitchingObserver); a null event does nothing. */
    fun handleOneTimeEvent(event: PlayerInfoViewModelOneTimeEvent?) {
        event?.let { handleOneTimeEvent(this, it) }
    }

    /**
     * Called by the base on leaving picture-in-picture: the player fragment is laid out again at
     * full size.
     */
    fun onPictureInPictureExited() {
        binding.fragmentContainer.requestLayout()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The loading icon is hidden in picture-in-picture and shown again on leaving it, whatever
        // its visibility was before.
        binding.loadingIcon.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    }

    /**
     * Each constant carries ten flags. The six private ones feed getSubInfoList; the four public
     * ones are read directly or through the helper functions. Only EPISODE and SINGLE are
     * downloadable, only SVOD has a search bar, and only SERIES and EPISODE have autoplay.
     */
    enum class PlayerType(
        private val hasEpisode: Boolean,
        private val hasPackInfo: Boolean,
        private val hasSVODEpisode: Boolean,
        private val hasSVODPackInfo: Boolean,
        private val hasCastStaffInfo: Boolean,
        private val hasDetail: Boolean,
        val hasTitleJacketImage: Boolean,
        val hasAutoPlay: Boolean,
        val hasSearchBar: Boolean,
        val downloadable: Boolean
    ) {
        /**
         * fromOrdinal depends on declaration order. SVOD is ordinal 0, EPISODE is 5 and NONE is
         * 13, so reordering or inserting constants changes what a stored ordinal maps to.
         */
        SVOD(false, false, true, false, false, true, false, false, true, false),
        UNEXT(false, false, false, false, true, true, false, false, false, false),
        SERIES(true, false, false, false, true, true, false, true, false, false),
        PACK_EACH(true, false, false, false, false, true, false, false, false, false),
        PACK_EST(false, true, false, false, false, true, false, false, false, false),
        EPISODE(true, false, false, false, true, true, true, true, false, true),
        SINGLE(false, false, false, false, true, true, true, false, false, true),
        LIVE(false, false, false, false, true, true, true, false, false, false),
        LIVE_EPISODE(true, false, false, false, true, true, true, false, false, false),
        NEW_LIVE(false, false, false, false, true, true, true, false, false, false),
        NEW_LIVE_EPISODE(true, false, false, false, true, true, true, false, false, false),
        NEW_LIVE_PACK(false, true, false, false, false, true, false, false, false, false),
        NEW_LIVE_SERIES(true, false, false, false, true, true, false, false, false, false),
        NONE(false, false, false, false, false, false, false, false, false, false);

        /**
         * Tabs are always added in the order episode, pack, SVOD episode, SVOD pack, cast/staff,
         * detail, whatever the constructor order. For example, EPISODE yields episode, cast/staff
         * and detail, SVOD yields an SVOD_EPISODE tab and detail, and NONE yields an empty list.
         * Titles are read from the application context each call.
         */
        fun getSubInfoList(): List<FixedContentsView.SubInfo> {
            val list = mutableListOf<FixedContentsView.SubInfo>()
            if (hasEpisode) {
                list.add(FixedContentsView.SubInfo(RTVApplication.context.getString(R.string.sub_info_title_episode), FixedContentsView.SubInfoType.EPISODE))
            }
            if (hasPackInfo) {
                list.add(FixedContentsView.SubInfo(RTVApplication.context.getString(R.string.sub_info_title_pack), FixedContentsView.SubInfoType.PACK))
            }
            if (hasSVODEpisode) {
                list.add(FixedContentsView.SubInfo(RTVApplication.context.getString(R.string.sub_info_title_episode), FixedContentsView.SubInfoType.SVOD_EPISODE))
            }
            if (hasSVODPackInfo) {
                list.add(FixedContentsView.SubInfo(RTVApplication.context.getString(R.string.sub_info_title_pack), FixedContentsView.SubInfoType.SVOD_PACK))
            }
            if (hasCastStaffInfo) {
                list.add(FixedContentsView.SubInfo(RTVApplication.context.getString(R.string.sub_info_title_cast_staff), FixedContentsView.SubInfoType.CAST_STAFF))
            }
            if (hasDetail) {
                list.add(FixedContentsView.SubInfo(RTVApplication.context.getString(R.string.sub_info_title_detail), FixedContentsView.SubInfoType.DETAIL))
            }
            return list
        }

        // Read by the sub info layouts: the search bar and the continuous play row.
        fun canShowSearchBar() = hasSearchBar

        /**
         * Returns the same flag as isAutoPlayEnabled, so both are true only for SERIES and
         * EPISODE.
         */
        fun canShowAutoPlay() = hasAutoPlay

        fun isAutoPlayEnabled() = hasAutoPlay

        companion object {
            // Falls back to NONE when no type has the given ordinal
            fun fromOrdinal(ordinal: Int?): PlayerType {
                // A null ordinal matches no constant and gives NONE, as does an out-of-range value
                // such as 20, while 5 gives EPISODE. values() builds a new array on each call.
                return values().firstOrNull { it.ordinal == ordinal } ?: NONE
            }
        }
    }

    enum class ExtraKey {
        /**
         * The constant's name is the intent extra key written by createIntent and read by
         * initPlaybackData.
         */
        PLAYBACK_INIT_DATA
    }
}
