/*
 * Converts search endpoint JSON to and from SearchResponse by walking the object with Moshi's
 * reader and writer. fromJson matches each key against a fixed options table and hands the result
 * object to a SearchResult adapter. The three string fields go to a String adapter. It then builds
 * the response and lays any strings it read over the ResponseBase values. toJson writes the same
 * four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult

class SearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse>() {
    /**
     * The index order matters: selectName returns 0 for result through 3 for status, and -1 for
     * any other key, and the when branches below depend on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val searchResultAdapter: JsonAdapter<SearchResult> = moshi.adapter(SearchResult::class.java, emptySet(),
        "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * Keys may arrive in any order, and a key that appears twice keeps its last value. An explicit
     * JSON null on any of the four keys throws, while a missing code, serverTime or status is
     * allowed.
     */
    override fun fromJson(reader: JsonReader): SearchResponse {
        var searchResult: SearchResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    searchResult = searchResultAdapter.fromJson(reader)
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
        // Only result is required, so an object without it fails here, after the whole object has
        // been consumed.
        if (searchResult == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        // code, serverTime and status are assigned after construction, so a key absent from the
        // JSON keeps whatever value ResponseBase starts with.
        return SearchResponse(searchResult).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    /**
     * A null response is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        searchResultAdapter.toJson(writer, value.searchResult)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchResponse)"
}
