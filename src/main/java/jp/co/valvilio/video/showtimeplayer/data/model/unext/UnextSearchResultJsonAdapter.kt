/*
 * Reads and writes UnextSearchResult as a JSON object with snake_case keys. fromJson walks the
 * object once. It stores each recognised value in a local and clears one mask bit for each
 * constructor field it sees. It then builds the object through the plain constructor, or through a
 * cached reflective constructor that fills absent fields with Kotlin default values. The code key
 * is handled apart from the constructor and is copied onto the object after it is built. toJson
 * writes the same six keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnextSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<UnextSearchResult>() {
    /**
     * selectName returns a key's position in this list. The order here must therefore match the
     * numbered branches in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "search_keyword",
        "count",
        "max_count",
        "page",
        "content_list",
        "code"
    )

    /**
     * This adapter is shared by the four string fields, and a JSON null for any of them is stored
     * as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "searchKeyword")

    private val nullableListOfSearchContentListItemAdapter:
        JsonAdapter<List<SearchContentListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchContentListItem::class.java
            ),
            emptySet(),
            "contentList"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * The constructor is looked up on the first parse that has missing fields and is reused
     * afterwards. It is volatile so that other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<UnextSearchResult>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UnextSearchResult").append(')')
    }

    override fun fromJson(reader: JsonReader): UnextSearchResult {
        var searchKeyword: String? = null
        var count: String? = null
        var maxCount: String? = null
        var page: String? = null
        var contentList: List<SearchContentListItem>? = null
        var code: String? = null
        // The mask starts with every bit set. Bit n is cleared once key n (0 to 4) is read, so a
        // bit that is still set marks a constructor field that was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    searchKeyword = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    count = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    maxCount = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    page = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    contentList = this.nullableListOfSearchContentListItemAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    // code is not counted in the mask. A present but null value throws, and an
                    // absent key leaves code null here.
                    code = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
            }
        }
        reader.endObject()
        // -32 has bits 0 to 4 clear, which means all five constructor keys appeared. For example,
        // if only count and page are present, the mask is -1 and not 2 and not 8 = -11. Bits 0, 2
        // and 4 stay set, so searchKeyword, maxCount and contentList take the constructor's
        // default values through the reflective path.
        return if (mask == -32) {
            // All parameters
            UnextSearchResult(
                searchKeyword,
                count,
                maxCount,
                page,
                contentList
            )
        } else {
            // Reflection instantiation
            val localConstructor: Constructor<UnextSearchResult> =
                this.constructorRef ?: UnextSearchResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask and null fill the bitmask and marker parameters of the Kotlin
            // default-argument constructor. Arguments whose bit is set are replaced by their
            // defaults.
            localConstructor.newInstance(
                searchKeyword,
                count,
                maxCount,
                page,
                contentList,
                mask,
                null
            )
        }.apply {
            // When the key was missing, code keeps whatever value the new object already holds.
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value_: UnextSearchResult?) {
        // A null value is rejected outright, so callers that need null support wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written every time, in the same order the reader accepts them.
        writer.beginObject()
        writer.name("search_keyword")
        this.nullableStringAdapter.toJson(writer, value_.searchKeyword)
        writer.name("count")
        this.nullableStringAdapter.toJson(writer, value_.count)
        writer.name("max_count")
        this.nullableStringAdapter.toJson(writer, value_.maxCount)
        writer.name("page")
        this.nullableStringAdapter.toJson(writer, value_.page)
        writer.name("content_list")
        this.nullableListOfSearchContentListItemAdapter.toJson(writer, value_.contentList)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
