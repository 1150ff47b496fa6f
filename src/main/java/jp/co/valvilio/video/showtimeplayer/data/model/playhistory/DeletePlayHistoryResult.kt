/*
 * Response for deleting play history; it adds no fields to ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class DeletePlayHistoryResult : ResultBase()
