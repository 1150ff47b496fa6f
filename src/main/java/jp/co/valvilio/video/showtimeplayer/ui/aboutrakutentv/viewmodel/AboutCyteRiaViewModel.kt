/*
 * Turns taps on the about screen into either a one-time event for the hosting view or an app-wide
 * browser or error event. Every click handler wraps its work in
 * EventThrottleUtils.requestOnceByTag with the GLOBAL tag and CLICK_TIME_DELAY, so one shared gate
 * governs all of them. Screen-local actions go through _oneTimeEvent, which is exposed as
 * oneTimeEvent via asLiveEvent. Web pages are posted to CommonEventObserver as ShowNotifyBrowser.
 * Error dialogs and the content-time fetch come from BaseViewModel, which also receives the use
 * case.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

class AboutCyteRiaViewModel(
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {
    /**
     * Written only with postValue, so a value set off the main thread is delivered later, and two
     * posts made before the main thread runs leave only the last one.
     */
    private val _oneTimeEvent = MutableLiveData<AboutCyteRiaOneTimeEvent>()
    val oneTimeEvent: LiveData<AboutCyteRiaOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    fun onClickOpenSourceLicense() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            _oneTimeEvent.postValue(AboutCyteRiaOneTimeEvent.ShowOpenSourceLicense)
        }
    }

    fun onClickPrivacyPolicy() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            // Unlike the terms and company-profile handlers, this passes an explicit false as the
            // second ShowNotifyBrowser argument instead of relying on its default.
            CommonEventObserver.postEvent(
                ShowNotifyBrowser(
                    "https://privacy.example/app/",
                    false
                )
            )
        }
    }

    fun onClickTermsOfUse() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            CommonEventObserver.postEvent(
                ShowNotifyBrowser(Const.URL_TERMS_OF_SERVICE)
            )
        }
    }

    /**
     * Delegates to BaseViewModel.getContentTime but ignores both the need-update signal and the
     * finished result; only a maintenance response has an effect here, raising a SystemMaintenance
     * error dialog.
     */
    fun fetchContentTime () {
        getContentTime(
            onNeedUpdateCallback = {},
            onFinishedCallback = { _: ContentTimeResult?, _: Boolean -> },
            onSystemMaintenance = {
                showErrorDialog(SystemMaintenance())
            })
    }

    fun onClickCompanyProfile() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            CommonEventObserver.postEvent(
                ShowNotifyBrowser(Const.URL_COMPANY_PROFILE)
            )
        }
    }

    fun onClickDeleteAccount() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            // Connectivity is read when the throttled block runs; when offline, an OfflineError
            // dialog replaces the ShowDeleteAccount event.
            if (!ConnectivityUtils.isConnected()) showErrorDialog(OfflineError())
            else _oneTimeEvent.postValue(AboutCyteRiaOneTimeEvent.ShowDeleteAccount)
        }
    }
    fun onClickDeleteLoginCache() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            _oneTimeEvent.postValue(AboutCyteRiaOneTimeEvent.DeleteLoginCache)
        }
    }
    fun onClickExternalTransmissionInfo() {
        EventThrottleUtils.requestOnceByTag(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            _oneTimeEvent.postValue(AboutCyteRiaOneTimeEvent.ShowExternalTransmissionInfo)
        }
    }
}
