/*
 * Converts the unblock-user live-chat JSON body to and from LiveChatUnblockUserResponse with
 * Moshi. The Moshi instance supplies child adapters for the nested result object and for the
 * string fields. fromJson reads the object once, holding each field in a local variable. It then
 * builds the response from the required result and copies any strings that were present onto it.
 * toJson writes the four keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatUnblockUserResult
import com.squareup.moshi.internal.Util

class LiveChatUnblockUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatUnblockUserResponse>() {
    /**
     * The key order fixes the indexes that selectName returns: 0 result, 1 code, 2 serverTime, 3
     * status. Reordering the keys here means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    private val liveChatUnblockUserResultAdapter: JsonAdapter<LiveChatUnblockUserResult> =
            moshi.adapter(LiveChatUnblockUserResult::class.java, emptySet(), "result")

    /**
     * This single String adapter is shared by code, serverTime and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    public override fun fromJson(reader: JsonReader): LiveChatUnblockUserResponse {
        var result: LiveChatUnblockUserResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws rather than being stored. If a key appears
                // twice, the last value wins.
                0 -> result = liveChatUnblockUserResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only result is required, and missingProperty throws if it never appeared. An absent
        // string keeps whatever the constructor set.
        return LiveChatUnblockUserResponse(
                result ?: throw Util.missingProperty("result", "result", reader)
        ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    public override fun toJson(writer: JsonWriter, value_: LiveChatUnblockUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        liveChatUnblockUserResultAdapter.toJson(writer, value_.unblockUserResult)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value_.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length: a 21-character prefix, the 27-character class name and
     * one closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("LiveChatUnblockUserResponse").append(')')
    }
}
