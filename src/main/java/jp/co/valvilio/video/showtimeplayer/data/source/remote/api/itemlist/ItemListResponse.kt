/*
 * Models the item list reply: the JSON "result" object becomes itemListResult, and the result
 * override hands that same object to ResponseBase code as a ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.itemlist.ItemListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class ItemListResponse (
    @Json(name = "result") val itemListResult: ItemListResult
) : ResponseBase() {
    override val result: ResultBase
        get() = itemListResult
}
