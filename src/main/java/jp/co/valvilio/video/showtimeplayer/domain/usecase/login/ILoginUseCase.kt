package jp.co.valvilio.video.showtimeplayer.domain.usecase.login

import jp.co.valvilio.video.showtimeplayer.data.model.login.OldLoginResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult

/**
 * Login operations returning TaskResult, so callers branch on Success or Failure.
 */
interface ILoginUseCase {
    suspend fun login (
        username: String, password: String
    ): TaskResult<OldLoginResponse, TaskError>

    /**
     * Yields the privacy policy revision date as a plain String on success.
     */
    suspend fun getPrivacyPolicyRevisionDate() : TaskResult<String, TaskError>
}
