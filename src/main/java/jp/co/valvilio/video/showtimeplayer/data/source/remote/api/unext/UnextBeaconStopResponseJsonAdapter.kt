/*
 * Moshi adapter for UnextBeaconStopResponse. fromJson walks one JSON object and stores "code",
 * "serverTime" and "status" in locals, skipping unknown keys. It then applies only the non-null
 * locals to a freshly constructed object. A key sent with JSON null throws instead of being
 * treated as absent. toJson emits all three string properties in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class UnextBeaconStopResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnextBeaconStopResponse>() {
    /**
     * The names must stay in the same order as the when branches below, because selectName answers
     * with the index into this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "serverTime", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): UnextBeaconStopResponse {
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means a name outside the options; its value is skipped whole, nested
            // objects included, so new server keys do not break parsing.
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
        // Absent keys keep the object's own values, so input {"code":"0"} sets code and leaves
        // serverTime and status unchanged.
        return UnextBeaconStopResponse().apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UnextBeaconStopResponse?) {
        // Throws for null input; nullSafe handles writing a JSON null.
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
            buildString(51) {
                append("GeneratedJsonAdapter(").append("UnextBeaconStopResponse").append(')')
            }
}
