package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

/**
 * Purchase log history model result
 */
@JsonClass(generateAdapter = true)
class PurchaseLogHistoryResult(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "max_count") val maxCount: Int = 0,
    @Json(name = "is_vip") val isVip: Int = 0,
    @Json(name = "purchase_log_list") val purchaseLogList: List<PurchaseLogHistory> = emptyList()
) : ResultBaseSingleStringDescription()
