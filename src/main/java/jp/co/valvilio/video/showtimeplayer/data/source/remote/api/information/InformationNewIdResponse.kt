/*
 * Body type of InformationApiService.getNewId: result must hold an InformationNewIdResult, and the
 * inherited code, serverTime and status fields come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.information.InformationNewIdResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class InformationNewIdResponse(
    @Json(name = "result")
    override val result: InformationNewIdResult
) : ResponseBase()
