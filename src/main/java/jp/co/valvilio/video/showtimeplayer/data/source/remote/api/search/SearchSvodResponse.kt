/*
 * Holds the "result" object of the searchsvod endpoint as a SearchSvodResult and returns it
 * through ResponseBase's result property, so callers of the shared base can reach it generically.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class SearchSvodResponse(
    @Json(name = "result")
    val searchSvodResult: SearchSvodResult
) : ResponseBase() {
    override val result: ResultBase
        get() = searchSvodResult
}
