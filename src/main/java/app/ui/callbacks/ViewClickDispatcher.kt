/*
 * Wraps one of six object pairs into a click listener: up navigation, an adult confirmation
 * dialog's cancel, the player's settings button, an image tap, a chat stamp and a viewing history
 * row. Constructors record a kind code from 0 to 5 and store their arguments untyped. onClick
 * switches on kind, casts first and second back, and forwards the click. Several constructors
 * accept nulls, and each branch either skips or throws on them as described at that branch.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAdultConfirmDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AdultConfirmDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.fragment.ViewingHistoryListFragment

class ViewClickDispatcher: View.OnClickListener {
    // Selects which of the bundled click handlers runs.
    @JvmField val kind: Int
    /**
     * These are Any? because several constructors accept nullable arguments. kind says which cast
     * onClick may apply.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(
        first: NavController?,
        second: AppBarConfiguration?
    ) {
        this.kind = 0
        this.first = first
        this.second = second
    }

    constructor(
        first: AdultConfirmDialogFragment,
        second: FragmentAdultConfirmDialogBinding
    ) {
        this.kind = 1
        this.first = first
        this.second = second
    }

    constructor(
        first: VodPlaybackView?,
        second: PlayerInfoViewModel?
    ) {
        this.kind = 2
        this.first = first
        this.second = second
    }

    constructor(
        first: AppCompatImageView,
        second: FreeContentActivity?
    ) {
        this.kind = 3
        this.first = first
        this.second = second
    }

    constructor(
        first: LiveChatInputLayout.OnClickStampListener?,
        second: StampData
    ) {
        this.kind = 4
        this.first = first
        this.second = second
    }

    constructor(
        first: ViewingHistoryListFragment,
        second: ViewingHistoryListItemData
    ) {
        this.kind = 5
        this.first = first
        this.second = second
    }

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val appBarConfiguration = this.second as AppBarConfiguration?
                val navController = this.first as NavController?
                NavigationUI.navigateUp(navController!!, appBarConfiguration!!)
                return
            }
            1 -> {
                val binding = this.second as FragmentAdultConfirmDialogBinding
                val fragment = this.first as AdultConfirmDialogFragment
                // The clicked view is handed to the fragment's static cancel handler together with
                // the stored fragment and binding.
                AdultConfirmDialogFragment.onCancelClicked(fragment, binding, view)
                return
            }
            2 -> {
                val playerInfoViewModel = this.second as PlayerInfoViewModel?
                val playbackView: BasePlaybackView = this.first as VodPlaybackView
                val callback = playbackView.callback
                // The callback is told to show the settings controls, and the info view model is
                // told to show info. Each step is skipped on its own when its target is null.
                if (callback != null) {
                    // Only the third argument is passed; the first two use their defaults (mask 3).
                    callback.onControlsChanged(isSettingVisible = true)
                }
                if (playerInfoViewModel != null) {
                    playerInfoViewModel.setInfoVisible(true)
                }
                return
            }
            3 -> {
                val activity = this.second as FreeContentActivity
                val imageView = this.first as AppCompatImageView
                // Delegates to a static activity handler with the image view, the activity and the
                // clicked view. The activity was accepted as nullable but is cast as non-null
                // here.
                FreeContentActivity.onImageClicked(imageView, activity, view)
                return
            }
            4 -> {
                val stamp = this.second as StampData
                val listener = this.first as LiveChatInputLayout.OnClickStampListener?
                if (listener != null) {
                    listener.onClickStamp(stamp)
                }
                return
            }
            else -> {
                // For kind 5, tapping a history row asks the fragment's view model to open the
                // content detail for that row's item.
                val itemData = this.second as ViewingHistoryListItemData
                val fragment = this.first as ViewingHistoryListFragment
                fragment.viewModel.onViewContentDetail(itemData)
                return
            }
        }
    }
}
