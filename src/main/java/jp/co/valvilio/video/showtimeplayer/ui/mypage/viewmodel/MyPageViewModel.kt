package jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.MyPageInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageLoginButtonItemData
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuButtonItemData
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuId
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageUserNameItemData
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageVersionInfoItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren

/**
 * ViewModel of the My Page screen.
 * @property myPageUseCase MyPageUseCase
 * @property userInfoUseCase UserInfoUseCase
 * @property contentTimeUseCase ContentTimeUseCase
 * @property _dataList MutableList<MyPageAdapterItem>
 * @property dataList MutableLiveData<List<MyPageAdapterItem>>
 * @property _oneTimeEvent MutableLiveData<MyPageOneTimeEvent>
 * @property oneTimeEvent LiveData<MyPageOneTimeEvent>
 * @property loginObserver (isLoggedIn: Boolean) -> Unit
 * @property userName MutableLiveData<String>
 * @property isLoggedIn MutableLiveData<Boolean>
 * @property hasNotification MutableLiveData<Boolean>
 * @property updateDataAfterLoggedIn LiveData<Boolean>
 * @property myPageCoroutineScope CoroutineScope
 */
class MyPageViewModel(
    private val myPageUseCase: MyPageUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    private val _dataList: MutableList<MyPageAdapterItem> = ArrayList()
    val dataList: MutableLiveData<List<MyPageAdapterItem>> =
        MutableLiveData<List<MyPageAdapterItem>>()

    private val _oneTimeEvent: MutableLiveData<MyPageOneTimeEvent> = MutableLiveData()
    val oneTimeEvent: LiveData<MyPageOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * The same lambda instance must be passed to removeObserver in onCleared, so it is stored in a
     * field rather than created at each call. postValue lets LoginStatus notify from any thread.
     */
    private val loginObserver =
        { isLoggedIn: Boolean -> this@MyPageViewModel.isLoggedIn.postValue(isLoggedIn) }

    val userName = MutableLiveData<String?>()
    val isLoggedIn = MutableLiveData<Boolean>()
    val hasNotification = MutableLiveData<Boolean>()
    /**
     * This one-shot view of isLoggedIn fires only on login status changes, so the screen rebuilds
     * after a change and not on every re-observe.
     */
    val updateDataAfterLoggedIn = isLoggedIn.asLiveEvent()

    private val myPageCoroutineScope = CoroutineScope(
        viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext[Job])
    )

    init {
        // This registration is paired with the removal in onCleared. Without that removal,
        // LoginStatus would keep a reference to this ViewModel after it is cleared.
        LoginStatus.addObserver(loginObserver)
    }

    /**
     * Executes the logout process using the current [myPageUseCase].
     * If the user is not connected to the internet, an error dialog
     * is displayed indicating an offline status.
     * The logout operation is performed within the [viewModelScope] coroutine.
     * On success, a [MyPageOneTimeEvent.LogoutSuccess] event is posted to the
     * one-time event source (LiveData). On failure, an error dialog is shown
     * with the corresponding [TaskError].
     */
    fun logout() {
        // Checking connectivity before launching shows the offline dialog at once and skips the
        // logout request entirely.
        if (!ConnectivityUtils.isConnected()) {
            showErrorDialog(OfflineError())
            return
        }
        viewModelScope.launch {
            when (val logoutResult = myPageUseCase.logout()) {
                is TaskResult.Success -> {
                    _oneTimeEvent.postValue(MyPageOneTimeEvent.LogoutSuccess)
                }

                is TaskResult.Failure -> {
                    // Failure values are cast to TaskError, and a different type would throw
                    // inside the launched coroutine.
                    showErrorDialog(logoutResult.value as TaskError)
                }
            }
        }
    }

    /**
     * Handles the user's click input for login button.
     */
    fun onClickLogin() {
        // The GLOBAL tag is shared with onClickMenuButton, so a login tap and a menu tap within
        // 300 ms of each other also throttle each other.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                _oneTimeEvent.postValue(MyPageOneTimeEvent.OpenLogin)
            }
        }
    }

    /**
     * Handles the user's click input for a menu button.
     */
    fun onClickMenuButton(menuButtonData: MyPageMenuButtonItemData) {
        // This uses the same GLOBAL 300 ms throttle as onClickLogin, which drops repeated taps
        // that arrive within the window.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                var oneTimeEvent: MyPageOneTimeEvent? = null
                when (menuButtonData.id) {
                    MyPageMenuId.NOTICE.menuId -> {
                        oneTimeEvent = MyPageOneTimeEvent.OpenNoticeList
                    }

                    MyPageMenuId.SETTINGS.menuId -> {
                        oneTimeEvent = MyPageOneTimeEvent.OpenAppSettings
                    }

                    // The false argument is passed unchanged to ShowNotifyBrowser, the same as for
                    // HELP.
                    MyPageMenuId.REQUEST.menuId -> {
                        CommonEventObserver.postEvent(
                            ShowNotifyBrowser(
                                "https://help.video-app.example/detail/000001647",
                                false
                            )
                        )
                    }

                    MyPageMenuId.HELP.menuId -> {
                        CommonEventObserver.postEvent(ShowNotifyBrowser("https://help.video-app.example", false))
                    }

                    MyPageMenuId.ABOUT_RTV.menuId -> {
                        oneTimeEvent = MyPageOneTimeEvent.OpenAboutRTV
                    }

                    MyPageMenuId.LOGOUT.menuId -> {
                        oneTimeEvent = MyPageOneTimeEvent.Logout
                    }

                    else -> {}
                }
                // Only in-screen navigation is posted here. REQUEST and HELP go through
                // CommonEventObserver instead, and unknown ids post nothing.
                oneTimeEvent?.let { _oneTimeEvent.postValue(it) }
            }
        }
    }

    /**
     * Builds the list of data to be displayed on the My Page screen.
     *
     * This method clears any previous data and adds various menu and informational items:
     * - If the user is logged in (based on stored token and ID), it adds a "User Name" item.
     *   Otherwise, it adds a "Login Button" item.
     * - Adds common menu items like "Notice", "Settings", "Request", "Help", "About RTV".
     * - If the user is logged in, it adds a "Logout" menu item.
     * - Adds a "Version Info" item.
     * Finally, posts the constructed list to the [dataList] LiveData.
     */
    fun buildDataList() {
        // The backing list is reused on every call, so it is cleared first. Otherwise each rebuild
        // would append duplicate rows.
        _dataList.clear()
        // The first row depends on the stored token and id: a user-name row bound to the userName
        // LiveData when they are present, a login button when they are not.
        if (RTVUtils.hasStoredTokenAndId()) {
            _dataList.add(MyPageUserNameItemData(userName))
        } else {
            _dataList.add(MyPageLoginButtonItemData())
        }
        _dataList.add(
            MyPageMenuButtonItemData(
                MyPageMenuId.NOTICE.menuId,
                StringUtils.getFormattedString(R.string.my_page_notice)
            )
        )
        _dataList.add(
            MyPageMenuButtonItemData(
                MyPageMenuId.SETTINGS.menuId,
                StringUtils.getFormattedString(R.string.my_page_app_settings)
            )
        )
        _dataList.add(
            MyPageMenuButtonItemData(
                MyPageMenuId.REQUEST.menuId,
                StringUtils.getFormattedString(R.string.my_page_app_request)
            )
        )
        _dataList.add(
            MyPageMenuButtonItemData(
                MyPageMenuId.HELP.menuId,
                StringUtils.getFormattedString(R.string.my_page_app_help)
            )
        )
        _dataList.add(
            MyPageMenuButtonItemData(
                MyPageMenuId.ABOUT_RTV.menuId,
                StringUtils.getFormattedString(R.string.my_page_app_other)
            )
        )
        // This uses the same check as the first row, so the logout entry appears only alongside
        // the user-name row.
        if (RTVUtils.hasStoredTokenAndId()) {
            _dataList.add(
                MyPageMenuButtonItemData(
                    MyPageMenuId.LOGOUT.menuId,
                    StringUtils.getFormattedString(R.string.my_page_app_logout)
                )
            )
        }
        _dataList.add(
            MyPageVersionInfoItemData(
                StringUtils.getFormattedString(
                    R.string.my_page_app_version_info, RTVUtils.getVersionName()
                )
            )
        )
        // postValue hands over the same mutable list instance on every rebuild, and the update is
        // delivered on the main thread later.
        dataList.postValue(_dataList)
    }

    /**
     * Called when this ViewModel is no longer used and it will be destroyed.
     */
    override fun onCleared() {
        super.onCleared()

        // This must pass the exact loginObserver instance registered in init, or the observer
        // stays registered.
        LoginStatus.removeObserver(loginObserver)
    }

    /**
     * Displays the error dialog
     * <P>
     * By default, displays the non-blocking DialogCode.CODE_603 dialog unless
     * some other common error occurs.
     *
     * @param error The error TaskError to examine and display.
     */
    override fun showErrorDialog(error: TaskError) {
        super.showErrorDialog(error)
        // The base class handles common errors itself, so returning here avoids posting a second,
        // generic CODE_603 dialog for the same error.
        if (isCommonError(error)) return

        // if common error did not occur
        val oneTimeEvent = MyPageOneTimeEvent.ShowErrorDialog(
            DialogCode.CODE_603
        )

        // Post to LiveEvent
        _oneTimeEvent.postValue(oneTimeEvent)
    }

    /**
     * Checks whether the user has any unread notifications and updates the UI accordingly.
     *
     * This function fetches the notification status by invoking `getHasUnreadNotification`
     * from the `myPageUseCase`. If the result is successful, the `hasNotification`
     * LiveData is updated with the value of `hasUnreadNotification`. If the operation
     * fails, an error dialog is shown with the corresponding [TaskError].
     *
     * The operation is performed within the [myPageCoroutineScope] to ensure lifecycle-aware
     * coroutine handling.
     *
     * @see MyPageUseCase.getHasUnreadNotification
     * @see showErrorDialog
     */
    fun checkHasUnreadNotification() {
        myPageCoroutineScope.launch {
            when (val result = myPageUseCase.updateLatestInformationItem()) {
                is TaskResult.Success -> {
                    // The Success payload is ignored, and the flag is read back from the use case
                    // after the fetch completes.
                    hasNotification.postValue(myPageUseCase.hasNewInformation())
                }

                is TaskResult.Failure -> {
                    // This cast assumes every Failure from this call carries a TaskError. Any
                    // other value would throw ClassCastException inside the coroutine.
                    showErrorDialog(result.value as TaskError)
                }
            }
        }
    }

    /**
     * Handles the change in login status and updates the user interface accordingly.
     *
     * When the login status is `true`, the following steps are performed:
     * - Cancels any ongoing coroutines under the [myPageCoroutineScope].
     * - Resets the `userName` LiveData to an empty string.
     * - If there is a stored token and user ID, further checks connectivity and initiates
     *   a content time fetch operation. If the device is offline, an error dialog is displayed.
     *
     * Finally, the method updates the data list to reflect the user's current login state.
     *
     * @param isLogged A boolean value indicating the user's login status.
     *                 `true` if the user has logged in, `false` otherwise.
     */
    fun onLoginStatusChanged(isLogged: Boolean) {
        // Work is restarted only on login. A logout skips the fetch and only rebuilds the list.
        if (isLogged) {
            // cancel all ongoing coroutines
            myPageCoroutineScope.coroutineContext.cancelChildren()
            // reset user name
            userName.postValue("")
            // The content-time fetch needs stored credentials. Without them, the list is rebuilt
            // with the login button only.
            if (RTVUtils.hasStoredTokenAndId()) {
                if (!ConnectivityUtils.isConnected()) {
                    showErrorDialog(OfflineError())
                } else {
                    // Both success arguments are ignored, and load() checks connectivity again
                    // before calling the API. Maintenance is routed to handleMaintenance, which
                    // stops the scope's other work.
                    getContentTime(
                        coroutineScope = myPageCoroutineScope,
                        onNeedUpdateCallback = { },
                        onFinishedCallback = { _, _ -> load() },
                        onSystemMaintenance = { handleMaintenance() })
                }
            }
        }

        // This runs for both true and false, so the rows always match the current stored-token
        // state.
        buildDataList()
    }

    /**
     * Load data if the device is online and fetch user information asynchronously.
     */
    private fun load() {
        // load data on API call
        if (!ConnectivityUtils.isConnected()) {
            // The offline check is repeated here because load() runs after an asynchronous
            // content-time fetch, and connectivity may have changed by then.
            showErrorDialog(OfflineError())
        } else {
            // This runs in myPageCoroutineScope, the same scope used for content time and
            // notifications, so a later login or maintenance handling also stops this request.
            myPageCoroutineScope.launch {
                when (val userInfoResult = myPageUseCase.getUserName()) {
                    is TaskResult.Success -> {
                        // show data
                        userName.postValue(userInfoResult.value)
                    }

                    is TaskResult.Failure -> {
                        // For Failure results, the API error code selects between the
                        // authentication path and the generic error dialog.
                        val errorCodeValue = extractErrorCode(
                            error = userInfoResult.value as TaskError
                        )

                        // handle error
                        if (errorCodeValue == MyPageInfoApiErrorCode.ERROR_AUTHENTICATION.code) {
                            // re-build list
                            buildDataList()
                            // show auth error
                            showErrorDialog(AuthenticationError())
                        } else {
                            // Any other failure goes to the generic path. Common errors are
                            // handled by the base class, and the rest become CODE_603.
                            showErrorDialog(userInfoResult.value as TaskError)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the display of a system maintenance dialog.
     *
     * This method cancels all ongoing coroutines within the [myPageCoroutineScope]
     * and posts a [MyPageOneTimeEvent] to display a maintenance error dialog.
     * It is typically used to notify the user of a temporary service unavailability.
     */
    private fun MyPageViewModel.handleMaintenance() {
        // cancel all ongoing coroutines
        myPageCoroutineScope.coroutineContext.cancelChildren()
        // show system maintenance
        showErrorDialog(SystemMaintenance())
    }
}
