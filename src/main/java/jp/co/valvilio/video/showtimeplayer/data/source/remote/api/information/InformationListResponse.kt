/*
 * Body type returned by InformationApiService.getList: a required InformationListResult plus the
 * code, serverTime and status fields its adapter also fills.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.information.InformationListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class InformationListResponse(
    @Json(name = "result")
    override val result: InformationListResult
) : ResponseBase()
