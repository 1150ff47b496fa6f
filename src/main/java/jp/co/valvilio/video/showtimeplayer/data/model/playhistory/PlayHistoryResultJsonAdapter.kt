/*
 * Converts between JSON objects and PlayHistoryResult with Moshi. fromJson matches each key
 * against options, reads its value with the delegate adapter for that type and clears one bit of
 * mask per constructor parameter seen. The mask then picks either a plain constructor call or the
 * Kotlin default-arguments constructor, which is found once by reflection and cached in
 * constructorRef. code is not a constructor parameter, so it is assigned onto the built object
 * afterwards. toJson writes the same five keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayHistoryResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayHistoryResult>() {
    /**
     * The index of each name here is the selectName result handled in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "max_count", "offset",
            "content_list", "code")
    /**
     * One Int adapter is shared by count, max_count and offset.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    private val listOfPlayHistoryContentListAdapter: JsonAdapter<List<PlayHistoryContentList>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PlayHistoryContentList::class.java), emptySet(), "contentList")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * Cached lookup of the default-arguments constructor. Volatile makes a value stored by one
     * thread visible to the others, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlayHistoryResult>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PlayHistoryResult").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayHistoryResult {
        var count = 0
        var maxCount = 0
        var offset = 0
        var contentList: List<PlayHistoryContentList>? = null
        var code: String? = null
        // Starts with all bits set. Bit 0x1 is count, 0x2 maxCount, 0x4 offset and 0x8
        // contentList, and each is cleared when its key is read. A repeated key overwrites the
        // value, and its bit stays cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the object do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of these keys throws rather than falling back to the
                    // default. Only an absent key leaves the default in place.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    maxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount",
                            "max_count", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset",
                        reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    contentList = listOfPlayHistoryContentListAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentList", "content_list", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // code clears no bit because it is not passed to the constructor.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                }
            }
        }
        reader.endObject()
        // All four constructor parameters were present in the JSON
        if (mask == 0xfffffff0.toInt()) {
            // The contentList cast holds here because bit 0x8 is cleared only after a non-null
            // list has been assigned.
            return PlayHistoryResult(
                count = count,
                maxCount = maxCount,
                offset = offset,
                contentList = contentList as List<PlayHistoryContentList>
            ).apply {
                // An absent code key keeps whatever code the object was built with.
                this.code = code ?: this.code
            }
        } else {
            // The parameters are the four fields, the int mask and the marker type that identifies
            // the synthetic constructor. Example: JSON with only count and offset leaves mask
            // 0xfffffffa, so bits 0x2 and 0x8 make maxCount and contentList take their declared
            // defaults, and the 0 and null passed for them are ignored.
            val localConstructor: Constructor<PlayHistoryResult> = this.constructorRef ?:
                PlayHistoryResult::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The final null fills the marker slot.
            return localConstructor.newInstance(
                count,
                maxCount,
                offset,
                contentList,
                mask,
                null
            ).apply {
                this.code = code ?: this.code
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayHistoryResult?) {
        // Null values are refused; the message names nullSafe() as the way to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, code included, in the same order as options.
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)

        writer.name("max_count")
        intAdapter.toJson(writer, value_.maxCount)

        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)

        writer.name("content_list")
        listOfPlayHistoryContentListAdapter.toJson(writer, value_.contentList)

        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.endObject()
    }
}
