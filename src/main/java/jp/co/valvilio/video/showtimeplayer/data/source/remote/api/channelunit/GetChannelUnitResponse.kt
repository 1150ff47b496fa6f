/*
 * Wraps the channel unit list response and narrows ResponseBase's nullable result to a non-null
 * ChannelUnitResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetChannelUnitResponse(@Json(name = "result") override val result: ChannelUnitResult) :
    ResponseBase() {

    /**
     * The constructor type is non-null and the JSON adapter rejects a missing or null result, so
     * this never returns null.
     */
    fun getChannelUnitResult(): ChannelUnitResult{
        return result
    }

}
