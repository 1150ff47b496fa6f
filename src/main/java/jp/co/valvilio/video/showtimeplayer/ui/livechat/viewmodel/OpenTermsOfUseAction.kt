package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/**
 * Action to open the terms of use page.
 *
 * Emits a [ShowNotifyBrowser] event via [CommonEventObserver] to open
 * the terms of use URL.
 */
private object OpenTermsOfUseAction : () -> Unit {

    /**
     * The URL is fixed; the false flag is passed unchanged to ShowNotifyBrowser.
     */
    override fun invoke() {
        CommonEventObserver.postEvent(
            ShowNotifyBrowser(
                "https://tv.example/static/review/",
                false
            )
        )
    }
}
