/*
 * Moshi adapter that turns DeleteAccessTokenResponse to and from JSON. fromJson reads the object
 * in a single pass and matches each key by its index in the options table. It decodes result with
 * the model adapter and the three metadata fields with one shared String adapter. It then builds
 * the response and copies only the fields that were present. toJson writes the four keys back in a
 * fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.token.DeleteAccessTokenResult

class DeleteAccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccessTokenResponse>() {
    /**
     * Order fixes the indices selectName returns (0 result, 1 code, 2 serverTime, 3 status);
     * reordering breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
        "code",
        "serverTime",
        "status")

    /**
     * The trailing "result" only names the property in Moshi's error messages.
     */
    private val deleteAccessTokenResultAdapter: JsonAdapter<DeleteAccessTokenResult> =
        moshi.adapter<DeleteAccessTokenResult>(DeleteAccessTokenResult::class.java, emptySet(),
        "result")

    /**
     * One adapter serves code, serverTime and status alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    /**
     * Keys may arrive in any order, and a repeated key overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): DeleteAccessTokenResponse {
        reader.beginObject()
        var result: DeleteAccessTokenResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null on any known key throws here instead of being stored.
                0 -> result = deleteAccessTokenResultAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both the name and the value keeps the reader on the next key, so
                    // extra server fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing result throws; e.g. {"result":{…},"status":"ok"} yields status "ok" while code
        // and serverTime keep their constructor values.
        return DeleteAccessTokenResponse(
                result ?: throw Util.missingProperty("result", "result", reader)).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DeleteAccessTokenResponse?) {
        // Callers that must write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        deleteAccessTokenResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 45 is only the builder's starting capacity, and it grows as needed.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("DeleteAccessTokenResponse").append(')') }
}
