/*
 * Shows a notice dialog with a labelled title, a message, an optional detail button and an OK
 * button. The companion's show checks canShow and puts the texts in the arguments. It also keeps
 * the dismiss callback and the fragment manager in plain fields, then calls showDialog.
 * onCreateDialog reads the arguments back and hides each part whose text is null or empty. The
 * callback and manager are not in the arguments, so a fragment the system recreates from its saved
 * state has neither.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.ui.click.MixedClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveNormalNoticeDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerEventClickListener
import jp.co.valvilio.video.showtimeplayer.ui.dialog.BaseDialogFragment
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.toPixelSize

class NewLiveNormalNoticeDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Tag used when the fragment is shown, also returned by getDialogTag.
         */
        private const val TAG = "NewLiveNormalNoticeDialogFragment"

        private const val BUNDLE_KEY_LABEL = "label"

        private const val BUNDLE_KEY_TITLE = "title"
        private const val BUNDLE_KEY_LABEL_COLOR = "labelColor"
        private const val BUNDLE_KEY_MESSAGE = "message"
        private const val BUNDLE_KEY_CONTENT_TITLE = "content_title"
        private const val BUNDLE_KEY_CONTENT_ID = "content_id"
        private const val BUNDLE_KEY_URL = "url"

        /**
         * Passed through toPixelSize before being given as the label's text size.
         */
        private const val LABEL_TEXT_SIZE = 10

        /**
         * @return Dialog fragment tag
         */
        @JvmStatic
        fun getDialogTag(): String = TAG

        /**
         * set dialog fragment manager
         *
         * @param fragmentManager
         */
        @JvmStatic
        fun setFragmentManager(
            fragment: NewLiveNormalNoticeDialogFragment,
            fragmentManager: FragmentManager
        ) {
            // Kept only in a field; showDialog does nothing until this has been set.
            fragment.mFragmentManager = fragmentManager
        }

        /**
         * Shows a notice with its texts kept in the arguments; while the screen can't show a
         * dialog (canShow false) nothing is shown. onDismiss runs when the dialog closes.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            label: String,
            title: String,
            message: String,
            url: String,
            @ColorRes labelColor: Int,
            canShow: Boolean,
            contentTitle: String,
            contentId: String,
            onDismiss: () -> Unit
        ) {
            // When canShow is false, neither a fragment nor its arguments is created, and
            // onDismiss never runs.
            if (!canShow) return
            NewLiveNormalNoticeDialogFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putString(BUNDLE_KEY_LABEL, label)
                    putString(BUNDLE_KEY_TITLE, title)
                    // A color resource id, not a color value; onCreateDialog resolves it with
                    // getColor.
                    putInt(BUNDLE_KEY_LABEL_COLOR, labelColor)
                    putString(BUNDLE_KEY_MESSAGE, message)
                    putString(BUNDLE_KEY_CONTENT_TITLE, contentTitle)
                    putString(BUNDLE_KEY_CONTENT_ID, contentId)
                    putString(BUNDLE_KEY_URL, url)
                }
                // Held only in memory; onDismiss invokes it each time the dialog closes.
                fragment.dismissListener = onDismiss
                setFragmentManager(fragment, fragmentManager)
                // Must come after setFragmentManager, because showDialog needs that manager.
                fragment.showDialog()
            }
        }
    }

    /**
     * Set only through setFragmentManager.
     */
    private var mFragmentManager: FragmentManager? = null
    private var dismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base class handles the dismissal; nothing happens when no callback was
        // set.
        dismissListener?.invoke()
    }

    /**
     * show the dialog fragment
     */
    fun showDialog() {
        // With no manager set, the call returns quietly and no dialog is shown.
        mFragmentManager?.let { fragmentManager ->
            show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is always returned; if context is null, the dialog is created without the
        // custom view.
        val builder = AlertDialog.Builder(requireActivity())
        context?.also {
            // Inflated without a parent because the AlertDialog hosts the root through setView.
            val dialogBinding: FragmentNewLiveNormalNoticeDialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireActivity()),
                R.layout.fragment_new_live_normal_notice_dialog, null, false
            )
            val label = arguments?.getString(BUNDLE_KEY_LABEL)
            val title = arguments?.getString(BUNDLE_KEY_TITLE)
            // The yellow fallback is used only when the arguments themselves are null.
            val labelColor = arguments?.getInt(BUNDLE_KEY_LABEL_COLOR)
                ?: R.color.new_live_normal_notice_dialog_label_bg_yellow
            val contentTitle: String = arguments?.getString(BUNDLE_KEY_CONTENT_TITLE) ?: ""
            // The content title and id default to empty strings and go to the detail button's
            // listener.
            val contentId: String = arguments?.getString(BUNDLE_KEY_CONTENT_ID) ?: ""

            dialogBinding.let {
                // Dialog title
                it.dialogTitle.apply {
                    // The title row is hidden when the title is null or empty, even if a label is
                    // set.
                    visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
                    // The label is drawn as a rounded span next to the title, with labelColor as
                    // its background and the label text color as its text. If the context is gone,
                    // white and black are used instead.
                    text = StringUtils.buildRoundedSpannable(
                        label,
                        title,
                        context?.getColor(labelColor) ?: Color.WHITE,
                        context?.getColor(R.color.new_live_normal_notice_dialog_label_text)
                            ?: Color.BLACK,
                        LABEL_TEXT_SIZE.toPixelSize()
                    )
                }
                // Dialog message
                val message = arguments?.getString(BUNDLE_KEY_MESSAGE)
                it.dialogMessage.apply {
                    // The message is hidden when it is null or empty.
                    visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
                    text = message
                }
                // Dialog Detail button
                val url = arguments?.getString(BUNDLE_KEY_URL)
                // The detail button is shown only for a non-empty url, but its listener is
                // attached in every case.
                val visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
                it.dialogDetailButton.apply {
                    setVisibility(visibility)
                    setOnClickListener(PlayerEventClickListener(url, contentTitle, contentId))
                }
                // Dialog OK button
                it.dialogPositiveButton.setOnClickListener(MixedClickDispatcher(this))
            }
            // The inflated root becomes the dialog's content, replacing any default title or
            // message.
            builder.setView(dialogBinding.root)
        }
        return builder.create()
    }
}
