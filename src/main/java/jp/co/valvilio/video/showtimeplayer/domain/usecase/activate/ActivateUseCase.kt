/*
 * Activates the device, stores the returned tokens in the shared preference, and then confirms the
 * session with a user info lookup. Activation succeeds only if that lookup succeeds. Otherwise the
 * pairing is deleted using the stored refresh token, the session tokens are cleared and the login
 * status is set to false. Each public call runs on the IO dispatcher and converts repository
 * failures with toTaskError. The two pairing methods differ in where their token comes from: the
 * caller, or the shared preference.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.activate

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IActivatePlusRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ActivateUseCase(
    private val activatePlusRepository: IActivatePlusRepository,
    private val valnoraRepository: IValnoraRepository,
    private val userInfoRepository: IUserInfoRepository,
    private val pairingRepository: IOauthPairingRepository
) : BaseUseCase(), IActivateUseCase {

    override suspend fun activate(
        id: String
        , password: String
        , entry: String
        , ra: String
    ): TaskResult<ActivatePlusResponse, TaskError>  = withContext(Dispatchers.IO) {

        // On failure the converted error is returned directly, so no tokens are stored and the
        // login status is left unchanged.
        when (val response = activatePlusRepository.activatePlus(id, password, entry, ra)) {
            is TaskResult.Success -> {
                // The tokens are stored before the parallel lookups so that the pairing deletion
                // below reads the refresh token just received. A null token is stored as an empty
                // string.
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                    .refreshToken = (response.value.result.refreshToken ?: "")
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                    .apply {
                        accessToken = (response.value.result.accessToken ?: "")
                    }

                // Valnora and user info are fetched in parallel; a failed user info lookup removes the pairing
                var errorResponse: ErrorResponse? = null
                // Both children run in the withContext scope, and awaitAll waits for both before
                // the outcome is decided, so errorResponse is settled when it is read below.
                listOf(
                    async {
                        // The Valnora result is ignored; its failure does not affect the outcome
                        // of activation.
                        valnoraRepository.getValnoraResponse()
                    },
                    async {
                        when (val resUserInfo = userInfoRepository.getUserInfo()) {
                            is TaskResult.Failure -> {
                                val refreshToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken
                                pairingRepository.deletePairing(refreshToken)
                                // Only the user info failure is recorded; the result of
                                // deletePairing is not checked.
                                errorResponse = resUserInfo.value
                            }
                            else -> {}
                        }
                    }
                ).awaitAll()
                // A non-null errorResponse turns the whole call into a failure even though
                // activatePlus succeeded. Example: activatePlus succeeds and user info fails, so
                // the tokens are cleared and a Failure carrying the user info error is returned.
                errorResponse?.let {
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
                    LoginStatus.setLoggedIn(false)
                    TaskResult.Failure(it.toTaskError())
                } ?: run {
                    LoginStatus.setLoggedIn(true)
                    TaskResult.Success(response.value)
                }

            }
            is TaskResult.Failure -> TaskResult.Failure(
                response.value.toTaskError()
            )
        }
    }

    /**
     * Removes the pairing through removePairing with a token supplied by the caller, which may be
     * null, without reading the stored tokens.
     */
    override suspend fun forceDeletePairing(refreshToken: String?): TaskResult<DeletePairingResponse, TaskError> = withContext(Dispatchers.IO) {
        when (val res = pairingRepository.removePairing(refreshToken)) {
            is TaskResult.Success -> TaskResult.Success(res.value)
            is TaskResult.Failure -> TaskResult.Failure(
                res.value.toTaskError()
            )
        }
    }

    /**
     * Deletes the pairing with the refresh token currently stored, for example the one saved by
     * activate.
     */
    override suspend fun deletePairing(): TaskResult<DeletePairingResponse, TaskError> = withContext(Dispatchers.IO) {
        val refreshToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken
        when (val res = pairingRepository.deletePairing(refreshToken)) {
            is TaskResult.Success -> TaskResult.Success(res.value)
            is TaskResult.Failure -> TaskResult.Failure(
                res.value.toTaskError()
            )
        }
    }

}
