/*
 * Converts DeleteFavoriteResponse to and from JSON. The "result" value, of any shape, is parsed by
 * Moshi's adapter for Any, which yields maps, lists, strings, numbers or booleans. code,
 * serverTime and status go through one shared String adapter. fromJson collects the four keys in
 * any order and rejects explicit nulls; toJson reads the result back through objectResult1 and
 * writes the keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DeleteFavoriteResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteFavoriteResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result", "code", "serverTime", "status")

    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "objectResult"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun fromJson(reader: JsonReader): DeleteFavoriteResponse {
        var objectResult: Any? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The Any adapter reads a JSON null as null, which the next check then
                    // rejects; so "result": null fails while "result": [] or {} passes.
                    objectResult = objectAdapter.fromJson(reader)
                    objectResult
                        ?: throw unexpectedNull("objectResult", "result", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    code
                        ?: throw unexpectedNull("code", "code", reader)
                }
                2 -> {
                    serverTime = stringAdapter.fromJson(reader)
                    serverTime
                        ?: throw unexpectedNull("serverTime", "serverTime", reader)
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    status
                        ?: throw unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown property: skip it
                    reader.skipName()
                    // Unmatched names stay unconsumed after selectName, so name and value are
                    // skipped together, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Error messages name the Kotlin property objectResult alongside the JSON key result.
        return DeleteFavoriteResponse(
            objectResult ?: throw missingProperty("objectResult", "result", reader)
        ).apply {
            // Only keys present in the JSON replace the ResponseBase values.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteFavoriteResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        objectAdapter.toJson(writer, value.objectResult1)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteFavoriteResponse)"
}
