/*
 * A single click listener that serves many screens, picking its action from an integer tag. Each
 * public constructor takes one target type and fixes both the tag and the target. onClick switches
 * on the tag, casts the target back to that type and runs the matching action, such as dismissing,
 * going back, refreshing or forwarding the view. The tag and target never change after
 * construction, so every listener instance performs one action for its whole life.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.view.View

import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentListActivity
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatReportUserDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadUnextContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView

/**
 * The primary constructor is private, so each tag/target pair comes from one of the typed
 * constructors below, and the cast in onClick matches the type that constructor accepted.
 */
class DialogClickListener2 private constructor(
    val clickType: Int,
    val target: Any?,
): View.OnClickListener {
    /**
     * The view may be null. Most branches ignore it, but branches 15 and else return without
     * acting when it is null.
     */
    override fun onClick(view: View?) {
        when(clickType) {
            0 -> {
                (target as AppSettingsBottomSheetDialog).dismiss()
            }
            1 -> {
                // The target and the clicked view are passed to a static handler on
                // LiveViewPlaybackView's companion instead of to an instance method.
                LiveViewPlaybackView.onForceResetClicked(target as LiveViewPlaybackView, view)
            }
            2 -> {
                (target as VodPlaybackView).showSubInfoLayout()
            }
            3 -> {
                (target as ContentDetailViewFragment).activity?.onBackPressed()
            }
            4 -> {
                (target as RatingDialogFragment).dismiss()
            }
            5 -> {
                (target as DownloadDeviceLimitDialogFragment).dismiss()
            }
            6 -> {
                (target as DownloadListFragment).let { it.viewModel.refreshData(it.activity as? jp.co.valvilio.video.showtimeplayer.ui.BaseActivity, it.viewModelFactory) }
            }
            7 -> {
                (target as FreeContentListActivity).onBackPressed()
            }
            8 -> {
                (target as LiveChatReportUserDialogFragment).onReportClick(view)
            }
            9 -> {
                LiveChatInputLayout.onFadeBackgroundClick(target as LiveChatInputLayout, view)
            }
            10 -> {
                (target as LiveChatInputStampLayout.EventListener?)?.onStampToggle()
            }
            11 -> {
                (target as LiveChatInputTextLayout.EventListener).onNicknameOkClick()
            }
            12 -> {
                (target as LiveChatPopupMessageLayout).hide()
            }
            13 -> {
                (target as NoticeListActivity).onBackPressed()
            }
            14 -> {
                (target as DeadUnextContentFragment).activity?.onBackPressed()
            }
            15 -> {
                (target as FixedContentsView).onInfoClick(view ?: return)
            }
            else -> {
                // This branch handles tag 16. The constructors produce only 0 through 16, so no
                // other value reaches it.
                PLFixedContentsView.onWarningClick(target as PLFixedContentsView, view ?: return)
            }
        }
    }
    /**
     * Every tag is bound to exactly one target type here. A new target needs an unused tag and its
     * own branch above else, or its clicks fall through to the PLFixedContentsView cast and throw
     * ClassCastException.
     */
    constructor(dialog: AppSettingsBottomSheetDialog) : this(clickType = 0, target = dialog)
    constructor(dialog: LiveViewPlaybackView) : this(clickType = 1, target = dialog)
    constructor(dialog: VodPlaybackView) : this(clickType = 2, target = dialog)
    constructor(dialog: ContentDetailViewFragment) : this(clickType = 3, target = dialog)
    constructor(dialog: RatingDialogFragment) : this(clickType = 4, target = dialog)
    constructor(dialog: DownloadDeviceLimitDialogFragment) : this(clickType = 5, target = dialog)
    constructor(dialog: DownloadListFragment) : this(clickType = 6, target = dialog)
    constructor(dialog: FreeContentListActivity) : this(clickType = 7, target = dialog)
    constructor(dialog: LiveChatReportUserDialogFragment) : this(clickType = 8, target = dialog)
    constructor(dialog: LiveChatInputLayout) : this(clickType = 9, target = dialog)
    constructor(dialog: LiveChatInputStampLayout.EventListener?) : this(clickType = 10, target = dialog)
    constructor(dialog: LiveChatInputTextLayout.EventListener) : this(clickType = 11, target = dialog)
    constructor(dialog: LiveChatPopupMessageLayout) : this(clickType = 12, target = dialog)
    constructor(dialog: NoticeListActivity) : this(clickType = 13, target = dialog)
    constructor(dialog: DeadUnextContentFragment) : this(clickType = 14, target = dialog)
    constructor(dialog: FixedContentsView) : this(clickType = 15, target = dialog)
    constructor(dialog: PLFixedContentsView) : this(clickType = 16, target = dialog)

}
