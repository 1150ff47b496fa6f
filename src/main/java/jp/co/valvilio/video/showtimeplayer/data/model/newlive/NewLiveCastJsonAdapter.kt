/*
 * Reads and writes NewLiveCast as a JSON object with id, name and cast_staff_type, handing the
 * nested object to a NewLiveCastStaffType adapter obtained from Moshi. fromJson decodes each known
 * key, skips the others, and records the keys it sees in a bitmask. A full mask uses the primary
 * constructor, and anything else uses a reflected defaults constructor cached in constructorRef.
 * toJson writes all three keys in a fixed order, with the nested adapter writing the staff-type
 * object.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveCastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLiveCast>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "cast_staff_type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Moshi supplies the adapter for the nested type, so the NewLiveCastStaffType decoding rules
     * apply to the cast_staff_type value.
     */
    private val nullableNewLiveCastStaffTypeAdapter: JsonAdapter<NewLiveCastStaffType?> =
        moshi.adapter(
            NewLiveCastStaffType::class.java, emptySet(), "castStaffType"
        )

    /**
     * Filled on the first object that lacks a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<NewLiveCast>? = null

    override fun fromJson(reader: JsonReader): NewLiveCast {
        reader.beginObject()
        // Bits 0 to 2 stand for id, name and cast_staff_type. A repeated key overwrites the
        // earlier value and clears an already-cleared bit, so duplicates have no further effect on
        // the mask.
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        var castStaffType: NewLiveCastStaffType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped whole, including any nested objects under them.
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    castStaffType = nullableNewLiveCastStaffTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Every constructor property was read, so the primary constructor can be used directly.
        if (mask0 == 0xfffffff8.toInt()) {
            return NewLiveCast(
                id = id,
                name = name,
                castStaffType = castStaffType
            )
        }
        // Some properties were missing; the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<NewLiveCast> = this.constructorRef ?:
        NewLiveCast::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java,
            NewLiveCastStaffType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: {"id":5,"cast_staff_type":{}} leaves only bit 1 set (mask 0xfffffffa), so name
        // takes its null default, while the staff type becomes an object with both fields null.
        return localConstructor.newInstance(
            id, name, castStaffType, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewLiveCast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("cast_staff_type")
        nullableNewLiveCastStaffTypeAdapter.toJson(writer, value.castStaffType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveCast)"
}
