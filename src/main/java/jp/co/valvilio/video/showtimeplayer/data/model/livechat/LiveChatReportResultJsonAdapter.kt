/*
 * Converts LiveChatReportResult to and from JSON with Moshi, covering the nine report fields plus
 * the inherited code. fromJson makes a single pass over the object. It matches each key against
 * the options table by index, gathers the values into local nullable variables, and then builds
 * the result with "" for any absent field. code is set after construction because it is not a
 * constructor parameter. toJson writes all ten keys in a fixed order. One String adapter serves
 * every field, and the order of the options list must stay in step with the when branches.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LiveChatReportResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatReportResult>() {
  /**
   * A name's position in this list is the index selectName returns, so 0 is id and 9 is code;
   * reordering or inserting a name means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content_id",
      "sendbird_room_id", "reporter_sendbird_id", "reporter_sendbird_nickname",
      "reported_sendbird_id", "reported_sendbird_nickname", "reported_sendbird_message_id",
      "reported_sendbird_message", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatReportResult)"

  override fun fromJson(reader: JsonReader): LiveChatReportResult {
    // Null here means the key never appeared, which is not the same as an explicit JSON null: that
    // case throws in the branches below.
    var id: String? = null
    var contentId: String? = null
    var sendbirdRoomId: String? = null
    var reporterSendbirdId: String? = null
    var reporterSendbirdNickname: String? = null
    var reportedSendbirdId: String? = null
    var reportedSendbirdNickname: String? = null
    var reportedSendbirdMessageId: String? = null
    var reportedSendbirdMessage: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws a JsonDataException naming both the Kotlin property and the JSON
        // key; every branch below follows the same pattern.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "content_id", reader)
        2 -> sendbirdRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendbirdRoomId",
            "sendbird_room_id", reader)
        3 -> reporterSendbirdId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reporterSendbirdId", "reporter_sendbird_id", reader)
        4 -> reporterSendbirdNickname = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reporterSendbirdNickname", "reporter_sendbird_nickname", reader)
        5 -> reportedSendbirdId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reportedSendbirdId", "reported_sendbird_id", reader)
        6 -> reportedSendbirdNickname = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reportedSendbirdNickname", "reported_sendbird_nickname", reader)
        7 -> reportedSendbirdMessageId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reportedSendbirdMessageId", "reported_sendbird_message_id", reader)
        8 -> reportedSendbirdMessage = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reportedSendbirdMessage", "reported_sendbird_message", reader)
        9 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked example: {"id":"5","extra":1} gives id "5", "" for every other field, and skips
    // "extra"; if a key appears twice, its last value wins.
    return LiveChatReportResult(
        id = id ?: "",
        contentId = contentId ?: "",
        sendbirdRoomId = sendbirdRoomId ?: "",
        reporterSendbirdId = reporterSendbirdId ?: "",
        reporterSendbirdNickname = reporterSendbirdNickname ?: "",
        reportedSendbirdId = reportedSendbirdId ?: "",
        reportedSendbirdNickname = reportedSendbirdNickname ?: "",
        reportedSendbirdMessageId = reportedSendbirdMessageId ?: "",
        reportedSendbirdMessage = reportedSendbirdMessage ?: ""
    ).apply {
      // code lives on ResultBase, so it is assigned here; when the key is absent, the object keeps
      // whatever code ResultBase starts with.
      this.code = code ?: this.code
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveChatReportResult?) {
    if (value == null) {
      // This adapter cannot write a null value itself; callers that need null output must wrap it
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("content_id")
    stringAdapter.toJson(writer, value.contentId)
    writer.name("sendbird_room_id")
    stringAdapter.toJson(writer, value.sendbirdRoomId)
    writer.name("reporter_sendbird_id")
    stringAdapter.toJson(writer, value.reporterSendbirdId)
    writer.name("reporter_sendbird_nickname")
    stringAdapter.toJson(writer, value.reporterSendbirdNickname)
    writer.name("reported_sendbird_id")
    stringAdapter.toJson(writer, value.reportedSendbirdId)
    writer.name("reported_sendbird_nickname")
    stringAdapter.toJson(writer, value.reportedSendbirdNickname)
    writer.name("reported_sendbird_message_id")
    stringAdapter.toJson(writer, value.reportedSendbirdMessageId)
    writer.name("reported_sendbird_message")
    stringAdapter.toJson(writer, value.reportedSendbirdMessage)
    // code is written after the nine report fields, so the output has these ten keys in this
    // order.
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
