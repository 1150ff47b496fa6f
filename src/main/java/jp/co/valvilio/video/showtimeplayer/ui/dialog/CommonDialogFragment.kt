/*
 * Shows one app-wide alert dialog whose content is a custom data-binding layout, filled from an
 * arguments bundle holding a title, a message, button text ids and an optional code. The
 * companion's entry points work out the texts, either passed in directly or taken from a
 * DialogCode, and all of them end in createDialogFragment. That method dismisses any dialog
 * already under the shared tag, builds the bundle, and stores the listener, fragment manager and
 * movement method on the new instance. The returned fragment is not shown yet: showDialog adds it
 * under the tag, and onCreateDialog then reads the bundle. A button press calls the listener and
 * then dismisses, so onDismiss follows every press, as it also follows a cancel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.DialogCommonBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

class CommonDialogFragment : BaseDialogFragment() {

    /**
     * Nullable, so every view access below goes through a safe call; it is assigned in
     * onCreateDialog.
     */
    private var binding by autoCleared<DialogCommonBinding?>()

    /**
     * These three fields are set only by createDialogFragment and live on the instance, unlike the
     * texts, which are kept in the arguments bundle.
     */
    private var actionListener: CommonDialogActionListener? = null
    private var mFragmentManager: FragmentManager? = null
    private var mMessageMovementMethod: MovementMethod? = null

    /**
     * Reached only when the dialog can be cancelled, which createDialogFragment sets from its
     * cancelable flag; DialogFragment then also calls onDismiss, so the listener hears onCancelled
     * and then onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        actionListener?.onCancelled()
    }

    /**
     * Calls the negative callback before dismiss(), so the listener sees onNegativeClick and then
     * onDismiss; the view argument is not used.
     */
    fun onNegativeButtonClick(view: View?) {
        actionListener?.onNegativeClick()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().let { LayoutInflater.from(it) }
        // Inflated with no parent because the view becomes the whole dialog content; the builder
        // gets no title or buttons of its own.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_common, null, false
        )
        // Each part is made visible only when its argument exists; a missing key leaves the view
        // as the layout inflated it.
        arguments?.run {
            getString(BUNDLE_KEY_TITLE)?.apply {
                binding?.commonDialogTitle?.visibility = View.VISIBLE
                binding?.commonDialogTitle?.text = this
            }
        }
        arguments?.run {
            getCharSequence(BUNDLE_KEY_MESSAGE)?.apply {
                binding?.commonDialogMessage?.visibility = View.VISIBLE
                binding?.commonDialogMessage?.text = this
                // Comes from the instance field, so it is present only when createDialogFragment
                // was given a movementMethod.
                binding?.commonDialogMessage?.movementMethod = mMessageMovementMethod
                // append the dialog code to the end of the message
                arguments?.getString(BUNDLE_KEY_CODE)?.let {
                    // '$' matches the end of the text, so the code string formatted by dialog_code
                    // is appended to the message, e.g. with message "Load failed" and code 101,
                    // "Load failed" is followed by dialog_code formatted with "101"; the result is
                    // a plain String and replaces the text set above.
                    binding?.commonDialogMessage?.text =
                        this.replace("$".toRegex(), getString(R.string.dialog_code, it))
                }
            }
        }
        arguments?.run {
            // getInt returns 0 for a missing key, and 0 is never a valid resource id, so 0 means
            // no positive button; createDialogFragment writes the key only for a non-null id.
            val positiveResId = getInt(BUNDLE_KEY_POSITIVE_BUTTON)
            if (positiveResId != 0) {
                binding?.commonDialogPositive?.visibility = View.VISIBLE
                binding?.commonDialogPositive?.text = getString(positiveResId)
                // The listener runs first and dismiss comes second, which then triggers onDismiss.
                binding?.commonDialogPositive?.setOnClickListener {
                    actionListener?.onPositiveClick()
                    dismiss()
                }
            }
        }
        arguments?.run {
            // The same 0 rule as for the positive button applies here.
            val negativeResId = getInt(BUNDLE_KEY_NEGATIVE_BUTTON)
            if (negativeResId != 0) {
                binding?.commonDialogNegative?.visibility = View.VISIBLE
                binding?.commonDialogNegative?.text = getString(negativeResId)
                binding?.commonDialogNegative?.setOnClickListener { onNegativeButtonClick(it) }
            }
        }
        builder.setView(binding?.root)
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionListener?.onDismiss()
    }

    /**
     * Callbacks a caller receives: one per button press, onCancelled on a cancel, onDismiss after
     * any close, and onShowDenied only when createDialogFragment is called with showButton false.
     */
    interface CommonDialogActionListener {
        fun onPositiveClick()
        fun onNegativeClick()
        fun onShowDenied()
        fun onCancelled()
        fun onDismiss()
    }

    companion object {
        /**
         * Keys of the arguments bundle, written by createDialogFragment and read in
         * onCreateDialog; both sides must use the same constants.
         */
        private const val BUNDLE_KEY_TITLE = "title"
        private const val BUNDLE_KEY_MESSAGE = "message"
        private const val BUNDLE_KEY_POSITIVE_BUTTON = "positive"
        private const val BUNDLE_KEY_NEGATIVE_BUTTON = "negative"
        private const val BUNDLE_KEY_CODE = "code"
        /**
         * One tag is shared by every instance, so findFragmentByTag finds whichever dialog
         * showDialog added last.
         */
        private val TAG: String = CommonDialogFragment::class.java.simpleName

        /**
         * Turns string ids into text through the application context; a null title or message id
         * stays null and hides that view, while a null button id falls back to the code's own
         * button id.
         */
        internal fun createFromResources(
            fragmentManager: FragmentManager?,
            @StringRes titleId: Int?,
            @StringRes messageId: Int?,
            @StringRes positiveButtonId: Int?,
            @StringRes negativeButtonId: Int?,
            showButton: Boolean,
            cancelable: Boolean,
            code: DialogCode,
            listener: CommonDialogActionListener?
        ): CommonDialogFragment? {
            val title = titleId?.let { RTVApplication.application.getString(it) }
            val message = messageId?.let { RTVApplication.application.getString(it) }
            val positiveButton = positiveButtonId ?: code.positiveButtonId
            val negativeButton = negativeButtonId ?: code.negativeButtonId
            return createDialogFragment(
                fragmentManager = fragmentManager,
                title = title,
                message = message,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                showButton = showButton,
                cancelable = cancelable,
                code = code,
                listener = listener,
            )
        }

        /**
         * The code's own dialog, kept by the caller. This dialog keeps no state across a rotation
         * or a new instance, so the two flags ask for nothing more here.
         */
        internal fun createFromResources(
            fragmentManager: FragmentManager?,
            removeOnOrientation: Boolean,
            removeOnNewInstance: Boolean,
            code: DialogCode,
            actionListener: CommonDialogActionListener?,
        ): CommonDialogFragment? = createFromResources(
            fragmentManager, code.titleId, code.messageId, code.positiveButtonId,
            code.negativeButtonId, showButton = true, cancelable = false, code = code,
            listener = actionListener,
        )

        /**
         * Returns null without showing anything when showButton is false, after telling the
         * listener through onShowDenied, or when there is no fragment manager; otherwise it
         * returns an unshown fragment that the caller must show with showDialog.
         */
        fun createDialogFragment(
            fragmentManager: FragmentManager?,
            title: String? = null,
            message: CharSequence? = null,
            positiveButton: Int? = null,
            negativeButton: Int? = null,
            showButton: Boolean = true,
            cancelable: Boolean = false,
            code: DialogCode? = null,
            listener: CommonDialogActionListener? = null,
            movementMethod: MovementMethod? = null

        ): CommonDialogFragment? {
            if (!showButton) {
                listener?.onShowDenied()
                return null
            }
            // This is checked after showButton, so a null manager does not lead to an onShowDenied
            // call.
            fragmentManager ?: return null
            //close if exist
            fragmentManager.findFragmentByTag(TAG)
                ?.let { (it as CommonDialogFragment).dismissAllowingStateLoss() }
            //create new
            val dialogFragment = CommonDialogFragment()
            // Only non-null values go into the bundle, which lets onCreateDialog treat a missing
            // key as a hidden view; the code is stored as the string of its code value.
            val bundle = Bundle()
            title?.let { bundle.putString(BUNDLE_KEY_TITLE, title) }
            message?.let { bundle.putCharSequence(BUNDLE_KEY_MESSAGE, message) }
            positiveButton?.let { bundle.putInt(BUNDLE_KEY_POSITIVE_BUTTON, it) }
            negativeButton?.let { bundle.putInt(BUNDLE_KEY_NEGATIVE_BUTTON, it) }
            code?.let { bundle.putString(BUNDLE_KEY_CODE, it.code.toString()) }
            dialogFragment.arguments = bundle
            dialogFragment.actionListener = listener
            // Decides whether onCancel can be reached at all.
            dialogFragment.isCancelable = cancelable
            dialogFragment.mFragmentManager = fragmentManager
            dialogFragment.mMessageMovementMethod = movementMethod
            return dialogFragment
        }

        /**
         * Passes no listener, so a button press only closes the dialog; the texts and buttons all
         * come from the code.
         */
        fun showDialogByCode(
            fragmentManager: FragmentManager?,
            showButton: Boolean = true,
            cancelable: Boolean = false,
            code: DialogCode
        ) {
            createFromResources(
                fragmentManager = fragmentManager,
                titleId = code.titleId,
                messageId = code.messageId,
                positiveButtonId = code.positiveButtonId,
                negativeButtonId = code.negativeButtonId,
                showButton = showButton,
                cancelable = cancelable,
                code = code,
                listener = null
            )?.showDialog()
        }

        /**
         * Like showDialogByCode but with the listener passed through; a null result from
         * createFromResources means nothing is shown.
         */
        fun showDialogWithListener(
            fragmentManager: FragmentManager?,
            showButton: Boolean = true,
            cancelable: Boolean = false,
            code: DialogCode,
            listener: CommonDialogActionListener? = null
        ) {
            createFromResources(
                fragmentManager = fragmentManager,
                titleId = code.titleId,
                messageId = code.messageId,
                positiveButtonId = code.positiveButtonId,
                negativeButtonId = code.negativeButtonId,
                showButton = showButton,
                cancelable = cancelable,
                code = code,
                listener = listener
            )?.showDialog()
        }

        fun showWithDefaults(
            fragmentManager: FragmentManager?,
            title: String? = null,
            message: CharSequence? = null,
            positiveButton: Int? = null,
            negativeButton: Int? = null,
            showButton: Boolean = true,
            cancelable: Boolean = false,
            code: DialogCode? = null,
            listener: CommonDialogActionListener? = null,
            movementMethod: MovementMethod? = null
        ) {
            // Each part falls back to the code on its own: with title "A" and a code, the title is
            // "A" while the message and buttons come from the code; with no code, any part not
            // given stays hidden.
            val dialogTitle = title
                ?: code?.titleId?.let { RTVApplication.application.getString(it) }
            val dialogMessage = message
                ?: code?.messageId?.let { RTVApplication.application.getString(it) }
            val dialogPositiveButton = positiveButton ?: code?.positiveButtonId
            val dialogNegativeButton = negativeButton ?: code?.negativeButtonId
            createDialogFragment(
                fragmentManager = fragmentManager,
                title = dialogTitle,
                message = dialogMessage,
                positiveButton = dialogPositiveButton,
                negativeButton = dialogNegativeButton,
                showButton = showButton,
                cancelable = cancelable,
                code = code,
                listener = listener,
                movementMethod = movementMethod
            )?.showDialog()
        }

        // The forms in which the screens ask for the code dialogs; all end in createFromResources.
        /**
         * The texts always come from the code, so [isResourceOverride] changes nothing.
         */
        fun showDialogByCode(
            fragmentManager: FragmentManager?,
            isResourceOverride: Boolean = false,
            dialogCode: DialogCode,
        ) = showDialogByCode(fragmentManager, code = dialogCode)

        fun showDialogWithListener(
            fragmentManager: FragmentManager?,
            isResourceOverride: Boolean = false,
            dialogCode: DialogCode,
            listener: CommonDialogActionListener?,
        ) = showDialogWithListener(fragmentManager, code = dialogCode, listener = listener)

        /**
         * [listener] runs when the positive button is pressed.
         */
        fun showDialogWithListener(
            fragmentManager: FragmentManager?,
            isResourceOverride: Boolean = false,
            dialogCode: DialogCode,
            listener: () -> Unit,
        ) = showDialogWithListener(fragmentManager, code = dialogCode, listener = PositiveActionListener(listener))

        /**
         * Wraps the lambda so that it runs only on a positive press; showButton and cancelable are
         * passed on unchanged.
         */
        fun showDialogWithListener(
            fragmentManager: FragmentManager?,
            showButton: Boolean = true,
            cancelable: Boolean = false,
            code: DialogCode,
            listener: () -> Unit,
        ) = showDialogWithListener(fragmentManager, showButton, cancelable, code, PositiveActionListener(listener))

        /**
         * Resolves to the CommonDialogActionListener overload, so showButton is true and the
         * dialog cannot be cancelled.
         */
        fun showDialogWithListener(
            fragmentManager: FragmentManager?,
            dialogCode: DialogCode,
            adapter: CommonDialogActionListener?,
        ) = showDialogWithListener(fragmentManager, code = dialogCode, listener = adapter)

        /**
         * The listener defaults to null, in which case a press only closes the dialog.
         */
        fun showDialog(
            fragmentManager: FragmentManager?,
            dialogCode: DialogCode,
            listener: CommonDialogActionListener? = null,
        ) = showDialogWithListener(fragmentManager, code = dialogCode, listener = listener)

        /**
         * Behaves the same as showDialog with a listener; the code decides which buttons appear.
         */
        fun showConfirmDialog(
            fragmentManager: FragmentManager?,
            dialogCode: DialogCode,
            listener: CommonDialogActionListener?,
        ) = showDialogWithListener(fragmentManager, code = dialogCode, listener = listener)

        /**
         * A question with its own texts; [onPositiveClick] hears every answer.
         */
        fun showConfirmDialog(
            fragmentManager: FragmentManager?,
            title: String?,
            message: CharSequence?,
            negativeButton: Int,
            positiveButton: Int,
            onPositiveClick: CommonDialogActionListener?,
        ) = createDialogFragment(
            fragmentManager,
            title = title,
            message = message,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            listener = onPositiveClick,
        )?.showDialog()

        /**
         * Goes through showWithDefaults with no overrides, so every text and button is taken from
         * the code.
         */
        fun showDialogWithListenerAndDefaults(
            fragmentManager: FragmentManager?,
            dialogCode: DialogCode,
            listener: CommonDialogActionListener?,
        ) = showWithDefaults(fragmentManager, code = dialogCode, listener = listener)

        /**
         * Shows the code's dialog without a listener.
         */
        fun showDialogByCodeWithDefaults(
            fragmentManager: FragmentManager?,
            errorCode: DialogCode,
        ) = showWithDefaults(fragmentManager, code = errorCode)

        /**
         * A message with one button, for example information that does not fit on the screen.
         */
        fun showMessageDialog(
            fragmentManager: FragmentManager?,
            title: String?,
            message: CharSequence?,
            positiveButton: Int?,
            negativeButton: Int? = null,
            dialogCode: DialogCode? = null,
        ) = createDialogFragment(
            fragmentManager,
            title = title,
            message = message,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            code = dialogCode,
        )?.showDialog()

        /**
         * Only a positive press runs positiveAction; a negative press, if the code defines that
         * button, only closes the dialog, and a null action leaves the positive press only closing
         * it too.
         */
        fun showSystemMaintenanceAlert(fragmentManager: FragmentManager?, positiveAction: (() -> Unit)?) =
            showDialogWithListener(
                fragmentManager,
                code = DialogCode.CODE_101,
                listener = SystemMaintenanceAlertActionListener(positiveAction),
            )

        /**
         * Same pattern as the maintenance alert, with its own code and listener type.
         */
        fun showForceUpdateApp(fragmentManager: FragmentManager?, positiveAction: (() -> Unit)?) =
            showDialogWithListener(
                fragmentManager,
                code = DialogCode.CODE_102,
                listener = ForceUpdateAppActionListener(positiveAction),
            )

        /**
         * Same pattern again, here with CODE_104 and a listener that runs positiveAction on the
         * positive press.
         */
        fun showNotHasBrowserApp(fragmentManager: FragmentManager?, positiveAction: (() -> Unit)?) =
            showDialogWithListener(
                fragmentManager,
                code = DialogCode.CODE_104,
                listener = NotHasBrowserAppActionListener(positiveAction),
            )

        /**
         * Asks to turn on the automatic date and time, which the app needs to judge playback
         * periods.
         */
        fun showNotSettingAutoTimeAlert(
            fragmentManager: FragmentManager?,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?,
        ) = createDialogFragment(
            fragmentManager,
            title = RTVApplication.application.getString(R.string.dialog_auto_time_title),
            message = RTVApplication.application.getString(R.string.dialog_auto_time_message),
            positiveButton = R.string.dialog_auto_time_settings,
            negativeButton = R.string.dialog_code_button_cancel,
            listener = NotSettingAutoTimeAlertActionListener(positiveAction, negativeAction),
        )?.showDialog()

        /**
         * Asks before [url] is opened in the browser.
         */
        fun createNotifyBrowserDialog(
            fragmentManager: FragmentManager?,
            url: String,
            positiveAction: (() -> Unit)?,
        ) = createDialogFragment(
            fragmentManager,
            title = RTVApplication.application.getString(R.string.dialog_notify_browser_title),
            message = RTVApplication.application.getString(R.string.dialog_notify_browser_message, url),
            positiveButton = R.string.dialog_code_button_ok,
            negativeButton = R.string.dialog_code_button_cancel,
            listener = NotHasBrowserAppActionListener(positiveAction),
        )
    }

    /**
     * Runs the action on the positive button only.
     */
    private class PositiveActionListener(private val action: () -> Unit) : CommonDialogActionListener {
        override fun onPositiveClick() = action()
        override fun onNegativeClick() {}
        override fun onShowDenied() {}
        override fun onCancelled() {}
        override fun onDismiss() {}
    }

    /**
     * True when any fragment sits under the shared tag in the stored manager, not only this
     * instance; false when this instance never received a manager from createDialogFragment.
     */
    val isDialogShowing
        get() = mFragmentManager?.findFragmentByTag(TAG) != null

    fun showDialog() {
        // Adds the fragment under the shared tag; does nothing for an instance without a stored
        // manager, such as one built directly with its constructor.
        mFragmentManager?.also { show(it, TAG) }
    }

}
