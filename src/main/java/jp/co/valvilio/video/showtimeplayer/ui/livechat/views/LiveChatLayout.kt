/*
 * A ConstraintLayout that shows a live chat. Once bind is called, it connects a
 * LiveChatViewModel's LiveData to the message list, overlay text, top and bottom popups, loading
 * indicator and one-time events. Messages go from messageList into LiveChatAdapter on a reversed
 * LinearLayoutManager, so position 0 is the newest message and is drawn at the bottom. Tapping
 * another user's message opens a report-or-block chooser, which leads to a confirm dialog and then
 * to reportMessage or blockUser; a single dialogFragment field tracks the dialog that is open. The
 * adapter, layout manager and vm stay null until bind runs, and detaching from the window drops
 * the adapter and dismisses the tracked dialog.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatLayoutBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapter
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.ReportedMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockConfirmDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatReportConfirmDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatReportUserDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatPopupMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.appendDrawableAfterText
import jp.co.valvilio.video.showtimeplayer.util.extension.setupSnackbar
import jp.co.valvilio.video.showtimeplayer.util.views.MutableLinkMovementMethod

/**
 * The only constructor needs a non-null AttributeSet and always passes 0 as defStyleAttr.
 */
class LiveChatLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Set in bind and read by the click handlers and setChatListVisibility; while it is null,
     * those vm calls do nothing.
     */
    private var vm: LiveChatViewModel? = null
    /**
     * Read only by showLoginDialog, which starts a login only when this is a BaseActivity.
     */
    private var fmActivity: FragmentActivity? = null

    /**
     * Created in bind and cleared in onDetachedFromWindow; submitChatList skips the adapter while
     * this is null.
     */
    private var liveChatAdapter: LiveChatAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Holds the chooser or confirm dialog most recently opened; dismissDialog closes it and sets
     * it back to null.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Inflated with attachToRoot false; the root is added to this layout only at the end of bind,
     * so nothing appears before bind runs.
     */
    private val binding:LiveChatLayoutBinding = LiveChatLayoutBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Every call hides the latest-comment button, whatever the state; the loading layout shows
     * only for Loading, so null or any other state hides it.
     */
    fun updateLoadState(loadState: BaseViewModel.LoadState?) {
        binding.liveChatLatestComment.visibility = View.GONE
        binding.liveChatLoadingLayout.isVisible = loadState == BaseViewModel.LoadState.Loading
    }

    fun showOneTimeEvent(
        fragmentManager: FragmentManager,
        liveChatViewModel: LiveChatViewModel,
        event: LiveChatOneTimeEvent?
    ) {
        // Null events and event types not listed here fall into the empty else branch and do
        // nothing.
        when (event) {
            is LiveChatOneTimeEvent.ShowSnackBar -> {
                val snackBar = Snackbar.make(binding.liveChatList, event.message, Snackbar.LENGTH_LONG)
                snackBar.setupSnackbar()
                snackBar.show()
            }
            is LiveChatOneTimeEvent.ShowDialogMessage -> {
                CommonDialogFragment.showWithDefaults(
                    fragmentManager,
                    message = event.message,
                    positiveButton = R.string.close,
                    showButton = true
                )
            }
            is LiveChatOneTimeEvent.OnLoginEvent -> {
                showLoginDialog(fragmentManager)
            }
            is LiveChatOneTimeEvent.BlockUserSuccess -> {
                // The undo action passes the whole BlockUserSuccess event back to undoBlockUser,
                // and the snackbar stays for BLOCK_USER_SNACKBAR_VISIBLE_TIME milliseconds.
                val snackBar = Snackbar.make(
                    binding.liveChatList, context.getString(
                        R.string.chat_message_snackbar_text_block_success,
                        event.data.userName
                    ),
                    BLOCK_USER_SNACKBAR_VISIBLE_TIME
                )
                    .setAction(R.string.chat_message_snackbar_text_block_undo) {
                        liveChatViewModel.undoBlockUser(event)
                    }
                    .setActionTextColor(ContextCompat.getColor(context, R.color.chat_block_user_success_snackbar_action))
                snackBar.setupSnackbar()
                snackBar.show()
            }
            else -> { }
        }
    }

    fun postLoadState(loadState: BaseViewModel.LoadState?) {
        // Posting to the view's message queue runs updateLoadState on the main thread after the
        // work already queued, not at once inside the observer.
        binding.liveChatLoadingLayout.post {
            updateLoadState(loadState)
        }
    }



    /**
     * A null message hides the top popup; otherwise the popup shows the text and uses autoHide to
     * decide whether it hides itself.
     */
    fun showTopPopup(message: LiveChatPopupMessage?) {
            if (message != null)
                binding.topPopupMessage.show(message.message, message.autoHide)
            else
                binding.topPopupMessage.hide()
    }


    /**
     * Only true has an effect: it hides the latest-comment button and closes any tracked dialog.
     * False leaves both as they are.
     */
    fun onAtBottomChanged(isAtBottom: Boolean) {
        if (isAtBottom) {
            binding.liveChatLatestComment.visibility = View.GONE
            dismissDialog()
        }
    }


    fun scrollToLatest(unused: View?) {
        // Position 0 is the newest message because the layout manager is reversed; the View
        // argument is not read.
        binding.liveChatList.scrollToPosition(0)
    }

    fun showBadBehaviorReportConfirmDialog(
        fragmentManager: FragmentManager?,
        vm: LiveChatViewModel,
        message: LiveChatAdapterItem
    ) {
        // Reporting needs a stored token and id; without them the login dialog is shown instead.
        if (RTVUtils.hasStoredTokenAndId()) {
            // Only text and stamp items can be converted; any other item yields null, and the tap
            // then shows nothing.
            val reportedMessageData = when (message) {
                is TextMessageData -> ReportedMessageData.fromTextMessageData(message)
                is StampMessageData -> ReportedMessageData.fromStampMessageData(message)
                else -> null
            }
            if (reportedMessageData != null) {
                // The previous tracked dialog is closed first, so only one report or block dialog
                // stays open.
                dialogFragment?.dismissAllowingStateLoss()

                // If newInstance returns null, dialogFragment becomes null and no dialog is shown.
                dialogFragment = LiveChatReportConfirmDialogFragment.newInstance(
                    fragmentManager,
                    object : LiveChatReportConfirmDialogFragment.DialogActionListener {
                        override fun onConfirm() {
                            // Confirming sends the ReportedMessageData captured when the dialog
                            // was built.
                            vm.reportMessage(reportedMessageData)
                        }

                        override fun onCancel() {}
                    },
                    reportedMessageData.userName,
                    reportedMessageData.message
                )?.also { dialog ->
                    dialog.showReportDialog()
                }
            }
        } else {
            showLoginDialog(fragmentManager)
        }
    }

    fun showBlockConfirmDialog(
        fragmentManager: FragmentManager?,
        vm: LiveChatViewModel,
        message: LiveChatAdapterItem
    ) {
        // Uses the same login gate and item conversion as the report path, but confirming calls
        // blockUser.
        if (RTVUtils.hasStoredTokenAndId()) {
            val reportedMessageData = when (message) {
                is TextMessageData -> ReportedMessageData.fromTextMessageData(message)
                is StampMessageData -> ReportedMessageData.fromStampMessageData(message)
                else -> null
            }
            if (reportedMessageData != null) {
                dialogFragment?.dismissAllowingStateLoss()

                dialogFragment = LiveChatBlockConfirmDialogFragment.newInstance(
                    fragmentManager,
                    object : LiveChatBlockConfirmDialogFragment.DialogActionListener {
                        override fun onBlock() {
                            vm.blockUser(reportedMessageData)
                        }

                        override fun onCancel() {}
                    },
                    reportedMessageData.userName
                )?.also { dialog ->
                    dialog.showDialog()
                }
            }
        } else {
            showLoginDialog(fragmentManager)
        }
    }

    fun showBottomPopup(message: LiveChatPopupMessage?) {
        if (message != null) {
            binding.bottomPopupMessage.show(message.message, message.autoHide)
        } else {
            binding.bottomPopupMessage.hide()
        }
    }

    /**
     * An empty list hides the RecyclerView. Before bind the adapter is null, so the list is
     * dropped, but the visibility is still updated.
     */
    fun submitChatList(list: List<LiveChatAdapterItem>) {
        liveChatAdapter?.submitList(list)
        binding.liveChatList.isVisible = list.isNotEmpty()
    }

    fun showOverlayMessage(message: LiveChatOverlayMessage?) {
        // A null message leaves the overlay text as it is.
        message?.let {
            if (it.isErrorMsg) {
                binding.overlayMessage.text = StringUtils.getFormattedString(
                    R.string.live_chat_overlay_message_error,
                    it.message
                )
                // The error text is built from the format string, and appendDrawableAfterText is
                // then given IMAGE_KEY and the notice icon, sized to the size_24 dimension in both
                // width and height.
                binding.overlayMessage.appendDrawableAfterText(
                    IMAGE_KEY,
                    R.drawable.ic_live_chat_overlay_notice,
                    resources.getDimensionPixelOffset(R.dimen.size_24),
                    resources.getDimensionPixelOffset(R.dimen.size_24)
                )
            } else {
                // Non-error messages are parsed as HTML. API 24 and later use
                // FROM_HTML_MODE_LEGACY; older versions use the one-argument form. Links in the
                // result go to the movement method set in bind.
                binding.overlayMessage.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it.message, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(it.message)
                }
            }
        }
    }

    /**
     * bind is meant to run once per layout: it registers observers and adds binding.root, and a
     * second call would add a root that already has this layout as its parent.
     */
    fun bind(
        activity: FragmentActivity,
        fm: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        viewModel: LiveChatViewModel
    ) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = lifecycleOwner
        vm = viewModel
        fmActivity = activity

        // Both item click paths share this listener. Report and block send the item to the
        // matching confirm-dialog method, using the fm and viewModel given to bind.
        val onReportDialogListener = object : LiveChatReportUserDialogFragment.DialogListener {
            override fun onReport(data: LiveChatAdapterItem) {
                showBadBehaviorReportConfirmDialog(
                    fm,
                    viewModel,
                    data
                )
            }

            override fun onBlock(data: LiveChatAdapterItem) {
                showBlockConfirmDialog(
                    fm,
                    viewModel,
                    data
                )
            }

            override fun onCancel() {}
        }

        liveChatAdapter = LiveChatAdapter(
            viewModel,
            object : LiveChatAdapter.ItemListener {
                override fun onStampClick(data: StampMessageData) {
                    // Stamps open the chooser only when the chat is not read-only and the stamp
                    // was sent by another user.
                    if (vm?.currentChatPermission != ChatPermissionType.READ_ONLY) {
                        if (viewModel.userId == data.userId) {
                            return // Do nothing
                        }

                        // The chooser replaces the dialogFragment reference without closing a
                        // dialog that may already be tracked, and it is shown with an empty tag.
                        dialogFragment = LiveChatReportUserDialogFragment.newInstance(
                            data,
                            onReportDialogListener
                        ).also {
                            it.show(fm, "")
                        }
                    }
                }

                override fun onTextClick(data: TextMessageData) {
                    // Text messages follow the same rules as stamps: nothing happens when the chat
                    // is read-only or the message is the user's own.
                    if (vm?.currentChatPermission == ChatPermissionType.READ_ONLY) {
                        return
                    }

                    if (viewModel.userId == data.userId) {
                        return // Do nothing
                    }

                    dialogFragment = LiveChatReportUserDialogFragment.newInstance(
                        data,
                        onReportDialogListener
                    ).also {
                        it.show(fm, "")
                    }
                }
            }
        )

        // reverseLayout draws position 0 at the bottom, so higher positions hold older messages
        // further up the screen.
        linearLayoutManager = LinearLayoutManager(context).apply {
            reverseLayout = true
        }

        with(viewModel) {
            // Each LiveData is observed with the lifecycleOwner, so updates stop when that owner
            // is destroyed.
            messageList.observe(lifecycleOwner) { submitChatList(it) }
            loadingState.observe(lifecycleOwner) { postLoadState(it) }
            resetLiveChatEvent.observe(lifecycleOwner) { onAtBottomChanged(it) }
            // An input update (new chat permission or post restriction) goes to hideChatInput.
            updateLiveChatInput.observe(lifecycleOwner) { if (it) hideChatInput() }
        }

        // Taps on links in the overlay text send the URL to vm.onClickUrl.
        binding.overlayMessage.movementMethod = MutableLinkMovementMethod().also {
            it.setListener(object : MutableLinkMovementMethod.OnUrlClickListener {
                override fun onUrlClick(view: TextView, url: String) {
                    vm?.onClickUrl(context, url)
                }
            })
        }

        viewModel.overlayMessage.observe(lifecycleOwner) { showOverlayMessage(it) }
        binding.topPopupMessage.bind(viewModel)
        viewModel.topPopupMessage.observe(lifecycleOwner) { showTopPopup(it) }
        binding.bottomPopupMessage.bind(viewModel)
        viewModel.bottomPopupMessage.observe(lifecycleOwner) { showBottomPopup(it) }
        viewModel.oneTimeEvent.observe(lifecycleOwner) {
            showOneTimeEvent(
                fm,
                viewModel,
                it
            )
        }

        with(binding) {
            liveChatList.let {
                it.layoutManager = linearLayoutManager
                it.adapter = liveChatAdapter
                (it.itemAnimator as? DefaultItemAnimator)?.apply {
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    // When the scroll state changes and the newest item is not the first one
                    // visible, the latest-comment button appears. For example, with 40 items and
                    // first visible position 5, the button shows.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        with(recyclerView.layoutManager as LinearLayoutManager) {
                            val firstVisiblePos = findFirstVisibleItemPosition()
                            if (firstVisiblePos != 0 && itemCount > 0) {
                                liveChatLatestComment.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        with(recyclerView.layoutManager as LinearLayoutManager) {
                            val firstVisiblePos = findFirstVisibleItemPosition()
                            // Coming back to position 0 hides the button again.
                            if (firstVisiblePos == 0) {
                                liveChatLatestComment.visibility = View.GONE
                            }

                            // Only a negative dy can trigger loading; in this reversed list, that
                            // means scrolling toward older, higher-position items.
                            if (dy >= 0) return

                            val totalItems = itemCount
                            val lastVisibleItem = findLastVisibleItemPosition()

                            // Loading starts when the last visible item is within
                            // VISIBLE_THRESHOLD of the oldest one. With 50 items and last visible
                            // 45, 48 < 49 returns early; at 46, 49 < 49 is false, so more messages
                            // are loaded.
                            if (lastVisibleItem + VISIBLE_THRESHOLD < totalItems - 1) return

                            // Load more comments
                            viewModel.loadMorePreviousMessages()
                        }
                    }
                })

                liveChatAdapter?.registerAdapterDataObserver(object :
                    RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // When the layout manager is null, NO_POSITION is used, so the scroll
                        // below is skipped.
                        val visiblePosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                        // Keeps list scrolled to latest comment when a new comment is inserted at index 0.
                        if (positionStart == 0 && visiblePosition == 0) {
                            liveChatList.scrollToPosition(0)
                        }
                    }
                })
            }

            // The button jumps the list to position 0, the newest message.
            liveChatLatestComment.setOnClickListener { scrollToLatest(it) }
        }

        addView(binding.root)
    }

    /**
     * The chat permission or post restriction changed: a report or block dialog opened under the
     * old one is closed.
     */
    fun hideChatInput() = dismissDialog()

    /**
     * Safe to call when nothing is tracked; clearing the field means a later dismiss will not act
     * on an old dialog.
     */
    fun dismissDialog() {
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Only the positive button acts, by calling loginIfOnline on the activity given to bind when
     * it is a BaseActivity; the other callbacks are empty.
     */
    fun showLoginDialog(fragmentManager: FragmentManager?) {
        CommonDialogFragment.showWithDefaults(
            fragmentManager,
            message = context.getString(R.string.live_chat_login_message),
            positiveButton = R.string.live_chat_message_login,
            negativeButton = R.string.live_chat_message_cancel,
            showButton = true,
            listener = object : CommonDialogFragment.CommonDialogActionListener {
                override fun onPositiveClick() {
                    (fmActivity as? BaseActivity)?.loginIfOnline()
                }

                override fun onNegativeClick() {}
                override fun onDismiss() {}
                override fun onCancelled() {}
                override fun onShowDenied() {}
            }
        )
    }

    override fun onDetachedFromWindow() {
        // Only this view's reference is cleared. The RecyclerView keeps the adapter it was given
        // in bind, while submitChatList from now on skips the adapter.
        liveChatAdapter = null
        dismissDialog()
        super.onDetachedFromWindow()
    }

    /**
     * Hiding clears the view model's messages and the latest-comment button. Showing only makes
     * the list visible again and reloads nothing.
     */
    fun setChatListVisibility(visible: Boolean) {
        if (!visible) {
            vm?.clearMessages()
            binding.liveChatLatestComment.visibility = View.GONE
        }
        binding.liveChatList.visibility = if (visible) View.VISIBLE else View.GONE
    }


    companion object {
        // Static forms of the members above, as the shared observers and click listeners call them.
        fun showOneTimeEvent(layout: LiveChatLayout, fm: FragmentManager, vm: LiveChatViewModel, event: LiveChatOneTimeEvent?) =
            layout.showOneTimeEvent(fm, vm, event)

        fun onOverlayMessageChanged(layout: LiveChatLayout, message: LiveChatOverlayMessage?) = layout.showOverlayMessage(message)

        /**
         * The isReset value is passed as isAtBottom, so a true reset hides the latest-comment
         * button and closes the tracked dialog.
         */
        fun onChatStateChanged(layout: LiveChatLayout, isReset: Boolean) = layout.onAtBottomChanged(isReset)

        fun postLoadState(layout: LiveChatLayout, loadState: BaseViewModel.LoadState?) = layout.postLoadState(loadState)

        fun scrollToLatest(layout: LiveChatLayout, view: View?) = layout.scrollToLatest(view)

        /**
         * The number of items short of the oldest item at which scrolling up asks for earlier
         * messages.
         */
        private const val VISIBLE_THRESHOLD = 3
        /**
         * The key handed to appendDrawableAfterText together with the notice icon in error
         * overlays.
         */
        private const val IMAGE_KEY = "[icon]"
        /**
         * Snackbar duration in milliseconds for the block-success message with its undo action.
         */
        private const val BLOCK_USER_SNACKBAR_VISIBLE_TIME = 3000
    }
}
