/*
 * Value holder describing a reported chat message: its content, room, reporter, reported user and
 * message text, each defaulting to empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

data class LiveChatReportData(
    val contentId: String = "",
    val sendbirdRoomId: String = "",
    val reporterSendbirdId: String = "",
    val reporterSendbirdNickname: String = "",
    val reportedSendbirdId: String = "",
    val reportedSendbirdNickname: String = "",
    val reportedSendbirdMessageId: String = "",
    val reportedSendbirdMessage: String = ""
)
