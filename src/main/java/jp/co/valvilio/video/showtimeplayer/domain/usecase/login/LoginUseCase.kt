/*
 * Runs the sign-in sequence on the IO dispatcher: a login call, then saving its tokens to shared
 * preferences, then parallel Valnora and user-info fetches. Only the user-info outcome decides
 * whether login succeeds. A user-info failure calls deletePairing with the stored refresh token,
 * calls clearSessionTokens and sets LoginStatus to logged out; otherwise LoginStatus is set to
 * logged in. Two smaller wrappers pass through an access-token deletion and a plain-text fetch,
 * each turning a repository failure into a TaskError with toTaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.login

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.login.OldLoginResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGetTextPlainDataRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOldLoginRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginUseCase(
    private val oldLoginRepository: IOldLoginRepository,
    private val valnoraRepository: IValnoraRepository,
    private val accessTokenRepository: IAccessTokenRepository,
    private val userInfoRepository: IUserInfoRepository,
    private val pairingRepository: IOauthPairingRepository,
    private val getTextPlainDataRepository: IGetTextPlainDataRepository
) : ILoginUseCase, BaseUseCase() {

    /**
     * The tokens are written to preferences before the parallel requests start, so those requests
     * run after the tokens from this login are stored. A null token is stored as an empty string.
     */
    override suspend fun login(id: String, password: String): TaskResult<OldLoginResponse, TaskError> = withContext(Dispatchers.IO) {
        when (val result = oldLoginRepository.login(id, password)) {
            is TaskResult.Success -> {
                /* Save refresh token to local storage for later use. */
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken = (
                        result.value.result.refreshToken ?: ""
                )

                /* Also save access token to local storage for later use. */
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                    .accessToken = (
                        result.value.result.accessToken ?: ""
                    )

                // Written only inside the user-info coroutine, and only on failure. It stays null
                // when user info loads, which leads to the success branch below.
                var probableErrorResponse: ErrorResponse? = null
                // Both requests run in parallel as children of the withContext scope, and joinAll
                // waits for both before the outcome is decided. A Valnora result or failure never
                // affects whether login succeeds; only the user-info outcome does.
                listOf(
                    launch { valnoraRepository.getValnoraResponse() },
                    launch {
                        val userInfoResult = userInfoRepository.getUserInfo()
                        // on user info failure, remove the pairing and keep the error
                        if (userInfoResult is TaskResult.Failure) {
                            // This reads back the refresh token stored a few lines above, so the
                            // pairing removed is the one for this login. The token is an empty
                            // string if the login response had none.
                            val refreshToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken
                            pairingRepository.deletePairing(refreshToken)
                            probableErrorResponse = userInfoResult.value
                        }
                    }
                ).joinAll()

                // The value is copied to a local val because a captured var cannot be smart-cast
                // to non-null for the check and the toTaskError call.
                val errorResponse = probableErrorResponse
                if(errorResponse != null) {
                    // On this path the tokens saved at the start of the call are handed to
                    // clearSessionTokens. The caller then gets the user-info error, not the login
                    // response.
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
                    LoginStatus.setLoggedIn(false)
                    return@withContext TaskResult.Failure(errorResponse.toTaskError())
                }
                else {
                    LoginStatus.setLoggedIn(true)
                    return@withContext TaskResult.Success(result.value)
                }
            }
            is TaskResult.Failure -> {
                // When the login call itself fails, nothing is written to preferences and
                // LoginStatus is left unchanged.
                return@withContext TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

    /**
     * This is not an override, so its result type is inferred from the two branches. It does not
     * touch the tokens held in preferences.
     */
    suspend fun deleteAccessToken() = withContext(Dispatchers.IO) {
        when (val result = accessTokenRepository.deleteAccessToken()) {
            is TaskResult.Success -> {
                return@withContext TaskResult.Success(result.value)
            }
            is TaskResult.Failure -> {
                return@withContext TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

    /**
     * The fetched plain text is returned as-is, without parsing it into a date.
     */
    override suspend fun getPrivacyPolicyRevisionDate(): TaskResult<String, TaskError> = withContext(Dispatchers.IO) {
        when (val result = getTextPlainDataRepository.getTextPlainData("https://privacy.example/date/jp_utf8.txt")) {
            is TaskResult.Success -> {
                return@withContext TaskResult.Success(result.value)
            }
            is TaskResult.Failure -> {
                return@withContext TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

}
