/*
 * Converts NewLiveGenre objects to and from JSON objects with the keys id, name, code and
 * link_url, handing each value to Moshi's nullable Int or String adapter. Reading matches each key
 * against a prebuilt options table and records in a bitmask which properties were seen. It then
 * calls the plain constructor when all four keys appeared. Otherwise it calls a reflected
 * constructor that fills in defaults, and caches that constructor after the first lookup. Writing
 * always emits all four keys in the same fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveGenreJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveGenre>() {

    /**
     * Order matters here: selectName returns a name's position in this list, so positions 0 to 3
     * must match the when branches in fromJson and the mask bits they clear.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "name", "code", "link_url")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<NewLiveGenre>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("NewLiveGenre").append(')')
    }

    override fun fromJson(reader: JsonReader): NewLiveGenre {
        var id: Int? = null
        var name: String? = null
        var code: String? = null
        var linkUrl: String? = null
        // All bits start set, and each key seen clears its own bit (id bit 0 through link_url bit
        // 3). A key sent as explicit JSON null still clears its bit, so that property stays null
        // instead of taking its default. A repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only id and name leaves mask0 = 0xfffffffc, which differs
        // from 0xfffffff0. Bits 2 and 3 stay set, so the constructor below supplies defaults for
        // code and linkUrl.
        return if (mask0 == 0xfffffff0.toInt()) {
            NewLiveGenre(
                    id,
                    name,
                    code,
                    linkUrl,
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewLiveGenre> = this.constructorRef ?:
            NewLiveGenre::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    id,
                    name,
                    code,
                    linkUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLiveGenre?) {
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
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.endObject()
    }
}
