/*
 * Maps the single content response to and from JSON with Moshi. fromJson walks the object once and
 * collects result and the three ResponseBase strings into locals. It requires result, builds the
 * response from it, and then copies over only the strings that were present. toJson does the
 * reverse and always emits all four keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveContentResult

class NewLiveContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val newLiveContentResultAdapter: JsonAdapter<NewLiveContentResult> = moshi.adapter(NewLiveContentResult::class.java, emptySet(), "result")

    /**
     * One String adapter is shared by code, serverTime and status. Each of these is a plain string
     * with no qualifier annotations, because the set is empty.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): NewLiveContentResponse {
        var result: NewLiveContentResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Matching by Options index avoids a string comparison per key. Index -1 marks a key
            // not in the list, and that key is skipped along with its whole value, including
            // nested objects.
            when (reader.selectName(options)) {
                0 -> result = newLiveContentResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // result is the only required key. If it never appears, missingProperty throws with the
        // reader's path instead of building a half-filled response.
        return NewLiveContentResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    /**
     * A null value throws at once. Writing null requires wrapping this adapter with nullSafe(),
     * which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: NewLiveContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        newLiveContentResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveContentResponse)"
}
