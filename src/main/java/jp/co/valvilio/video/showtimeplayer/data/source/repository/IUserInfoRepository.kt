/*
 * Parameterless suspending read that yields UserInfoResult or an ErrorResponse in a TaskResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.userinfo.UserInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IUserInfoRepository {
    suspend fun getUserInfo() : TaskResult<UserInfoResult, ErrorResponse>
}
