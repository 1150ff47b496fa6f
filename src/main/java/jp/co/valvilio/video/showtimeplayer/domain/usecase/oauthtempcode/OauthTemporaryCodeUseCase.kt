/*
 * Requests an OAuth temporary code from the repository on the IO dispatcher and wraps the outcome
 * in a TaskResult. A success value passes through unchanged, and a failure is converted with
 * toTaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode

import jp.co.valvilio.video.showtimeplayer.data.model.oauth.OauthTemporaryCodeResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthTemporaryCodeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class OauthTemporaryCodeUseCase(
    private val oauthTemporaryCodeRepository: IOauthTemporaryCodeRepository
) : BaseUseCase() {

    suspend fun getOauthTemporaryCode(): TaskResult<OauthTemporaryCodeResult, TaskError> {
        // The caller suspends here while the repository call runs on the IO dispatcher, off the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            oauthTemporaryCodeRepository
                .fetchTemporaryCode()
                .fold(
                    {
                        TaskResult.Success(it)
                    },
                    {
                        TaskResult.Failure(it.toTaskError())
                    }
                )
        }
    }
}
