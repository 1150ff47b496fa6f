/*
 * Drives the delete-account screen. It checks content time on request and handles three button
 * taps, each passed through EventThrottleUtils.throttle with the GLOBAL tag and CLICK_TIME_DELAY.
 * Taps made while offline go to showErrorDialog with OfflineError. Screen-specific outcomes, a
 * confirm prompt or an error dialog with DialogCode.CODE_104, are posted to _oneTimeEvent and read
 * by the view through oneTimeEvent. The go-to-delete tap may also start deletePairing in
 * viewModelScope before the account URL is opened.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.browser.selectDefaultBrowser
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenUrlWithBrowsers
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import kotlinx.coroutines.launch

/**
 * View model for the delete account screen
 */
class DeleteAccountViewModel(
    private val activateUseCase: IActivateUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    /**
     * Written only with postValue, which may be called off the main thread; the view observes the
     * asLiveEvent wrapper exposed below, not this field.
     */
    private val _oneTimeEvent = MutableLiveData<DeleteAccountOneTimeEvent>()
    val oneTimeEvent: LiveData<DeleteAccountOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * Of the three outcomes passed to getContentTime, only system maintenance leads to visible
     * behaviour here: it shows a SystemMaintenance error dialog.
     */
    fun fetchContentTime() {
        this.getContentTime(
            onNeedUpdateCallback = {

            },
            onFinishedCallback = { _, _ ->

            },
            onSystemMaintenance = {
                showErrorDialog(SystemMaintenance())
            }
        )
    }

    /**
     * Opens the FAQ page without the connectivity check the other two handlers make, and with
     * openAutoLoginBrowser set to false.
     */
    fun onClickDeleteAccountFaq() = EventThrottleUtils.throttle(
        EventThrottleTag.GLOBAL, CLICK_TIME_DELAY, action =  {
            CommonEventObserver.post(
                ShowNotifyBrowser(
                    FAQ_URL_DELETE_ACCOUNT,
                    openAutoLoginBrowser = false
                )
            )
        }
    )

    /**
     * The checks run in this order: when offline it shows OfflineError; when online with no
     * default browser it posts CODE_104 to the view; otherwise it unpairs if a token and ID are
     * stored, then opens DELETE_ACCOUNT_URL.
     */
    fun onClickGoToDeleteAccount(context: Context) = EventThrottleUtils.throttle(
        EventThrottleTag.GLOBAL, CLICK_TIME_DELAY, action =  {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                // A null result means no default browser could be picked; the account page is then
                // not opened and no unpairing is attempted.
                if (selectDefaultBrowser(context.packageManager) != null) {
                    // Unlink the device
                    if (RTVUtils.hasStoredTokenAndId()) {
                        // The pairing deletion is launched and its result is not awaited, so the
                        // browser event below is posted straight away, whether or not unlinking
                        // has finished.
                        viewModelScope.launch {
                            activateUseCase.deletePairing().let { result ->
                                if (result is TaskResult.Success) {
                                } else if (result is TaskResult.Failure) {
                                }
                            }
                        }
                    }

                    // Go to delete account page
                    CommonEventObserver.post(
                        OpenUrlWithBrowsers(
                            url = DELETE_ACCOUNT_URL,
                            isBrowserChooser = false
                        )
                    )
                } else {
                    _oneTimeEvent.postValue(
                        DeleteAccountOneTimeEvent.ShowErrorDialog(
                            dialogCode = DialogCode.CODE_104
                        )
                    )
                }
            }
        })

    /**
     * Online taps only ask the view to show a confirmation; this handler itself neither unpairs
     * nor opens a browser.
     */
    fun onClickShowConfirmDeleteAccount() = EventThrottleUtils.throttle(
        EventThrottleTag.GLOBAL, CLICK_TIME_DELAY, action =  {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                _oneTimeEvent
                    .postValue(DeleteAccountOneTimeEvent.ShowConfirmDeleteAccount)
            }
        }
    )

    companion object {
        const val FAQ_URL_DELETE_ACCOUNT =
            "https://faq.tv-service.example/detail/000001906"
        const val DELETE_ACCOUNT_URL =
            "https://member.account.example/rms/nid/logindelete"

        const val DEFAULT_INDEX = 0
    }
}
