/*
 * Reads and writes DeleteFavoriteErrorResponse JSON. fromJson walks the object once, storing
 * result, code, serverTime and status as they appear in any order. It throws on an explicit null
 * for any of them and on a missing result, then copies only the present string fields onto the
 * ResponseBase fields. toJson cannot reach the private constructor property, so it reads
 * deleteFavoriteResult1 and emits all four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.DeleteFavoriteResult

class DeleteFavoriteErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteFavoriteErrorResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result", "code", "serverTime", "status")

    private val deleteFavoriteResultAdapter: JsonAdapter<DeleteFavoriteResult> = moshi.adapter(
        DeleteFavoriteResult::class.java,
        emptySet(),
        "result"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun fromJson(reader: JsonReader): DeleteFavoriteErrorResponse {
        var deleteFavoriteResult: DeleteFavoriteResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 3 match the order of names in options; if a key appears twice, the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    deleteFavoriteResult = deleteFavoriteResultAdapter.fromJson(reader)
                    deleteFavoriteResult
                        ?: throw unexpectedNull("result", "result", reader)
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
                    // -1 means the name was not in options and was left unconsumed, so both name
                    // and value must be skipped before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"result":{...},"status":"ok"} yields a response with that result and status
        // set, while code and serverTime keep their ResponseBase values; without "result",
        // missingProperty throws instead.
        return DeleteFavoriteErrorResponse(
            deleteFavoriteResult ?: throw missingProperty("result", "result", reader)
        ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteFavoriteErrorResponse?) {
        // Writing null is refused rather than emitting a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("result")
            deleteFavoriteResultAdapter.toJson(writer, value.deleteFavoriteResult1)
            name("code")
            stringAdapter.toJson(writer, value.code)
            name("serverTime")
            stringAdapter.toJson(writer, value.serverTime)
            name("status")
            stringAdapter.toJson(writer, value.status)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteFavoriteErrorResponse)"
}
