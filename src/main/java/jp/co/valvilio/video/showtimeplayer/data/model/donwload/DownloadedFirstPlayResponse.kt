/*
 * Response type with no fields beyond ResponseBase, parsed by its generated Moshi adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DownloadedFirstPlayResponse : ResponseBase()
