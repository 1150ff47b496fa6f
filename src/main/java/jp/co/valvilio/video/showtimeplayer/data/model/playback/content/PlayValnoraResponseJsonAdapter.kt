/*
 * Parses and writes PlayValnoraResponse JSON. fromJson collects result plus code, serverTime and
 * status, then builds the response and copies over only the values that appeared. toJson always
 * writes all four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlayValnoraResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayValnoraResponse>() {
    /**
     * Indices 0 to 3 line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val playValnoraResponseModelAdapter: JsonAdapter<PlayValnoraResponseModel> =
        moshi.adapter(PlayValnoraResponseModel::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): PlayValnoraResponse {
        // All four start as null so that an absent key can be told apart from a present value;
        // only result is required.
        var result: PlayValnoraResponseModel? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any known key throws, whereas a missing key is handled
                // after the loop.
                0 -> result = playValnoraResponseModelAdapter.fromJson(reader) ?:
                throw unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayValnoraResponse(
            result = result ?: throw missingProperty("result", "result", reader),
        ).apply {
            // The elvis keeps the value the property held after construction when its key was
            // absent; for example, JSON without status leaves status unchanged.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayValnoraResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        playValnoraResponseModelAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayValnoraResponse)"
}
