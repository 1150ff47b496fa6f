/*
 * Reads and writes CastStaffTypeEntity as a three-key JSON object with Moshi, sharing one nullable
 * string adapter for every field. fromJson records which keys were seen in a bit mask. From that
 * mask it picks either the primary constructor or a reflective constructor that fills in defaults.
 * toJson writes the keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CastStaffTypeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CastStaffTypeEntity>() {
    @Volatile
    private var constructorRef: Constructor<CastStaffTypeEntity>? = null

    /**
     * Positions 0, 1 and 2 here are the values matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CastStaffTypeEntity)"

    override fun fromJson(reader: JsonReader): CastStaffTypeEntity {
        reader.beginObject()
        // Each set bit marks a property that was not read and keeps its default value
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask stays the same.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 equals the inverse of 0x7, meaning id, name and code were all present; if only code
        // is missing, mask0 ends as -1 and ~0x3, which is -4, and the reflective constructor runs.
        if (mask0 == -8) {
            return CastStaffTypeEntity(
                id = id,
                name = name,
                code = code
            )
        }
        // Cached after the first lookup, so later objects that lack a key skip the reflection
        // lookup.
        val localConstructor: Constructor<CastStaffTypeEntity> =
            this.constructorRef
                ?: CastStaffTypeEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Set bits in mask0 make the constructor use each missing property's null default; the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            id,
            name,
            code,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CastStaffTypeEntity?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
