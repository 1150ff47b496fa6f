/*
 * Click action that posts a ShowNotifyBrowser event for the url given at construction, passing
 * only the url, unlike the fixed-address action that also passes false.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

internal class OnClickViewUrgentNoticeAction(private val url: String) : () -> Unit {
    override
    fun invoke() {
        CommonEventObserver.post(
            ShowNotifyBrowser(
                url
            ))
    }
}
