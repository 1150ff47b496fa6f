/*
 * Converts between JSON objects and UnextEpisodeListResult for Moshi. fromJson reads the five
 * known keys through the shared adapters. It records in a bitmask which of the four constructor
 * arguments were present, then builds the object with either the plain constructor or the
 * defaults-aware constructor, which is found by reflection and cached in constructorRef. The code
 * key is not a constructor argument, so it is assigned to the built object afterwards. toJson
 * writes the same five keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UnextEpisodeListResultJsonAdapter(moshi: Moshi) : JsonAdapter<UnextEpisodeListResult>() {
    /**
     * The order of names here is the index selectName returns, so the when branches 0 to 4 depend
     * on it.
     */
    private val options = JsonReader.Options.of("count", "max_count", "page", "episode_list", "code")
    private val nullableStringAdapter = moshi.adapter<String?>(
      String::class.java, emptySet(), "count"
    )
    private val nullableListOfEpisodeListItemAdapter =
        moshi.adapter<List<EpisodeListItem>?>(Types.newParameterizedType(List::class.java, EpisodeListItem::class.java),
            emptySet(), "episodeList"
        )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    /**
     * Looked up on the first object that lacks an argument, then reused. It is volatile so other
     * threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UnextEpisodeListResult>? =
        null

    override fun toString() = "GeneratedJsonAdapter(UnextEpisodeListResult)"
    override fun fromJson(reader: JsonReader): UnextEpisodeListResult {
        reader.beginObject()
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask0 = -1
        var count: String? = null
        var maxCount: String? = null
        var page: String? = null
        var episodeList: List<EpisodeListItem>? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    maxCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    page = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    episodeList = nullableListOfEpisodeListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                // An explicit JSON null for code fails the parse, while a missing code key leaves
                // the local null.
                4 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every argument was present. For example, reading only
        // count and page gives mask0 0xfffffffa, so bits 1 and 3 stay set and maxCount and
        // episodeList get their declared defaults.
        val result = if (mask0 == 0xfffffff0.toInt()) {
            UnextEpisodeListResult(
                count, maxCount, page, episodeList
            )
        } else {
            val localConstructor = this.constructorRef ?:
                UnextEpisodeListResult::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                count, maxCount, page, episodeList,
                mask0, null
            )
        }
        // When the key was absent, the object keeps whatever code it already held after
        // construction.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(writer: JsonWriter, value: UnextEpisodeListResult?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("count")
        nullableStringAdapter.toJson(writer, value.count)
        writer.name("max_count")
        nullableStringAdapter.toJson(writer, value.maxCount)
        writer.name("page")
        nullableStringAdapter.toJson(writer, value.page)
        writer.name("episode_list")
        nullableListOfEpisodeListItemAdapter.toJson(writer, value.episodeList)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
