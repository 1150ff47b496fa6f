/*
 * Suspending lambda whose only action is calling OmniLoginHelper.logout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper

internal val logoutOmni: suspend () -> Unit = {
    OmniLoginHelper.logout()
}
