/*
 * Holds one sale type entry as four nullable Strings read by Moshi; absent keys give empty
 * strings, and JSON null stays null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleTypeListItem(
    // コード
    @Json(name = "code")
    val code: String? = "",
    // 商品コード
    @Json(name = "product_code")
    val productCode: String? = "",
    // 公開終了日
    @Json(name = "public_end_date")
    val publicEndDate: String? = "",
    // 公開開始日
    @Json(name = "public_start_date")
    val publicStartDate: String? = ""
)
