/*
 * Hosts the live chat input bar, switching between a message panel and a nickname panel inside one
 * inflated binding. The constructor only inflates the views. bind then wires the ViewModel,
 * character counters, keyboard actions and click handlers to an EventListener, and attaches the
 * inflated root last, so it must run before anything is visible or the keyboard can be shown. The
 * show methods choose which panel appears and which message view (editable field or read-only
 * text) is visible, and they open or close the soft keyboard to match. The block list dialog
 * opened from the message panel is kept so it can be dismissed when this view detaches.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputTextLayoutBinding
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.PostRestrictionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addAfterTextChangedListener
import jp.co.valvilio.video.showtimeplayer.util.extension.countCharacters
import jp.co.valvilio.video.showtimeplayer.util.extension.setColoredSplitText
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent
import app.ui.click.MixedClickDispatcher
import app.ui.click.SettingsClickDispatcher

class LiveChatInputTextLayout : ConstraintLayout {

    /**
     * Inflated with attachToParent false in the constructor, so its root joins this layout only at
     * the end of bind.
     */
    private val binding: LiveChatInputTextLayoutBinding
    /**
     * Stays null until bind looks up the input service. Before that, the show methods change
     * visibility but leave the keyboard alone, because every call on it is null-safe.
     */
    private var imm: InputMethodManager? = null
    /**
     * Last block list dialog shown. It is kept so dismissDialogFragment can close it, and cleared
     * once dismissed.
     */
    private var dialogFragment: DialogFragment? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        binding =
            LiveChatInputTextLayoutBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * Switches to the editable message field. The nickname panel, the read-only text and the
     * nickname edit button are hidden, and the field takes focus before the keyboard is requested
     * so input lands there.
     */
    fun showMessageInput() {
        binding.inputMessageLayout.root.visibility = View.VISIBLE
        binding.inputNicknameLayout.root.visibility = View.GONE
        binding.inputMessageLayout.liveChatInputEt.visibility = View.VISIBLE
        binding.inputMessageLayout.liveChatInputTv.visibility = View.GONE
        binding.inputMessageLayout.liveChatEditNickname.visibility = View.GONE
        binding.inputMessageLayout.liveChatInputEt.requestFocus()
        imm?.showSoftInput(binding.inputMessageLayout.liveChatInputEt, 0)
    }

    /**
     * Shows the nickname panel and focuses its field. When the field already holds non-blank text,
     * the cursor moves after the last character, e.g. a 5-character nickname gets selection 5, so
     * typing appends.
     */
    fun showNicknameInput() {
        binding.inputMessageLayout.root.visibility = View.GONE
        binding.inputNicknameLayout.root.visibility = View.VISIBLE
        binding.inputNicknameLayout.liveChatInputNickname.requestFocus()
        binding.inputNicknameLayout.liveChatInputNickname.text?.let {
            if (it.isNotBlank()) {
                binding.inputNicknameLayout.liveChatInputNickname.setSelection(it.length)
            }
        }
        imm?.showSoftInput(binding.inputNicknameLayout.liveChatInputNickname, 0)
    }

    /**
     * Read-only message view with the nickname edit button visible. The keyboard is closed through
     * the hidden field's window token, which is the same window as the panel.
     */
    fun showMessageTextWithNicknameEdit() {
        binding.inputMessageLayout.root.visibility = View.VISIBLE
        binding.inputNicknameLayout.root.visibility = View.GONE
        binding.inputMessageLayout.liveChatEditNickname.visibility = View.VISIBLE
        binding.inputMessageLayout.liveChatInputEt.visibility = View.GONE
        binding.inputMessageLayout.liveChatInputTv.visibility = View.VISIBLE
        imm?.hideSoftInputFromWindow(binding.inputMessageLayout.liveChatInputEt.windowToken, 0)
    }

    /**
     * Same as the method above, but it leaves the nickname edit button's visibility as it was.
     */
    fun showMessageTextView() {
        binding.inputMessageLayout.root.visibility = View.VISIBLE
        binding.inputNicknameLayout.root.visibility = View.GONE
        binding.inputMessageLayout.liveChatInputEt.visibility = View.GONE
        binding.inputMessageLayout.liveChatInputTv.visibility = View.VISIBLE
        imm?.hideSoftInputFromWindow(binding.inputMessageLayout.liveChatInputEt.windowToken, 0)
    }

    fun setStampIcon(drawable: Drawable) {
        binding.inputMessageLayout.liveChatInputStampIcon.background = drawable
    }

    /**
     * Any open block list dialog is dismissed before detaching completes, so it does not outlive
     * this layout.
     */
    override fun onDetachedFromWindow() {
        dismissDialogFragment()
        super.onDetachedFromWindow()
    }

    /**
     * Stamp restriction hides both stamp controls, text restriction shows both, and every other
     * type keeps only liveChatStamp visible.
     */
    fun setPostRestrictionType(type: PostRestrictionType) {
        when (type) {
            PostRestrictionType.RESTRICTION_POST_STAMP -> {
                binding.inputMessageLayout.liveChatInputTvStamp.visibility = View.GONE
                binding.inputMessageLayout.liveChatStamp.visibility = View.GONE
            }
            PostRestrictionType.RESTRICTION_POST_TEXT -> {
                binding.inputMessageLayout.liveChatInputTvStamp.visibility = View.VISIBLE
                binding.inputMessageLayout.liveChatStamp.visibility = View.VISIBLE
            }
            else -> {
                binding.inputMessageLayout.liveChatInputTvStamp.visibility = View.GONE
                binding.inputMessageLayout.liveChatStamp.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Must run once, after construction. A second call would add binding.root again, and
     * ViewGroup.addView rejects a child that already has a parent.
     */
    fun bind(
        fm: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        viewModel: LiveChatViewModel,
        listener: EventListener
    ) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
        // A safe cast leaves imm null if the service is not an InputMethodManager, which the
        // null-safe keyboard calls tolerate.
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // input message
        binding.inputMessageLayout.run {
            // Both message views get the same hint, so switching between them keeps the
            // placeholder text.
            liveChatInputEt.hint = StringUtils.getFormattedString(R.string.live_chat_input_text_hint)
            liveChatInputTv.hint = StringUtils.getFormattedString(R.string.live_chat_input_text_hint)
            viewModel.resetLiveChatEvent.observe(lifecycleOwner, SwitchingObserver(this@LiveChatInputTextLayout))
            // The send button and the keyboard's send action both end in onSendMessage.
            liveChatSend.setOnClickListener { listener.onSendMessage() }
            liveChatInputEt.sendKeyboardAction = { listener.onSendMessage() }
            liveChatInputEt.hideKeyboardAction = { listener.onHideKeyboard() }
            liveChatInputTv.setOnClickListener(DialogClickListener2(listener))
            liveChatStamp.setOnClickListener { listener.onEditNicknameClick() }
            liveChatInputTvStamp.setOnClickListener { listener.onEditNicknameClick() }
            editNicknameButton.setOnClickListener(MixedClickDispatcher(listener))
            // Seeds the message counter from the stored input's String length before any edit.
            // With nothing stored, it formats 0 against the limit of 50.
            liveChatInputCount.setColoredSplitText(
                StringUtils.getFormattedString(
                    R.string.live_chat_input_text_count,
                    viewModel.liveChatInputText.value?.length ?: 0, INPUT_MESSAGE_MAX_LENGTH
                ), viewModel.liveChatInputText.value?.length ?: 0, INPUT_MESSAGE_MAX_LENGTH
            )
            // Each edit first forwards the text to the ViewModel, then redraws the counter using
            // countCharacters. For example, 7 counted characters format with 7 and 50, and the
            // same pair goes to setColoredSplitText.
            liveChatInputEt.addAfterTextChangedListener { editable ->
                viewModel.onMessageInputChanged(editable.toString())
                liveChatInputCount.setColoredSplitText(
                    StringUtils.getFormattedString(
                        R.string.live_chat_input_text_count,
                        editable.toString().countCharacters(), INPUT_MESSAGE_MAX_LENGTH
                    ),
                    editable.toString().countCharacters(), INPUT_MESSAGE_MAX_LENGTH
                )
            }
            // Without a stored token and id, the tap only asks the ViewModel to start login.
            // Otherwise it tracks the event and opens the block list dialog for this content and
            // user.
            btnBlockList.setOnClickListener {
                if (!RTVUtils.hasStoredTokenAndId()) {
                    this@LiveChatInputTextLayout.binding.viewModel?.emitLoginEvent()
                } else {
                    this@LiveChatInputTextLayout.binding.viewModel?.trackChatEvent(
                        TrackingEvent.ChatEvent.COMMENT_BLOCK_LIST.event
                    )
                    val fragment =
                        LiveChatBlockListDialogFragment.newInstance(
                            viewModel.contentId,
                            viewModel.userId,
                            object : LiveChatBlockListDialogFragment.Listener {
                                // Loaded block lists go to setBlockList and unblocked ones to
                                // unblockUsers, while load errors show a long Snackbar on the
                                // message panel.
                                override fun onBlockUserListLoaded(blockUserList: List<String>) {
                                    viewModel.setBlockList(blockUserList)
                                }

                                override fun onUnblockUserListLoaded(blockUserList: List<String>) {
                                    viewModel.unblockUsers(blockUserList)
                                }

                                override fun onBlockUserListError() {
                                    Snackbar.make(
                                        this@LiveChatInputTextLayout.binding.inputMessageLayout.root,
                                        context.getString(R.string.live_chat_error_msg_027),
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            })
                    // Shown with an empty tag, then remembered so detaching or
                    // dismissDialogFragment can close it.
                    fragment.show(fm, "")
                    dialogFragment = fragment
                }
            }
            liveChatStampPreviewLayout.setOnClickListener(SettingsClickDispatcher(listener))
            // The trailing 0 marks the stamp preview controls, and the nickname buttons below pass
            // 1. The same two listener classes serve both panels, telling them apart by this
            // value.
            stampPreviewCloseButton.setOnClickListener(
                LiveChatInputTextFirstClickListener(
                    listener, 0
                )
            )
            stampPreviewImage.setOnClickListener(
                LiveChatInputTextSecondClickListener(
                    listener, 0
                )
            )
        }

        // input nickname
        binding.inputNicknameLayout.run {
            // Seeds the ViewModel with the stored nickname, or an empty string when it is null,
            // before the counter below reads liveChatInputNicknameText.
            viewModel.onNicknameInputChanged(viewModel.liveChatUserNickname.value.orEmpty())
            liveChatInputNicknameCount.setColoredSplitText(
                StringUtils.getFormattedString(
                    R.string.live_chat_input_text_count, viewModel.liveChatInputNicknameText.value?.length ?: 0, INPUT_NICKNAME_MAX_LENGTH
                ), viewModel.liveChatInputNicknameText.value?.length ?: 0, INPUT_NICKNAME_MAX_LENGTH
            )
            // Same update order as the message field: ViewModel first, then the counter, limited
            // to 12.
            liveChatInputNickname.addAfterTextChangedListener { editable ->
                viewModel.onNicknameInputChanged(editable.toString())
                liveChatInputNicknameCount.setColoredSplitText(
                    StringUtils.getFormattedString(
                        R.string.live_chat_input_text_count,
                        editable.toString().countCharacters(), INPUT_NICKNAME_MAX_LENGTH
                    ),
                    editable.toString().countCharacters(), INPUT_NICKNAME_MAX_LENGTH
                )
            }
            // The done, hide and end-call keyboard actions each map to their own listener
            // callback.
            liveChatInputNickname.doneKeyboardAction = { listener.onDoneKeyboard() }
            liveChatInputNickname.hideKeyboardAction = { listener.onHideKeyboard() }
            liveChatInputNickname.endCallKeyboardAction = { listener.onEndCallKeyboard() }
            liveChatSendNicknameOk.setOnClickListener(
                LiveChatInputTextFirstClickListener(
                    listener, 1
                )
            )
            liveChatSendNicknameCancel.setOnClickListener(
                LiveChatInputTextSecondClickListener(
                    listener, 1
                )
            )
        }
        // Attached last, so every view is wired before the bar appears.
        addView(binding.root)
    }

    /**
     * dismissAllowingStateLoss also works after the host has saved its state. Clearing the field
     * makes repeat calls do nothing.
     */
    fun dismissDialogFragment() {
        if (dialogFragment != null) {
            (dialogFragment as DialogFragment).dismissAllowingStateLoss()
            dialogFragment = null
        }
    }

    /**
     * Receives user actions from both panels. This file calls onSendMessage, onEditNicknameClick,
     * onHideKeyboard, onDoneKeyboard and onEndCallKeyboard directly, and the whole listener is
     * also handed to the click listener objects set in bind.
     */
    interface EventListener {
        fun onSendButtonClick()
        fun onSendMessage()
        fun onStampButtonClick()
        fun onEditNicknameClick()
        fun onHideKeyboard()

        fun onDoneKeyboard()
        fun onEndCallKeyboard()
        fun onStampPreviewClose()
        fun onNicknameOkClick()
    }

    /**
     * onBlockListButtonClick performs btnBlockList's own click, so it runs the login check and
     * dialog path with the FragmentManager and view model captured by bind. callOnClick returns
     * false if bind has not yet attached a listener.
     */
    companion object {
        /** The block list button's click, as the shared click listener calls it. */
        fun onBlockListButtonClick(layout: LiveChatInputTextLayout, viewModel: LiveChatViewModel, fm: FragmentManager, view: View?) =
            layout.binding.inputMessageLayout.btnBlockList.callOnClick()

        /**
         * These limits only feed the counters; nothing in this class cuts input at 50 or 12
         * characters.
         */
        private const val INPUT_MESSAGE_MAX_LENGTH: Int = 50
        private const val INPUT_NICKNAME_MAX_LENGTH = 12
    }
}
