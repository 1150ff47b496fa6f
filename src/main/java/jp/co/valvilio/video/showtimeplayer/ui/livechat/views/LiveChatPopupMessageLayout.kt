package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatPopupMessageBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.MutableLinkMovementMethod

class LiveChatPopupMessageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val binding = LiveChatPopupMessageBinding.inflate(LayoutInflater.from(context), this, false)

    /** Handler holding the pending auto-hide, if any */
    private var autoHideHandler: Handler? = null
    /**
     * Runs on the main looper; hide() clears the text and the GONE state together.
     */
    private val autoHideRun = Runnable {
        cancelAutoHide()
        hide()
    }

    /** Initialize the view for use */
    fun bind(model: LiveChatViewModel?) {
        // clickable links
        binding.popupMessage.movementMethod = MutableLinkMovementMethod().apply {
            listener = object : MutableLinkMovementMethod.OnUrlClickListener {
                override fun onUrlClick(view: TextView?, url: String) {
                    // With a null model, link taps do nothing.
                    model?.onClickUrl(context, url)
                }
            }
        }

        binding.popupCloseButton.setOnClickListener(DialogClickListener2(this))
        // Starts hidden until show() is given a non-empty message.
        visibility = View.GONE

        addView(binding.root)
    }

    /** Hide the popup immediately and clear the text */
    fun hide() {
        cancelAutoHide()
        binding.popupMessage.text = ""
        visibility = View.GONE
    }

    /** Show the popup with the given message.
     * > message: contains the message to show. An empty message has the same effect as calling
     *            hide() immediately.
     * > systemExtra: if true, a close button is displayed and the popup is hidden automatically
     *                after AUTO_HIDE_TIME seconds. If false, the close button is hidden and the
     *                popup stays open.
     */
    fun show(message: String, systemExtra: Boolean) {
        // empty message = same as calling hide() immediately
        if (message.isEmpty()) {
            // Also cancels any pending auto-hide, so an empty message never leaves a timer behind.
            hide()
            return
        }

        // cancel any existing popup auto-hide
        cancelAutoHide()

        // set up the popup auto-hide if needed
        if (systemExtra) {
            // A fresh Handler replaces the old one each time, so only the latest message's
            // five-second timer survives.
            cancelAutoHide()

            autoHideHandler = Handler(Looper.getMainLooper())
            // 5 seconds becomes 5000 ms.
            autoHideHandler?.postDelayed(autoHideRun, TimeUnit.SECONDS.toMillis(AUTO_HIDE_TIME))
        }

        // The legacy mode argument exists only from API 24 (N); older devices use the one-argument
        // form.
        val finalText = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            Html.fromHtml(message)
        } else {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        }
        binding.popupMessage.text = finalText
        // the close button is only shown together with the auto-hide
        binding.popupCloseButton.visibility = if (systemExtra) View.VISIBLE else View.GONE
        // finally, show the popup
        visibility = View.VISIBLE
    }

    /** Helper function to cancel a pending auto-hide operation */
    fun cancelAutoHide() {
        // Clearing the reference makes repeated calls harmless.
        autoHideHandler?.removeCallbacks(autoHideRun)
        autoHideHandler = null
    }

    companion object {
        // how long to leave the popup open, in seconds
        private const val AUTO_HIDE_TIME = 5L
    }
}
