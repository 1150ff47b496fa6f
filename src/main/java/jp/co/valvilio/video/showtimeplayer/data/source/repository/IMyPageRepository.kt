/*
 * Declares a single suspending fetch of a MyPageResult, with the isPlusExists flag passed in by
 * the caller.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.mypage.MyPageResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IMyPageRepository {
    suspend fun getMyPage(isPlusExists: Boolean): TaskResult<MyPageResult, ErrorResponse>
}
