/*
 * Beacon-stop reply with only the ResponseBase fields; Moshi generates its adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextBeaconStopResponse : ResponseBase()
