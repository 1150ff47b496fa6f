/*
 * Converts between JSON objects and DownloadableResponse for Moshi, handing the nested result
 * object to the DownloadableResult adapter and the code, serverTime and status strings to a String
 * adapter. fromJson requires result and builds the instance from it. It then copies over only
 * those of the three strings that appeared, since they are not constructor parameters. toJson
 * writes all four keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadableResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
        "status")

    private val downloadableResultAdapter: JsonAdapter<DownloadableResult> =
        moshi.adapter(DownloadableResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableResponse)"

    override fun fromJson(reader: JsonReader): DownloadableResponse {
        var result: DownloadableResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Case numbers follow the key order given to options.
            when (reader.selectName(options)) {
                0 -> {
                    result = downloadableResultAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "result",
                        "result", reader)
                }
                1 -> code = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "code",
                    "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "serverTime",
                    "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "status",
                    "status", reader)
                -1 -> {
                    // Unrecognised keys are skipped along with their whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing result key throws here; a present but null one has already thrown inside the
        // loop.
        return DownloadableResponse(
            result = result ?: throw com.squareup.moshi.internal.Util.missingProperty("result", "result", reader)
        ).apply {
            // An absent key leaves the property at the value the new instance already holds rather
            // than overwriting it with null.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadableResponse?) {
        // This adapter rejects null outright, so null output needs a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        downloadableResultAdapter.toJson(writer, value.result)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.endObject()
    }
}
