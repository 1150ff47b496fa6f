/*
 * Reads and writes SearchSvodResponse JSON in the same way as the SearchResponse adapter,
 * differing only in the type of the result object. fromJson loops over the object's keys,
 * delegates result to a SearchSvodResult adapter and the string fields to one shared String
 * adapter, then constructs the response. toJson emits result, code, serverTime and status in that
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult

class SearchSvodResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSvodResponse>() {
    /**
     * The positions here are the numbers matched in fromJson's when; reordering the names without
     * changing the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val searchSvodResultAdapter: JsonAdapter<SearchSvodResult> = moshi.adapter(SearchSvodResult::class.java, emptySet(),
        "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * Any key not in the options table is skipped along with its value. For example,
     * {"result":{...},"extra":1} parses, and code, serverTime and status keep their defaults. A
     * JSON null on a known key throws instead.
     */
    override fun fromJson(reader: JsonReader): SearchSvodResponse {
        var searchResult: SearchSvodResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    searchResult = searchSvodResultAdapter.fromJson(reader)
                    if (searchResult == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the result key is mandatory, and its absence is reported only after endObject has
        // run.
        if (searchResult == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        // The local variable is named searchResult but holds a SearchSvodResult. The `?:`
        // fallbacks keep the ResponseBase value for any string key the JSON lacked.
        return SearchSvodResponse(searchResult).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    /**
     * Writing needs a non-null response, and all four keys are written even when a string field is
     * null.
     */
    override fun toJson(writer: JsonWriter, value: SearchSvodResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        searchSvodResultAdapter.toJson(writer, value.searchSvodResult)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodResponse)"
}
