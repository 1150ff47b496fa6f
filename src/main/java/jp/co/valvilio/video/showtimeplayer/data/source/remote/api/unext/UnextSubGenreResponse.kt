/*
 * Wraps the genre payload from the JSON key "result" and gives it out typed through
 * getGenreResult, or as ResultBase through the inherited result property.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextGenreResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextSubGenreResponse(
  @Json(name = "result")
  private val genreResult: UnextGenreResult
) : ResponseBase() {
  fun getGenreResult(): UnextGenreResult {
    return genreResult
  }

  /**
   * Both accessors return the same object.
   */
  override val result: ResultBase
    get() = genreResult
}
