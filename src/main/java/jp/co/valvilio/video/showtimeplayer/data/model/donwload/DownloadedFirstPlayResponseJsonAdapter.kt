/*
 * Moshi adapter for DownloadedFirstPlayResponse, whose code, serverTime and status live in
 * ResponseBase. fromJson reads the three strings and then sets them on a freshly constructed
 * instance. toJson writes all three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadedFirstPlayResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadedFirstPlayResponse>() {
    /**
     * Indexes 0 to 2 map to the when branches in fromJson; any other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "serverTime", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(" + "DownloadedFirstPlayResponse" + ")"

    override fun fromJson(reader: JsonReader): DownloadedFirstPlayResponse {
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
                // A key that is present with a JSON null throws, while a missing key just leaves
                // the local null.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
                        "serverTime", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
            }
        }
        reader.endObject()
        // There are no constructor arguments, so fields are assigned after creation. A null local
        // keeps whatever ResponseBase set; for example, JSON with only "status" changes status and
        // leaves code and serverTime untouched.
        return DownloadedFirstPlayResponse().apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadedFirstPlayResponse?) {
        // Null values are rejected; callers who want nulls must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
