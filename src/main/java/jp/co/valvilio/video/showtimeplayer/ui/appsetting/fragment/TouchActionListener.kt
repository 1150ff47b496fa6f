/*
 * Touch listener for the push switch that marks its next checked change as a user toggle.
 * Returning false lets the switch still toggle normally.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

import android.view.MotionEvent
import android.view.View

class TouchActionListener(fragment:AppSettingsFragment) : View.OnTouchListener {
    private var caller:AppSettingsFragment? = fragment
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ):Boolean {
        caller?.onPushSwitchTouched(this.caller as AppSettingsFragment, v, event)
        return false
    }
}
