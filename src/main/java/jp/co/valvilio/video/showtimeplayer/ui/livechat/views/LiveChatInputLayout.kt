/*
 * Hosts the live chat's bottom input area, switching between a text row, a nickname editor and a
 * stamp list over a dimmed backdrop. bindViewModel wires it up: it stores the view model, gives
 * each child layout its own event listener, observes two view-model streams and only then adds the
 * inflated view. Child events arrive through the two listener objects, which call the view model
 * to send, select a stamp or ask for login, then open one of the modes. The mode methods set child
 * visibility, record inputMode and refresh the icon, so inputMode names the last mode opened.
 * Detaching clears the view model, and from then on every view-model call here is skipped.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputLayoutBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.PostRestrictionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.loadDrawable
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent

class LiveChatInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * The current mode of the input area. updateInputIcon and both listeners' toggle handlers
     * branch on it.
     */
    enum class InputMode(private val mode: String) {
        NORMAL("normal"),
        TEXT("text"),
        STAMP("stamp"),
        EDIT_NICKNAME("edit_nickname")
    }

    companion object {
        /**
         * The duration in milliseconds of the input row's vertical slide in animateTranslationY.
         */
        private const val TRANSITION_DELAY = 100L
        private const val FADE_ALPHA_MIN = 0f
        /**
         * The backdrop fades from fully transparent to 20% opacity, so the chat behind it stays
         * visible while input is open.
         */
        private const val FADE_ALPHA_MAX = 0.2f
        private const val ANIM_ALPHA_DURATION = 5L

        /** The fade background's click, as the shared click listener calls it. */
        fun onFadeBackgroundClick(layout: LiveChatInputLayout, view: View?) {
            // Clearing the selection means a tap outside discards a stamp that was picked but not
            // sent. With no view model, only the mode resets.
            layout.vm?.setSelectedStamp(null)
            layout.showNormalMode()
        }
    }

    /**
     * attachToParent is false, so the root is not part of this layout until bindViewModel adds it.
     * Until then the layout shows nothing.
     */
    private val binding: LiveChatInputLayoutBinding = LiveChatInputLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    private var imm: InputMethodManager? = null
    /**
     * Set in bindViewModel and cleared on detach. Every use is null-safe, so events arriving after
     * detach do nothing on the view model.
     */
    private var vm: LiveChatViewModel? = null

    var inputMode: InputMode = InputMode.NORMAL
        private set
    /**
     * One-shot flag that lets the next onBackPressed call report the press as handled without
     * changing the mode.
     */
    private var isBackKeyboard: Boolean = false

    private val onInputTextLayoutListener = object : LiveChatInputTextLayout.EventListener {
        override fun onSendButtonClick() {
            // The whole block is skipped when vm is null. Otherwise any pending stamp is sent and
            // the selection is cleared before the mode resets.
            vm?.apply {
                sendStampMessage()
                setSelectedStamp(null)
                showNormalMode()
            }
        }

        override fun onHideKeyboard() {
            // The flag is set before the mode resets, so the following back press is consumed
            // instead of acting on the now-normal input.
            isBackKeyboard = true
            showNormalMode()
        }

        override fun onSendMessage() {
            // The stamp is sent before the text, so a selected stamp and typed text go out as two
            // messages in that order.
            vm?.apply {
                sendStampMessage()
                sendTextMessage()
                showNormalMode()
            }
        }

        override fun onStampButtonClick() {
            if (RTVUtils.hasStoredTokenAndId()) {
                showNicknameEdit()
            } else {
                vm?.emitLoginEvent()
            }
        }

        override fun onEditNicknameClick() {
            // A toggle: from NORMAL or TEXT it opens the stamp list (login required), from STAMP
            // it returns to text. EDIT_NICKNAME ignores the click.
            when (inputMode) {
                InputMode.NORMAL, InputMode.TEXT -> {
                    if (RTVUtils.hasStoredTokenAndId()) {
                        showStampLayout()
                    } else {
                        vm?.emitLoginEvent()
                    }
                }
                InputMode.STAMP -> showTextLayout()
                else -> Unit
            }
        }

        override fun onStampPreviewClose() {
            vm?.setSelectedStamp(null)
        }

        override fun onNicknameOkClick() {
            if (RTVUtils.hasStoredTokenAndId()) {
                showTextLayout()
            } else {
                vm?.emitLoginEvent()
            }
        }

        override fun onEndCallKeyboard() = showNormalMode()

        override fun onDoneKeyboard() {
            // The mode resets only when the update succeeds. On failure the nickname editor stays
            // open so the entry can be corrected.
            vm?.emitUpdateNicknameEvent { isSuccess: Boolean ->
                if (isSuccess) {
                    showNormalMode()
                }
            }
        }
    }

    private val onInputStampLayoutListener = object : LiveChatInputStampLayout.EventListener {
        override fun onTextInputOpened() {
            vm?.apply {
                sendStampMessage()
                setSelectedStamp(null)
                showNormalMode()
            }
        }

        override fun onHideKeyboard() {
            isBackKeyboard = true
            showNormalMode()
        }

        override fun onSendKeyboardAction() {
            vm?.apply {
                sendStampMessage()
                sendTextMessage()
                showNormalMode()
            }
        }

        override fun onStampPreviewClosed() = showNicknameEdit()

        override fun onNicknameEdit() {
            when (inputMode) {
                InputMode.NORMAL, InputMode.TEXT -> {
                    if (RTVUtils.hasStoredTokenAndId()) {
                        showStampLayout()
                    } else {
                        vm?.emitLoginEvent()
                    }
                }
                InputMode.STAMP -> showTextLayout()
                else -> Unit
            }
        }

        override fun onStampToggle() {
            vm?.setSelectedStamp(null)
        }

        override fun onStampPreviewTapped() = showTextLayout()

        override fun onStampClicked(stampData: StampData) {
            vm?.apply {
                // Two taps send a stamp. The first tap on a stamp selects it for preview, and a
                // second tap on the same stamp sends it and closes the list. A tap on a different
                // stamp only moves the selection.
                if (isSameStampSelected(stampData)) {
                    sendStampMessage()
                    showNormalMode()
                } else {
                    setSelectedStamp(stampData)
                }
            }
        }
    }

    fun bindViewModel(
        activity: FragmentActivity,
        fm: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        viewModel: LiveChatViewModel
    ) {
        // vm is stored first because showNormalMode and updatePostRestrictionType, called below,
        // read it.
        this.vm = viewModel

        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner

        resetFadeBackground()
        binding.fadeBackground.setOnClickListener { onFadeBackgroundClick(this, it) }

        binding.inputTextLayout.bind(fm, lifecycleOwner, viewModel, onInputTextLayoutListener)
        binding.inputStampLayout.bind(activity, lifecycleOwner, viewModel, onInputStampLayoutListener)

        vm?.resetLiveChatEvent?.observe(
            lifecycleOwner,
            DispatchingObserver(this)
        )
        vm?.updateLiveChatInput?.observe(
            lifecycleOwner,
            ObserverDispatcher2(this)
        )

        // The initial mode is applied before the root is added, so the first frame already shows
        // the normal layout. This method must run only once, because adding the same root a second
        // time fails since it already has a parent.
        showNormalMode()
        addView(binding.root)
    }

    private fun showStampLayout() {
        // Stamp posting is restricted, so the stamp list stays closed.
        if (vm?.currentPostRestriction == PostRestrictionType.RESTRICTION_POST_STAMP) return

        showFadeBackground()

        binding.run {
            inputStampLayout.visibility = View.VISIBLE
            inputTextLayout.showMessageTextView()
            inputTextLayout.visibility = View.GONE
        }

        updatePostRestrictionType()

        // inputMode is set before updateInputIcon because the icon choice reads it.
        inputMode = InputMode.STAMP
        updateInputIcon()
        binding.viewModel?.apply {
            trackChatEvent(TrackingEvent.ChatEvent.COMMENT_STICKER_LIST.event)
        }
    }

    private fun showTextLayout() {
        // Text posting is restricted, so the text input stays closed.
        if (vm?.currentPostRestriction == PostRestrictionType.RESTRICTION_POST_TEXT) return

        showFadeBackground()

        binding.run {
            inputStampLayout.visibility = View.GONE
            inputTextLayout.visibility = View.VISIBLE
            inputTextLayout.showMessageInput()
        }

        updatePostRestrictionType()

        inputMode = InputMode.TEXT
        updateInputIcon()
    }

    /**
     * Unlike the other modes, this one applies no post restriction and does not push the
     * restriction to the children. It clears the nickname field on every entry.
     */
    private fun showNicknameEdit() {
        showFadeBackground()

        vm?.resetNicknameInput()

        binding.run {
            inputStampLayout.visibility = View.GONE
            inputTextLayout.visibility = View.VISIBLE
            inputTextLayout.showNicknameInput()
        }

        inputMode = InputMode.EDIT_NICKNAME
        updateInputIcon()
    }

    fun resetFadeBackground() {
        with(binding.fadeBackground) {
            // Alpha must return to exactly FADE_ALPHA_MIN, because showFadeBackground only starts
            // its fade when it finds that value.
            alpha = FADE_ALPHA_MIN
            isClickable = false
            isFocusable = false
            visibility = View.GONE
        }
    }

    fun focusInputText() {
        binding.root.requestFocus()
        // Passing 0 slides the text row back to its resting position.
        animateTranslationY(binding.inputTextLayout, translationY = 0, listener = null)
    }

    fun moveInputText(translationY: Int) {
        animateTranslationY(binding.inputTextLayout, translationY, null)
    }

    /**
     * The row moves up by the given amount: translationY 300 animates to -300f over 100 ms.
     * setListener(null) clears any listener left on the view's reused animator. The listener
     * argument is not applied.
     */
    fun animateTranslationY(
        view: View, translationY: Int, listener: Animator.AnimatorListener?
    ) = view.animate()
        .setDuration(TRANSITION_DELAY)
        .translationY(-translationY.toFloat())
        .setListener(null)
        .start()

    fun onBackPressed(): Boolean = when {
        // also returns the old value and then clears the flag. For example, after onHideKeyboard,
        // the first back press returns true with no mode change, and a second one in NORMAL
        // returns false.
        isBackKeyboard.also { isBackKeyboard = false } -> true
        inputMode != InputMode.NORMAL -> {
            showNormalMode()
            true
        }
        else -> false
    }

    fun hideKeyboard() {
        imm?.hideSoftInputFromWindow(binding.inputTextLayout.windowToken, 0)
        showNormalMode()
    }

    fun showFadeBackground() {
        // The check makes repeated calls harmless. Once the backdrop is at 0.2, or mid-fade, no
        // new animation starts.
        if (binding.fadeBackground.alpha == FADE_ALPHA_MIN) {
            binding.fadeBackground.run {
                visibility = View.VISIBLE
                isClickable = true
                isFocusable = true
                animate()
                    .setDuration(ANIM_ALPHA_DURATION)
                    .alpha(FADE_ALPHA_MAX)
                    .setListener(null)
                    .start()
            }
        }
    }

    fun showNormalMode() {
        resetFadeBackground()
        binding.run {
            inputStampLayout.visibility = View.GONE
            inputTextLayout.visibility = View.VISIBLE
            inputTextLayout.showMessageTextWithNicknameEdit()
        }
        updatePostRestrictionType()
        inputMode = InputMode.NORMAL
        updateInputIcon()
    }

    fun updateInputIcon() {
        // In STAMP mode the button shows a keyboard to switch back to text, unless text posting is
        // restricted. In that case it keeps the stamp icon, since the text input would not open
        // anyway.
        val drawable = if (inputMode == InputMode.STAMP) {
            val isRestTextOnly = vm?.currentPostRestriction == PostRestrictionType.RESTRICTION_POST_TEXT
            if (isRestTextOnly) context.loadDrawable(R.drawable.ic_chat_input_stamp) else
                context.loadDrawable(R.drawable.ic_chat_input_keyboard)
        } else {
            context.loadDrawable(R.drawable.ic_chat_input_stamp)
        }

        // If the drawable fails to load, neither child's icon is updated.
        binding.inputTextLayout.setStampIcon(drawable ?: return)
        binding.inputStampLayout.setStampIconBackground(drawable)
    }

    fun updatePostRestrictionType() {
        // Both children get the same restriction, so the text and stamp layouts never disagree.
        // Nothing is pushed while vm is null.
        vm?.apply {
            binding.inputTextLayout.setPostRestrictionType(currentPostRestriction)
            binding.inputStampLayout.setPostRestrictionType(currentPostRestriction)
        }
    }

    /** An input update (new permission or restriction): back to normal mode, which applies it. */
    fun hideInput() = showNormalMode()

    /** A chat reset: the keyboard closes and the input returns to normal mode. */
    fun clearInput() = hideKeyboard()

    val liveChatInputTextLayout: LiveChatInputTextLayout
        get() = binding.inputTextLayout

    override fun onDetachedFromWindow() {
        // Dropping the view model here means later listener events and show calls skip view-model
        // work. The flag is reset so that a stale state cannot consume a back press after the
        // layout is re-attached.
        imm = null
        vm = null
        isBackKeyboard = false
        super.onDetachedFromWindow()
    }

    interface OnClickStampListener {
        fun onStampClick(stampData: StampData)

        /** The form the shared click dispatcher calls. */
        fun onClickStamp(stampData: StampData) = onStampClick(stampData)
    }
}
