/*
 * Binds a JSON body whose "result" key holds a PurchaseLogHistoryResult, and asks Moshi to
 * generate its adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetPurchaseLogHistoryResponse(
    @Json(name = "result")
    val purchaseLogHistoryResult: PurchaseLogHistoryResult
): ResponseBase() {
    /**
     * The base class sees this same object through result, typed as ResultBase.
     */
    override val result: ResultBase get() = purchaseLogHistoryResult
}
