/*
 * Converts the content list response between JSON and NewLiveContentListResponse with Moshi.
 * fromJson reads the four known keys in any order. It passes result to the nested result adapter
 * and the three string keys to one shared string adapter. It then builds the object from result
 * and overwrites a base field only where a value was read. toJson writes the same four keys back
 * in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveContentListResult

class NewLiveContentListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveContentListResponse>() {
    /**
     * The when branches in fromJson depend on these positions: selectName gives 0 for result
     * through 3 for status, and -1 for any other key. Reordering this list means reordering the
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val newLiveContentListResultAdapter: JsonAdapter<NewLiveContentListResult> = moshi.adapter(NewLiveContentListResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): NewLiveContentListResponse {
        var result: NewLiveContentListResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws instead of being stored. If a key
                // appears twice, the later value overwrites the earlier one.
                0 -> result = newLiveContentListResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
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
        return NewLiveContentListResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        ).apply {
            // A key missing from the JSON keeps the value ResponseBase set. For example,
            // {"result":{...},"status":"ok"} sets status and keeps the base code and serverTime.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLiveContentListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        newLiveContentListResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveContentListResponse)"
}
