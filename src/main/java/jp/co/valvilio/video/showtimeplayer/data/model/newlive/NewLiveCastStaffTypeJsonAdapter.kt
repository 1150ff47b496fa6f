/*
 * Reads and writes NewLiveCastStaffType as a JSON object with id and name. fromJson skips unknown
 * keys, decodes the two known ones with nullable Int and String adapters, and clears bit 0 or bit
 * 1 of a mask as each key appears. When both bits are cleared the primary constructor is called.
 * Otherwise a reflected defaults constructor, cached after the first lookup, applies the defaults
 * for the keys that were absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveCastStaffTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLiveCastStaffType>() {

    /**
     * selectName returns 0 for id and 1 for name, matching the branch numbers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    @Volatile
    private var constructorRef: Constructor<NewLiveCastStaffType>? = null

    override fun fromJson(reader: JsonReader): NewLiveCastStaffType {
        reader.beginObject()
        // Only the two low bits are used, so the full-object test compares against -1 with those
        // bits cleared, which is 0xfffffffc.
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An id that cannot be read as an int makes the adapter throw instead of
                    // leaving the value null.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Every constructor property was read, so the primary constructor can be used directly.
        if (mask0 == 0xfffffffc.toInt()) {
            return NewLiveCastStaffType(
                id = id,
                name = name
            )
        }
        // Some properties were missing; the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<NewLiveCastStaffType> = this.constructorRef ?:
        NewLiveCastStaffType::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: {"name":"x"} gives mask 0xfffffffe, so bit 0 tells the constructor to use the
        // null default for id, and the last null fills the marker argument.
        return localConstructor.newInstance(
            id, name, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewLiveCastStaffType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveCastStaffType)"
}
