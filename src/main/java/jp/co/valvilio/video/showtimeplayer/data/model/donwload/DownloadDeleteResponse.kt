/*
 * Response type with no fields of its own beyond those inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DownloadDeleteResponse : ResponseBase()
