/*
 * Models the my-page reply: a required result object plus code, serverTime and status inherited
 * from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.mypage.MyPageResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class MyPageResponse(@Json(name = "result") override val result: MyPageResult) : ResponseBase() {
    /**
     * Returns the same object as result; MyPageResponseJsonAdapter.toJson reads the field through
     * this method.
     */
    fun getMyPageResult(): MyPageResult {
        return result
    }

}
