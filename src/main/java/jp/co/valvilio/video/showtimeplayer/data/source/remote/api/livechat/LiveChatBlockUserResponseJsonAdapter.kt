/*
 * Maps LiveChatBlockUserResponse to and from JSON with Moshi. fromJson reads the keys result,
 * code, serverTime and status into locals in a single pass. It builds the response from result,
 * then assigns the other three to ResponseBase. toJson writes those four keys back in the same
 * order. The options table and nested adapters are shared across calls on one instance.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserResult
import com.squareup.moshi.internal.Util

class LiveChatBlockUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * The when branches in fromJson depend on this order, because selectName returns these
     * positions: 0 result, 1 code, 2 serverTime, 3 status.
     */
    private val options: JsonReader.Options
        = JsonReader.Options.of("result", "code", "serverTime", "status")
    private val liveChatBlockUserResultAdapter: JsonAdapter<LiveChatBlockUserResult>
        = moshi.adapter(LiveChatBlockUserResult::class.java, emptySet(), "result")
    private val stringAdapter: JsonAdapter<String>
        = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Any of the four keys set to JSON null throws JsonDataException. A duplicated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): Any {
        var result: LiveChatBlockUserResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = liveChatBlockUserResultAdapter.fromJson(reader) ?:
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
                    // A key not in options is dropped whole, name then value. For example,
                    // {"result":{},"note":"x"} parses as if "note" were absent.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "result" is the only mandatory key; its absence throws once the object has been fully
        // read.
        result ?: throw Util.missingProperty("result", "result", reader)
        val response = LiveChatBlockUserResponse(liveChatBlockUserResult = result)
        // Each of code, serverTime and status changes only when its key was present. Otherwise the
        // value ResponseBase already held is kept.
        response.code = code ?: response.code
        response.serverTime = serverTime ?: response.serverTime
        response.status = status ?: response.status
        return response
    }
    override fun toJson(writer: JsonWriter, value: Any?) {
        // A null value fails here with a message pointing to nullSafe(). A value of another type
        // fails the cast to LiveChatBlockUserResponse.
        val response = Objects.requireNonNull<Any>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.") as LiveChatBlockUserResponse
        writer.beginObject()
        writer.name("result")
        liveChatBlockUserResultAdapter.toJson(writer, response.liveChatBlockUserResult)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, response.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveChatBlockUserResponse)"
    }
}
