/*
 * Converts between JSON objects and UnextSakuhinListResult. fromJson matches each key against
 * options by index, decodes it with that field's adapter and clears one mask bit for each of the
 * four constructor fields it reads. The mask then picks either the plain constructor or the
 * synthetic one that fills in defaults. code is set on the built object afterwards, since neither
 * constructor takes a code parameter. toJson writes all five keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnextSakuhinListResultJsonAdapter(moshi: Moshi) : JsonAdapter<UnextSakuhinListResult>() {

    /**
     * The synthetic constructor, found by reflection on the first decode that lacks a field and
     * reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<UnextSakuhinListResult>? = null

    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "max_count", "page", "content_list", "code"
    )

    /**
     * Shared by count, max_count and page; a JSON null decodes to a null String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "count"
    )

    private val nullableListOfSakuhinContentListItemAdapter: JsonAdapter<List<SakuhinContentListItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SakuhinContentListItem::class.java),
            emptySet(), "contentList"
        )

    /**
     * Non-null adapter, so an explicit null for code makes fromJson throw instead of storing null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun toString(): String = "GeneratedJsonAdapter(UnextSakuhinListResult)"

    override fun fromJson(reader: JsonReader): UnextSakuhinListResult {
        reader.beginObject()
        // One bit per defaulted constructor parameter; a bit is cleared once its field has been read
        var mask = -1
        var count: String? = null
        var maxCount: String? = null
        var page: String? = null
        var contentList: List<SakuhinContentListItem>? = null
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    maxCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    page = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    contentList = nullableListOfSakuhinContentListItemAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // selectName gives -1 for keys not in options; skipping both name and value
                    // moves the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared, so every constructor field was present; an object
        // without count leaves bit 0 set, giving -15 and the synthetic path.
        val result: UnextSakuhinListResult = if (mask == -16) {
            UnextSakuhinListResult(
                count = count,
                maxCount = maxCount,
                page = page,
                contentList = contentList
            )
        } else {
            // Missing fields fall back to the constructor defaults through the synthetic constructor
            val localConstructor = this.constructorRef
                ?: UnextSakuhinListResult::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot; the set bits in mask
            // tell the constructor which parameters take their defaults.
            localConstructor.newInstance(count, maxCount, page, contentList, mask, null)
        }
        return result.apply {
            // With no code key, the value the new object already holds is kept rather than
            // overwritten with null.
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value: UnextSakuhinListResult?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        nullableStringAdapter.toJson(writer, v.count)
        writer.name("max_count")
        nullableStringAdapter.toJson(writer, v.maxCount)
        writer.name("page")
        nullableStringAdapter.toJson(writer, v.page)
        writer.name("content_list")
        nullableListOfSakuhinContentListItemAdapter.toJson(writer, v.contentList)
        writer.name("code")
        stringAdapter.toJson(writer, v.code)
        writer.endObject()
    }
}
