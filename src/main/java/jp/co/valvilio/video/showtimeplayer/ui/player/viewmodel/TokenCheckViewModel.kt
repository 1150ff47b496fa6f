/*
 * Re-checks the user's sign-in token whenever the observed lifecycle owner resumes, except on its
 * first resume, and starts the auto-login browser flow. Both flows run on viewModelScope and
 * report through TaskResult. A failed token update shows an error dialog only for the
 * authentication error code. The auto-login flow URL-encodes the target first, fetches a temporary
 * OAuth code, and then posts an OpenAutoLoginBrowser event built from both values.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenAutoLoginBrowser
import kotlinx.coroutines.launch

class TokenCheckViewModel(
    private val contentTimeUseCase: ContentTimeUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val oauthTemporaryCodeUseCase: OauthTemporaryCodeUseCase
) : BaseViewModel(contentTimeUseCase), LifecycleObserver {

    /**
     * Stays false until the first ON_RESUME has been handled, and is never reset after that.
     */
    private var isNotFirstTime = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateLifecycle() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeLifecycle() {
        // Skip the check on the first resume; re-check when the user comes back
        if (isNotFirstTime) {
            checkUserToken()
        }
        isNotFirstTime = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseLifecycle() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyLifecycle() {
    }

    /**
     * The optional callback runs after success and after any failure, so callers always continue.
     * Only the authentication error code also raises a dialog, and other failure codes pass
     * silently.
     */
    fun checkUserToken(successCallback: (() -> Unit)? = null) {
        viewModelScope.launch {
            val result = userInfoUseCase.updateTokenIfNeeded()
            when (result) {
                is TaskResult.Success -> successCallback?.invoke()
                is TaskResult.Failure -> {
                    val errorCode = extractErrorCode(result.value)
                    if (errorCode == UserInfoApiErrorCode.ERROR_AUTHENTICATION.code) {
                        showErrorDialog(AuthenticationError())
                    }
                    successCallback?.invoke()
                }
            }
        }
    }

    fun openAutoLoginBrowser(url: String) {
        val charset = StandardCharsets.UTF_8.name()
        var encodedUrl = ""
        // Encodes as UTF-8 when supported. If UTF-8 is unsupported or encoding throws, it falls
        // back to the one-argument URLEncoder.encode, which uses the platform default charset.
        try {
            encodedUrl = if (Charset.isSupported(charset)) {
                URLEncoder.encode(url, charset)
            } else {
                URLEncoder.encode(url)
            }
        } catch (ignored: Exception) {
            encodedUrl = URLEncoder.encode(url)
        }

        // An empty result only comes from an empty url, because encoding "" yields "". In that
        // case no temporary code is requested.
        if (encodedUrl.isEmpty()) {
            return
        }

        viewModelScope.launch {
            val result = oauthTemporaryCodeUseCase.getOauthTemporaryCode()
            when(result) {
                is TaskResult.Success -> {
                    // A null or empty temporary code ends the flow with no event and no error
                    // dialog.
                    result.value.temporaryCode?.let {
                        if (it.isNotEmpty()) {
                            val autoLoginUrl = RTVUtils.getAutoLoginUrl(it, encodedUrl)
                            CommonEventObserver.postEvent(OpenAutoLoginBrowser(autoLoginUrl))
                        }
                    }
                }
                is TaskResult.Failure -> showErrorDialog(result.value)
            }
        }
    }
    companion object {
        const val defaultValue = 0
    }
}
