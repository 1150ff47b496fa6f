/*
 * Reads and writes CastStaffEntity as a JSON object with Moshi. fromJson walks the object once,
 * storing each known key into a local and clearing that key's bit in a mask. It then builds the
 * entity directly through the primary constructor when every key was seen. Otherwise it uses a
 * reflective constructor that takes the mask and fills the unread properties with their declared
 * defaults. toJson writes the five keys back in a fixed order, handing each value to the per-type
 * adapters obtained from the Moshi instance at construction.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CastStaffEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CastStaffEntity>() {
    @Volatile
    private var constructorRef: Constructor<CastStaffEntity>? = null

    /**
     * Key order here fixes the indices 0 to 4 that selectName returns and that the when branches
     * below match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "code", "cast_staff_type", "link_url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableCastStaffTypeEntityAdapter: JsonAdapter<CastStaffTypeEntity?> =
        moshi.adapter(
            CastStaffTypeEntity::class.java,
            emptySet(),
            "castStaffType",
        )

    /**
     * Non-null adapter, used only for link_url because that property is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "linkUrl",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CastStaffEntity)"

    override fun fromJson(reader: JsonReader): CastStaffEntity {
        reader.beginObject()
        // Each set bit marks a property that was not read and keeps its default value
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var code: String? = null
        var castStaffType: CastStaffTypeEntity? = null
        var linkUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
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
                3 -> {
                    castStaffType = nullableCastStaffTypeEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // An explicit JSON null for link_url is rejected with an error naming both the
                    // property and the key, while an absent key keeps the empty-string default.
                    linkUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "linkUrl",
                                "link_url",
                                reader,
                            )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is the inverse of 0x1F, so this holds only when all five bits were cleared; with
        // just id and name read, mask0 is -1 and ~0x3, which is -4, and the reflective path runs.
        if (mask0 == -32) {
            return CastStaffEntity(
                id = id,
                name = name,
                code = code,
                castStaffType = castStaffType,
                linkUrl = linkUrl as String,
            )
        }
        val localConstructor: Constructor<CastStaffEntity> =
            this.constructorRef
                ?: CastStaffEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CastStaffTypeEntity::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; the mask tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(
            id,
            name,
            code,
            castStaffType,
            linkUrl,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CastStaffEntity?,
    ) {
        // Null is not written here; callers that need null output wrap the adapter with nullSafe.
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
        writer.name("cast_staff_type")
        nullableCastStaffTypeEntityAdapter.toJson(writer, value.castStaffType)
        writer.name("link_url")
        stringAdapter.toJson(writer, value.linkUrl)
        writer.endObject()
    }
}
