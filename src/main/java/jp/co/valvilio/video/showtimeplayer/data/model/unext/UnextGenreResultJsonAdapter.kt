/*
 * Converts between JSON objects and UnextGenreResult for Moshi. fromJson reads genre_list and
 * code, using a one-bit mask to tell whether genre_list was present. When it was not, fromJson
 * calls the defaults-aware constructor, found by reflection once and kept in constructorRef, so
 * the declared empty-list default applies. code is set on the built object afterwards, and toJson
 * writes both keys in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UnextGenreResultJsonAdapter(moshi: Moshi) : JsonAdapter<UnextGenreResult>() {
    private val options = JsonReader.Options.of("genre_list", "code")
    private val nullableListOfGenreContentListItemAdapter =
        moshi.adapter<List<GenreContentListItem>?>(
            Types.newParameterizedType(List::class.java, GenreContentListItem::class.java),
            emptySet(), "genreList"
        )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    /**
     * Shared across calls, and volatile so a constructor cached by one thread is visible to the
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<UnextGenreResult>? =
        null

    override fun toString() = "GeneratedJsonAdapter(UnextGenreResult)"
    override fun fromJson(reader: JsonReader): UnextGenreResult {
        reader.beginObject()
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask0 = -1
        var genreList: List<GenreContentListItem>? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    genreList = nullableListOfGenreContentListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                // A JSON null for code throws, while an absent key keeps whatever code the object
                // holds after construction.
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Only bit 0 is used. 0xfffffffe means genre_list was read, even as null, so the plain
        // constructor gets that value as is. A missing key leaves the mask at -1, and genreList
        // becomes an empty list.
        val result = if (mask0 == 0xfffffffe.toInt()) {
            UnextGenreResult(
                genreList
            )
        } else {
            val localConstructor = this.constructorRef ?:
                UnextGenreResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                genreList, mask0, null
            )
        }
        result.code = code ?: result.code
        return result
    }

    override fun toJson(writer: JsonWriter, value: UnextGenreResult?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("genre_list")
        nullableListOfGenreContentListItemAdapter.toJson(writer, value.genreList)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
