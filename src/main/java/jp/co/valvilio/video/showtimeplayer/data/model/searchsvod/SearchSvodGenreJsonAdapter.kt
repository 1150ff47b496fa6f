/*
 * Converts SearchSvodGenre to and from a JSON object with the string keys "id" and "name", using
 * one String adapter from Moshi for both. fromJson accepts the keys in any order, skips unknown
 * keys, throws on an explicit null, and clears one bit of a mask per key it reads. When both keys
 * were read it calls the constructor directly; otherwise it goes through a defaults-aware
 * constructor found once by reflection and cached in constructorRef. toJson writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class SearchSvodGenreJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSvodGenre>() {
    /**
     * Index order matters: selectName returns 0 for "id" and 1 for "name", matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodGenre)"

    override fun fromJson(reader: JsonReader): SearchSvodGenre {
        var id: String? = null
        var name: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.shl(1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is all bits set except bits 0 and 1, so both keys were read; with only "id" present
        // the mask is -2 and the reflective path runs.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return SearchSvodGenre(
                id as String,
                name as String
            )
        } else {
            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
            val localConstructor: Constructor<SearchSvodGenre> = this.constructorRef
                ?: SearchSvodGenre::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            // The still-set bits in mask0 tell the constructor which arguments to replace with
            // their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(id, name, mask0, null)
        }
    }

    /**
     * Volatile lets a constructor looked up on one thread be seen by others; two threads racing
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchSvodGenre>? = null

    override fun toJson(writer: JsonWriter, searchSvodGenre: SearchSvodGenre?) {
        if (searchSvodGenre == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, searchSvodGenre.id)

        writer.name("name")
        stringAdapter.toJson(writer, searchSvodGenre.name)
        writer.endObject()
    }
}
