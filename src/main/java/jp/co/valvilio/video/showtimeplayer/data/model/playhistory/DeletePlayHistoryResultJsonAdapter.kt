/*
 * Reads and writes DeletePlayHistoryResult as a JSON object holding only a code string. fromJson
 * skips other keys and keeps the last code value seen, then sets it on a newly built instance.
 * toJson writes only code.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class DeletePlayHistoryResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeletePlayHistoryResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(DeletePlayHistoryResult)"

    override fun fromJson(reader: JsonReader): DeletePlayHistoryResult {
        var code: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for code throws instead of being stored.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()

        // When code is absent, the instance keeps whatever code it was built with.
        return DeletePlayHistoryResult().apply {
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeletePlayHistoryResult?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
