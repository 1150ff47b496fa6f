/*
 * Reads and writes LiveChatBlockUserListResponse JSON through Moshi. fromJson walks the object
 * once and keeps result, code, serverTime and status in locals. It then constructs the response
 * from result and sets the remaining three on ResponseBase. toJson emits the same four keys in a
 * fixed order. The options table and the nested adapters are created once per instance and reused
 * on every call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserListResult
import com.squareup.moshi.internal.Util

class LiveChatBlockUserListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * The position of each name is the index selectName yields, which the when branches in
     * fromJson rely on: 0 result, 1 code, 2 serverTime, 3 status.
     */
    private val options: JsonReader.Options
        = JsonReader.Options.of("result", "code", "serverTime", "status")
    private val liveChatBlockUserListResultAdapter: JsonAdapter<LiveChatBlockUserListResult>
        = moshi.adapter(LiveChatBlockUserListResult::class.java, emptySet(), "result")
    private val stringAdapter: JsonAdapter<String>
        = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * An explicit JSON null for any of the four keys throws JsonDataException. If a key appears
     * twice, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): Any {
        var result: LiveChatBlockUserListResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = liveChatBlockUserListResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "status", "status", reader)
                -1 -> {
                    // An unmatched key returns -1. Its name and value are both skipped so that the
                    // next hasNext call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with no "result" key throws here. The other three keys are optional.
        result ?: throw Util.missingProperty("result", "result", reader)
        val response = LiveChatBlockUserListResponse(liveChatBlockUserListResult = result)
        // Absent keys leave the values ResponseBase already had. For {"result":{},"code":"0"},
        // only code is overwritten.
        response.code = code ?: response.code
        response.serverTime = serverTime ?: response.serverTime
        response.status = status ?: response.status
        return response
    }
    override fun toJson(writer: JsonWriter, value: Any?) {
        // A null value fails before anything is written. A value of another type fails the cast to
        // LiveChatBlockUserListResponse.
        val response = Objects.requireNonNull<Any>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.") as LiveChatBlockUserListResponse
        writer.beginObject()
        writer.name("result")
        liveChatBlockUserListResultAdapter.toJson(writer, response.liveChatBlockUserListResult)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, response.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveChatBlockUserListResponse)"
    }
}
