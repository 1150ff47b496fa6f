/*
 * Response type adding nothing to ResponseBase, so it carries only the inherited fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DownloadLimitDeleteResponse : ResponseBase()
