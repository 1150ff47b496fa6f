/*
 * Shows the adult-content confirmation dialog over a player fragment and persists the user's
 * answer. If the fragment is neither resumed nor in picture-in-picture, it stops playback instead.
 * Otherwise invoke builds an AdultConfirmListener, dismisses any dialog already under the dialog's
 * tag, mutes the player and shows a new dialog. The companion's saveAdultSettings is what that
 * listener calls on confirm or cancel to write both preference flags.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AdultConfirmDialogFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode

internal class AdultConfirmAction(
    private val fragment: BasePlayerViewFragment
) : () -> Unit? {

    override fun invoke(): Unit? {
        // Without a context nothing is shown or stopped, and null is returned.
        fragment.context ?: return null
        val fragmentManager = fragment.childFragmentManager
        // Example: a paused fragment outside picture-in-picture gives true, so playback stops; a
        // paused fragment in picture-in-picture still gets the dialog.
        val shouldCloseImmediately =
            fragment.isResumed.not() && fragment.isInPictureInPictureMode.not()
        val callback = AdultConfirmListener(fragment)
        val createdDialog = if (shouldCloseImmediately) {
            callback.onDialogClosed()
            null
        } else {
            fragmentManager?.let { manager ->
                manager.findFragmentByTag(AdultConfirmDialogFragment.getTag())
                    ?.let { existing ->
                        (existing as AdultConfirmDialogFragment).dismissAllowingStateLoss()
                    }
                AdultConfirmDialogFragment().also {
                    with(AdultConfirmDialogFragment) {
                        it.setFragmentManager(manager)
                        it.setActionListener(callback)
                    }
                }
            }
        }
        // Unit is returned only when a dialog was shown; the immediate-close path and a null
        // manager both give null, without muting.
        return createdDialog?.let {
            fragment.onMuteChanged(true)
            it.showWithManager()
            Unit
        }
    }

    companion object {
        /**
         * adultDisplayedDialog stores the inverse, so a remembered choice records false.
         */
        fun saveAdultSettings(isAdultConfirmed: Boolean, isRemembered: Boolean) {
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).adultDisplayed =
                isAdultConfirmed
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).adultDisplayedDialog =
                isRemembered.not()
        }
    }
}
