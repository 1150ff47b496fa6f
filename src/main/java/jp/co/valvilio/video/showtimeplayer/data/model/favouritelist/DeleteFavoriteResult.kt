/*
 * Response for a favourite deletion, declaring no fields beyond those inherited from ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class DeleteFavoriteResult(): ResultBase()
