/*
 * Converts ServiceEntity to and from a JSON object with the keys id, name, code and link_url.
 * fromJson records which keys arrived in a bit mask. If all four arrived, it calls the constructor
 * directly; otherwise it calls a cached reflective default-argument constructor that fills in the
 * missing fields. Only link_url rejects an explicit JSON null, while the other three accept it.
 * toJson writes the four properties in the same order as options.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "code", "link_url")

    /**
     * javaObjectType requests the boxed Integer, so the adapter can return null for id; the
     * reflective lookup below uses the same boxed type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * One adapter serves both name and code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "linkUrl")

    @Volatile
    private var constructorRef: Constructor<ServiceEntity>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ServiceEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceEntity {
        var id: Int? = null
        var name: String? = null
        var code: String? = null
        var linkUrl: String? = null
        // Bits 0x1, 0x2, 0x4 and 0x8 track id, name, code and link_url. A cleared bit means the
        // key was present, even when the first three carried a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    linkUrl = stringAdapter.fromJson(reader)
                    // link_url may be absent and then falls back to its default, but an explicit
                    // null throws.
                    if (linkUrl == null) {
                        throw Util.unexpectedNull("linkUrl", "link_url", reader)
                    }
                    mask0 = mask0 and (0x8.inv())
                }
            }
        }
        reader.endObject()
        // All four fields were present, so the primary constructor can be used directly
        if (mask0 == -16) {
            // -16 equals ~0xF, meaning all four low bits are cleared. For example, an object with
            // only id and name leaves mask0 at -4, with bits 0x4 and 0x8 still set, so code and
            // link_url come from their defaults through reflection.
            @Suppress("UNCHECKED_CAST")
            return ServiceEntity(
                id,
                name,
                code,
                linkUrl as String
            )
        }
        var localConstructorRef: Constructor<ServiceEntity>? = constructorRef
        return if (localConstructorRef == null) {
            // The signature is the four property types, then a primitive int for the mask, then
            // the marker type, matching Kotlin's default-argument constructor.
            localConstructorRef = ServiceEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
            // The trailing null fills the marker parameter; mask0 tells the constructor which
            // arguments to replace with defaults.
            localConstructorRef.newInstance(id, name, code, linkUrl, mask0, null)
        } else {
            localConstructorRef.newInstance(id, name, code, linkUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ServiceEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("link_url")
        stringAdapter.toJson(writer, value.linkUrl)
        writer.endObject()
    }
}
