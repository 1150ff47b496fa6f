/*
 * Holds the search payload carried by the JSON key "result" and hands it out typed through
 * getSearchResult, or as ResultBase through the overridden result property.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSearchResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextSearchResponse(
  @Json(name = "result")
  private val searchResult: UnextSearchResult
) : ResponseBase() {
  fun getSearchResult(): UnextSearchResult {
    return searchResult
  }

  override val result: ResultBase
    get() = searchResult
}
