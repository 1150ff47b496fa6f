/*
 * Converts JSON to and from ItemListResponse with Moshi, using the keys result, code, serverTime
 * and status. fromJson gathers each key into a local, builds the response from result, then copies
 * the other three onto ResponseBase. toJson writes all four keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.model.itemlist.ItemListResult
import com.squareup.moshi.internal.Util

class ItemListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * selectName returns the index into this list: 0 result, 1 code, 2 serverTime, 3 status.
     * Reordering the names without changing the when branches would store values in the wrong
     * locals.
     */
    private val options: JsonReader.Options
        = JsonReader.Options.of("result", "code", "serverTime", "status")
    private val itemListResultAdapter: JsonAdapter<ItemListResult>
        = moshi.adapter(ItemListResult::class.java, emptySet(), "result")
    private val stringAdapter: JsonAdapter<String>
        = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * A known key that holds JSON null throws JsonDataException instead of being treated as
     * absent. A repeated key overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): Any {
        var result: ItemListResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = itemListResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "status", "status", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays aligned. For example, "extra" in {"result":{},"extra":1} is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only result is required. A body without it fails here, after the whole object has been
        // read.
        result ?: throw Util.missingProperty("result", "result", reader)
        val response = ItemListResponse(itemListResult = result)
        // Only keys present in the JSON replace what ResponseBase already holds. For
        // {"result":{},"status":"ok"}, status changes while code and serverTime keep their prior
        // values.
        response.code = code ?: response.code
        response.serverTime = serverTime ?: response.serverTime
        response.status = status ?: response.status
        return response
    }
    override fun toJson(writer: JsonWriter, value: Any?) {
        val response = Objects.requireNonNull<Any>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.") as ItemListResponse
        writer.beginObject()
        writer.name("result")
        itemListResultAdapter.toJson(writer, response.itemListResult)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, response.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemListResponse)"
    }
}
