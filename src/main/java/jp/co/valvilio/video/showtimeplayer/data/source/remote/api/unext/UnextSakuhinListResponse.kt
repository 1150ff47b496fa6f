/*
 * Wraps the list payload found under the JSON key "result" and hands it out typed through
 * getListResult, or as ResultBase through the inherited result property.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextSakuhinListResponse(
  @Json(name = "result")
  private val listResult: UnextSakuhinListResult
) : ResponseBase() {
  fun getListResult(): UnextSakuhinListResult {
    return listResult
  }

  /**
   * This returns the same object as getListResult.
   */
  override val result: ResultBase
    get() = listResult
}
