/*
 * Holds the details of a live chat report: the content and room it belongs to, the ids and
 * nicknames of the reporting and reported users, and the reported message's id and text, plus the
 * code inherited from ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Every parameter defaults to an empty string, so a field missing from the JSON becomes "" rather
 * than null; the adapter in this package applies the same "" default when it builds the object.
 */
@JsonClass(generateAdapter = true)
class LiveChatReportResult(
    @Json(name = "id") val id: String = "",
    @Json(name = "content_id") val contentId: String = "",
    @Json(name = "sendbird_room_id") val sendbirdRoomId: String = "",
    @Json(name = "reporter_sendbird_id") val reporterSendbirdId: String = "",
    @Json(name = "reporter_sendbird_nickname") val reporterSendbirdNickname: String = "",
    @Json(name = "reported_sendbird_id") val reportedSendbirdId: String = "",
    @Json(name = "reported_sendbird_nickname") val reportedSendbirdNickname: String = "",
    @Json(name = "reported_sendbird_message_id") val reportedSendbirdMessageId: String = "",
    @Json(name = "reported_sendbird_message") val reportedSendbirdMessage: String = ""
) : ResultBase()
