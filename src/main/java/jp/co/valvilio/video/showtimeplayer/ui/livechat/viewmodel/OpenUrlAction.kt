package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import android.content.Context

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.browser.selectDefaultBrowser
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenUrlWithBrowsers

/**
 * Action class to open a specified URL in a web browser.
 *
 * Checks if a default browser is available:
 * - If a browser is found, emits [OpenUrlWithBrowsers] to signal opening the URL.
 * - Otherwise, emits [LiveChatOneTimeEvent.ShowErrorDialog] with [DialogCode.CODE_104] 
 *   to notify the user no browser is available.
 */
private class OpenUrlAction(
    private val context: Context,
    private val url: String,
    private val viewModel: LiveChatViewModel) : () -> Unit {

    /**
     * The browser check uses the context's package manager at call time, so the result reflects
     * the browsers installed at that moment.
     */
    override fun invoke() {
        val packageManager = context.packageManager
        val currentBrowser = selectDefaultBrowser(packageManager)
        // A URL is posted only when a default browser is found; otherwise the user gets the
        // CODE_104 dialog and the URL is not posted.
        if (currentBrowser != null) {
            CommonEventObserver.postEvent(
                OpenUrlWithBrowsers(
                    url,
                    false
                )
            )
        } else {
            // The error goes through the view model's one-time event, not the common observer used
            // for the success path.
            viewModel.mutableOneTimeEvent.postValue(
                LiveChatOneTimeEvent.ShowErrorDialog(
                    DialogCode.CODE_104
                )
            )
        }
    }
}
