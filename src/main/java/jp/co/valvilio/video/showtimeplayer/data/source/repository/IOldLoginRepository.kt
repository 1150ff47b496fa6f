/*
 * Suspending login with a user id and password, giving a TaskResult of OldLoginResponse on success
 * or ErrorResponse otherwise.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.login.OldLoginResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IOldLoginRepository {
    suspend fun login(userId: String, password: String): TaskResult<OldLoginResponse, ErrorResponse>
}
