/*
 * Singleton click action that posts a ShowNotifyBrowser event with a fixed notice address and
 * false to CommonEventObserver; it takes no input and keeps no state.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/* should only have one instance */
internal object OnClickViewUnextEndDateInfoDetailAction : () -> Unit {
    override
    fun invoke() {
        CommonEventObserver.post(
            ShowNotifyBrowser(
                "https://tv.video-service.example/static/info/20220831/",
                false
            ))
    }
}
