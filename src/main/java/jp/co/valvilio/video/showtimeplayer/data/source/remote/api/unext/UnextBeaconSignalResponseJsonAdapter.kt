/*
 * Reads and writes UnextBeaconSignalResponse for Moshi. Since the type has no fields of its own,
 * fromJson builds it with no arguments and copies in whichever of "code", "serverTime" and
 * "status" were present. Unknown keys are skipped. A key that is present but null makes it throw.
 * toJson always writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class UnextBeaconSignalResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnextBeaconSignalResponse>() {
    /**
     * The position of each name is the index selectName returns: "code" is 0, "serverTime" 1 and
     * "status" 2, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "serverTime", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): UnextBeaconSignalResponse {
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        // The loop ends at the closing brace. A repeated key overwrites its earlier value, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
                        "serverTime", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves that property as the no-argument constructor set it,
        // because the elvis falls back to the current value.
        return UnextBeaconSignalResponse().apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UnextBeaconSignalResponse?) {
        // A null value cannot be written here; it has to go through a nullSafe wrapper instead.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(54) {
                append("GeneratedJsonAdapter(").append("UnextBeaconSignalResponse").append(')')
            }
}
