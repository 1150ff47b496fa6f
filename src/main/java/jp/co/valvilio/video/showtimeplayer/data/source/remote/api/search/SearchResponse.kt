/*
 * Holds the search endpoint's "result" object and exposes it through ResponseBase's result
 * property, so shared response handling can read it without knowing the concrete type.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class SearchResponse(
    @Json(name = "result")
    val searchResult: SearchResult
) : ResponseBase() {
    override val result: ResultBase
        get() = searchResult
}
