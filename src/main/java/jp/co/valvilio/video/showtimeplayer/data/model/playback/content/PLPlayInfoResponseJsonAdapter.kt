/*
 * Converts the top-level play-info response to a PLPlayInfoResponse and back. fromJson reads
 * result through the PLPlayInfo adapter and reads code, serverTime and status through one shared
 * string adapter, skipping unknown keys. Only result goes to the constructor. The three strings
 * are assigned to the built object afterwards, and toJson writes the four keys in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PLPlayInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLPlayInfoResponse>() {
    /**
     * Indices 0 to 3 must match the branches in fromJson; code here is the response-level key,
     * separate from the code key inside result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
        "status")

    private val pLPlayInfoAdapter: JsonAdapter<PLPlayInfo> =
        moshi.adapter(PLPlayInfo::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun toString(): String = "GeneratedJsonAdapter(PLPlayInfoResponse)"

    override fun fromJson(reader: JsonReader): PLPlayInfoResponse {
        var result: PLPlayInfo? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result fails here with unexpectedNull, while a missing result fails
                    // after the loop with missingProperty.
                    result = pLPlayInfoAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }

                // Present but null string keys throw here; absent ones are tolerated below.
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }

                2 -> {
                    serverTime = stringAdapter.fromJson(reader)
                    if (serverTime == null) {
                        throw Util.unexpectedNull("serverTime", "serverTime", reader)
                    }
                }

                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
            }
        }
        reader.endObject()
        // result is the only constructor argument, so it is the only key whose absence throws.
        val instance: PLPlayInfoResponse = PLPlayInfoResponse(result ?:
            throw Util.missingProperty("result", "result", reader))
        // Each absent string keeps the value the object already holds, so a response carrying only
        // result still builds.
        instance.code = code ?: instance.code
        instance.serverTime = serverTime ?: instance.serverTime
        instance.status = status ?: instance.status
        return instance
    }

    override fun toJson(writer: JsonWriter, value: PLPlayInfoResponse?) {
        // Null is rejected rather than written; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        pLPlayInfoAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
