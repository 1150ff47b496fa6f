/*
 * Wraps two repositories so that callers get results typed with TaskError, with the work run on
 * the IO dispatcher. getUserInfo passes the user-info repository's result through and converts
 * only a failure's value with toTaskError. updateTokenIfNeeded clears the access token. When that
 * fails, it uses getErrorCode to decide whether to request user info again before it reports the
 * failure. The class keeps no state beyond the two repositories, so the calls need no order.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.user

import jp.co.valvilio.video.showtimeplayer.data.enums.TokenStatusApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.userinfo.UserInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * class : UserInfoUseCase
 * description : The UseCase to get user info.
 * @param userInfoRepository : IUserInfoRepository
 * @param accessTokenRepository : IAccessTokenRepository
 */

class UserInfoUseCase(
    private val userInfoRepository: IUserInfoRepository,
    private val accessTokenRepository: IAccessTokenRepository
) : BaseUseCase() {
    /**
     * method : getUserInfo
     * description : The method to get user info from repository.
     */
    suspend fun getUserInfo(): TaskResult<UserInfoResult, TaskError> = withContext(Dispatchers.IO) {
        // The when covers both Success and Failure, so its value becomes the returned result.
        when (val result = userInfoRepository.getUserInfo()) {
            is TaskResult.Success -> {
                TaskResult.Success(result.value)
            }
            is TaskResult.Failure -> {
                // Only the error type changes, and the caller still receives a Failure.
                TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

    /**
     * Checks the access token. On failure, the user info is requested again unless
     * the error code is an invalid parameter; the result is always a failure then.
     */
    suspend fun updateTokenIfNeeded(): TaskResult<Boolean, TaskError> = withContext(Dispatchers.IO) {
        // The token is cleared here, not queried. Only a successful clear yields Success(true),
        // and every other path returns a Failure.
        when (val result = accessTokenRepository.clearAccessToken()) {
            is TaskResult.Success ->  {
                TaskResult.Success(true)
            }
            is TaskResult.Failure -> {
                // The code is read from the converted error. An error that has no result code, or
                // that is not an ApiError, SystemMaintenance or NotFoundError, gets an empty
                // string from getErrorCode.
                when (getErrorCode(result.value.toTaskError())) {
                    TokenStatusApiErrorCode.ERROR_INVALID_PARAM.code -> {
                        // For an invalid parameter, no second request is made.
                        TaskResult.Failure(result.value.toTaskError())
                    }
                    TokenStatusApiErrorCode.ERROR_TOKEN_EXPIRED.code -> {
                        // The outcome of the user-info request only picks which error is reported:
                        // the token-clearing error if it succeeds, the user-info error if it
                        // fails.
                        when (val userInfo = userInfoRepository.getUserInfo()) {
                            is TaskResult.Success -> TaskResult.Failure(result.value.toTaskError())
                            is TaskResult.Failure -> TaskResult.Failure(userInfo.value.toTaskError())
                        }
                    }
                    else -> {
                        // Any other code takes the same path as an expired token.
                        when (val userInfo = userInfoRepository.getUserInfo()) {
                            is TaskResult.Success -> TaskResult.Failure(result.value.toTaskError())
                            is TaskResult.Failure -> TaskResult.Failure(userInfo.value.toTaskError())
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the result code carried by the error's response, or an empty string.
     */
    fun getErrorCode(error: TaskError): String = when (error) {
        is ApiError -> error.errorBody?.result?.code ?: ""
        is SystemMaintenance -> error.errorBody?.result?.code ?: ""
        is NotFoundError -> error.errorBody?.result?.code ?: ""
        else -> ""
    }

    /**
     * Uses the same mapping as getUserInfo, applied to the clear-token result, with the success
     * value typed as Any.
     */
    private suspend fun tokenStatus(): TaskResult<Any, TaskError> = withContext(Dispatchers.IO) {
        when (val result = accessTokenRepository.clearAccessToken()) {
            is TaskResult.Success-> {
                TaskResult.Success(result.value)
            }
            is TaskResult.Failure -> {
                TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

}
