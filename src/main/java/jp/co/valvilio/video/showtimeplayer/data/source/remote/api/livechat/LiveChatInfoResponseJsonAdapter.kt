/*
 * Reads a JSON object with the keys "result", "code", "serverTime" and "status" into a
 * LiveChatInfoResponse, and writes one back out. fromJson reads the object key by key into locals.
 * It then builds the response from the required result and copies over any string fields that were
 * present. toJson always writes all four keys in a fixed order. One string adapter serves all
 * three string fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatInfoResult

import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class LiveChatInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatInfoResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 for result, 1 for code,
     * 2 for serverTime, 3 for status, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code",
        "serverTime", "status")
    private val liveChatInfoResultAdapter: JsonAdapter<LiveChatInfoResult> =
        moshi.adapter(LiveChatInfoResult::class.java, emptySet(), "result")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): LiveChatInfoResponse {
        var result: LiveChatInfoResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A known key whose value is JSON null throws at once instead of counting as
                    // absent. If a key appears twice, the later value overwrites the earlier one.
                    result = this.liveChatInfoResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    serverTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
                }
                3 -> {
                    status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so extra server
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only result is required. If it never appeared, this throws a missing-property error
        // after the whole object has been read.
        val response = LiveChatInfoResponse(
            result ?: throw Util.missingProperty("result", "result", reader)
        )
        // Absent optional fields keep the defaults from ResponseBase.
        response.code = code ?: response.code
        response.serverTime = serverTime ?: response.serverTime
        response.status = status ?: response.status
        return response
    }

    override fun toJson(writer: JsonWriter, value_: LiveChatInfoResponse?) {
        // A null value is refused here. To write null, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.liveChatInfoResultAdapter.toJson(writer, value_.liveChatInfoResult)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("serverTime")
        this.stringAdapter.toJson(writer, value_.serverTime)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveChatInfoResponse)"
    }
}
