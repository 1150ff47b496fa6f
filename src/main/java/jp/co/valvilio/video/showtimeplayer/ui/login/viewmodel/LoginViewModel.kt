/*
 * Runs a login screen: it tracks typed credentials to switch the login button on or off, runs
 * login and activation through use cases in viewModelScope, and turns each TaskResult into
 * LiveData events, error dialogs and loading state. Text input flows from onEditChanged into the
 * stored userId and password, which activate() later sends, while login() takes its credentials as
 * arguments. Failures fall into three groups: maintenance or offline dialogs, server result codes
 * mapped to LoginActionEvent values, or an authentication dialog. The click handlers only post
 * one-time events for the view to act on, each inside EventThrottleUtils.throttle.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.LoginApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.model.login.OldLoginResponse
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.ILoginUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.FailureMessageFormatter
import jp.co.valvilio.video.showtimeplayer.ui.SuccessMessageFormatter
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver
import kotlinx.coroutines.launch
import logging.AppLogger

class LoginViewModel(
    private val loginUseCase: ILoginUseCase,
    private val activateUseCase: IActivateUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    companion object {
        /**
         * Sent as the entry argument on every activate() call.
         */
        private const val ENTRY_ACTIVE = "1"
    }

    /**
     * Starts with the disabled colour and is always posted together with the matching Enable or
     * UnableLoginButton event in onEditChanged.
     */
    val colorRes = MutableLiveData(R.color.login_button_unable_color)

    val isLoading = MutableLiveData(false)

    /**
     * Holds the latest values from onEditChanged; only activate() reads them, so login() does not
     * depend on them.
     */
    private var userId = ""
    private var password = ""

    private val _oneTimeEvent = MutableLiveData<LoginOneTimeEvent>()
    /**
     * Each public stream wraps its private MutableLiveData through asLiveEvent; the view model
     * posts to the private side and the view observes the public side.
     */
    val oneTimeEvent: LiveData<LoginOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    private val _loginActionEvent = MutableLiveData<LoginActionEvent>()
    val loginActionEvent: LiveData<LoginActionEvent> = _loginActionEvent.asLiveEvent()

    private val _loginActivityEvent = MutableLiveData<LoginActivityEvent>()
    val loginActivityEvent: LiveData<LoginActivityEvent> = _loginActivityEvent.asLiveEvent()

    private val _activateEvent = MutableLiveData<ActivateOneTimeEvent>()
    val activateEvent: LiveData<ActivateOneTimeEvent> = _activateEvent.asLiveEvent()

    private val _privacyPolicyRevisionDateText = MutableLiveData<String>()
    /**
     * Exposed as the plain MutableLiveData, without asLiveEvent, unlike the other streams.
     */
    val privacyPolicyRevisionDateText: LiveData<String> = _privacyPolicyRevisionDateText

    fun fetchContentTime() {
        // Only the maintenance case reacts, with an error dialog; the update-needed and finished
        // callbacks do nothing.
        getContentTime(
            onNeedUpdateCallback = {},
            onFinishedCallback = { _, _ -> },
            onSystemMaintenance = {
                showErrorDialog(SystemMaintenance())
            }
        )
    }

    /**
     * push action event
     * @param editType edit type
     * @param value edit text
     */
    fun onEditChanged(editType: LoginEditType, value: String) {
        when (editType) {
            LoginEditType.EDIT_ID -> {
                userId = value
            }

            LoginEditType.EDIT_PASSWORD -> {
                password = value
            }
        }
        // Both fields are checked after every edit, so the button reflects the combined input. For
        // example, id "a" with an empty password posts Unable, and a later password "x" posts
        // Enable.
        if (userId.isNotEmpty() && password.isNotEmpty()) {
            colorRes.postValue(R.color.login_button_enable_color)
            _loginActionEvent.postValue(LoginActionEvent.EnableLoginButton)
        } else {
            colorRes.postValue(R.color.login_button_unable_color)
            _loginActionEvent.postValue(LoginActionEvent.UnableLoginButton)
        }
    }


    /**
     * login
     * @param id id
     * @param password password
     */
    fun login(id: String, password: String) {
        // Loading is switched on before validation, and every branch below posts false again,
        // including the empty-input path.
        isLoading.postValue(true)
        // An empty id or password skips the network call and only posts EmptyInput.
        if (id.isNotEmpty() && password.isNotEmpty()) {
            viewModelScope.launch {
                when (val response = loginUseCase.login(id, password)) {
                    is TaskResult.Failure -> {
                        AppLogger.log(FailureMessageFormatter.appendFailure(response, StringBuilder("failure!! response.value: ")))
                        isLoading.postValue(false)
                        when (response.value) {
                            // SystemMaintenance Error
                            is SystemMaintenance, is OfflineError -> {
                                // These two failure types go straight to a dialog without looking
                                // at any response body.
                                showErrorDialog(response.value)
                            }
                            else -> {
                                // The safe casts give null when the failure is not an ApiError or
                                // its body is not an OldLoginResponse, which sends control to the
                                // run fallback below.
                                val loginResponse = (response.value as? ApiError)?.errorBody as? OldLoginResponse
                                loginResponse?.result?.let { it ->
                                    when (it.code) {
                                        LoginApiResponseCode.ERROR_NEED_ACTIVATE.value -> {
                                            _loginActivityEvent.postValue(LoginActivityEvent.OpenActivate)
                                        }

                                        LoginApiResponseCode.ERROR_INVALID_PARAMS.value -> {
                                            _loginActionEvent.postValue(LoginActionEvent.InvalidInput)
                                        }

                                        LoginApiResponseCode.ERROR_DEVICE_COUNT_LIMIT.value -> {
                                            _loginActionEvent.postValue(LoginActionEvent.DeviceRegLimit)
                                        }

                                        LoginApiResponseCode.ERROR_OUT_OF_SERVICE_REGION.value -> {
                                            _loginActionEvent.postValue(LoginActionEvent.OutOfServiceRegion)
                                        }

                                        else -> {
                                            // For codes not listed above, the message comes from
                                            // the first description entry and is null when that
                                            // list is null or empty.
                                            val actionEvent = LoginActionEvent.LoginFailure(
                                                it.description?.firstOrNull()?.message,
                                            )
                                            _loginActionEvent.postValue(actionEvent)
                                        }
                                    }
                                } ?: run {
                                    // Reached only when no result could be parsed. Only the
                                    // authentication code opens a dialog, and other codes leave
                                    // the screen with loading cleared and nothing else shown.
                                    when (extractErrorCode(response.value)) {
                                        UserInfoApiErrorCode.ERROR_AUTHENTICATION.code -> showErrorDialog(
                                            AuthenticationError()
                                        )

                                        else -> {
                                            /* ignore */
                                        }
                                    }
                                }

                            }
                        }
                    }

                    is TaskResult.Success -> {
                        AppLogger.log(SuccessMessageFormatter.appendSuccess(response, StringBuilder("success!! response.value: ")))
                        // Sets the token update flag before the success event is posted;
                        // activate() follows the same order on success.
                        FCMTokenUpdateObserver.setUpdateRequired(true)

                        isLoading.postValue(false)
                        _loginActivityEvent.postValue(LoginActivityEvent.LoginSuccess)
                    }
                }
            }
        } else {
            isLoading.postValue(false)
            _loginActionEvent.postValue(LoginActionEvent.EmptyInput)
        }
    }

    /**
     * on click help
     */
    fun onClickHelp() {
        // All five click handlers pass the same GLOBAL tag and CLICK_TIME_DELAY to the throttle.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LoginOneTimeEvent.OpenBrowser("https://help.example/detail/000001637"))
        }
    }

    /**
     * on click login
     */
    fun onLoginClick() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Only signals the view; the actual request starts when login() is called with the
            // entered values.
            _oneTimeEvent.postValue(LoginOneTimeEvent.LoginEvent)
        }
    }

    /**
     * on click terms of service
     */
    fun onClickRule() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LoginOneTimeEvent.OpenBrowser(Const.URL_TERMS_OF_SERVICE))
        }
    }

    /**
     * on click privacy policy
     */
    fun onClickPrivacy() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LoginOneTimeEvent.OpenBrowser("https://privacy.example/app/"))
        }
    }

    /**
     * on click activate
     */
    fun onActivate() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Only posts the event; the network call happens in activate().
            _activateEvent.postValue(ActivateOneTimeEvent.ActivateEvent)
        }
    }

    fun updatePrivacyPolicyRevisionDateText() {
        // The base text is resolved before the coroutine starts, so the failure and success
        // branches share the same prefix.
        val confirmPrivacy = StringUtils.getFormattedString(R.string.login_privacy_policy_text)
        viewModelScope.launch {
            when (val result = loginUseCase.getPrivacyPolicyRevisionDate()) {
                is TaskResult.Failure -> {
                    _privacyPolicyRevisionDateText.postValue(confirmPrivacy)
                }

                is TaskResult.Success -> {
                    // An empty date adds no suffix, so the posted text is the base text alone, the
                    // same as on failure.
                    val text = if (result.value.isNotEmpty()) {
                        StringUtils.getFormattedString(
                            R.string.login_privacy_revision_date, result.value
                        )
                    } else {
                        ""
                    }
                    _privacyPolicyRevisionDateText.postValue(confirmPrivacy + text)
                }
            }
        }
    }

    /**
     * activate
     */
    fun activate() {
        // Unlike login(), this does not switch isLoading on itself; it only clears it. It also
        // uses the stored userId and password, so both reflect the last edits rather than
        // validated input.
        viewModelScope.launch {
            // ra is always sent as an empty string along with ENTRY_ACTIVE.
            when (val response = activateUseCase.activate(
                id = userId,
                password = password,
                entry = ENTRY_ACTIVE,
                ra = ""
            )) {
                is TaskResult.Failure -> {
                    isLoading.postValue(false)
                    when (response.value) {
                        // SystemMaintenance Error
                        is SystemMaintenance, is OfflineError -> {
                            showErrorDialog(response.value)
                        }

                        else -> {
                            val result =
                                (response.value as? ApiError)?.errorBody as? ActivatePlusResponse
                            // Any parsed result, whatever its code, gives LoginFailure with an
                            // empty message; there is no per-code mapping here as there is in
                            // login().
                            result?.result?.let {
                                _loginActionEvent.postValue(
                                    LoginActionEvent.LoginFailure("")
                                )
                            } ?: run {
                                // Same fallback as login(): only the authentication code shows a
                                // dialog, and all other codes are ignored.
                                when (extractErrorCode(response.value)) {
                                    UserInfoApiErrorCode.ERROR_AUTHENTICATION.code -> showErrorDialog(
                                        AuthenticationError()
                                    )

                                    else -> {
                                        /* ignore */
                                    }
                                }
                            }
                        }
                    }
                }

                is TaskResult.Success -> {
                    // Success is handled the same way as in login(): the token flag is raised,
                    // loading is cleared, and LoginSuccess is posted.
                    FCMTokenUpdateObserver.setUpdateRequired(true)

                    isLoading.postValue(false)
                    _loginActivityEvent.postValue(LoginActivityEvent.LoginSuccess)
                }
            }
        }
    }
}
