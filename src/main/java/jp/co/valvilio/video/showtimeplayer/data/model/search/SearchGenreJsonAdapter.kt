/*
 * Converts SearchGenre to and from JSON. fromJson reads id and name through one String adapter and
 * tracks seen keys in a two-bit mask. It builds the object directly when both keys arrived, or
 * through the reflective defaults constructor cached in constructorRef when either is missing.
 * toJson writes both fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SearchGenreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchGenre>() {

    /**
     * selectName returns 0 for id and 1 for name, following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<SearchGenre>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchGenre)"

    override fun fromJson(reader: JsonReader): SearchGenre {
        var id: String? = null
        var name: String? = null

        // Bit 0 is cleared when id is read and bit 1 when name is read; a bit still set means the
        // key was absent.
        var _mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader)
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name", "name", reader)
                    _mask = _mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has both low bits cleared, so it matches only when id and name both arrived.
        @Suppress("UNCHECKED_CAST", "ReturnCount")
        return if (_mask == 0xfffffffc.toInt()) {
            SearchGenre(
                id = id as String,
                name = name as String
            )
        } else {
            // Example: {"name":"x"} leaves the mask at 0xfffffffd. Bit 0 is still set, so id
            // becomes an empty string.
            val localConstructor: Constructor<SearchGenre> = this.constructorRef ?:
            SearchGenre::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }

            localConstructor.newInstance(
                id,
                name,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchGenre?) {
        // A null value throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }
}
