/*
 * Converts JSON objects with the keys id, tag, title, body and url into NewLiveNormalNoticesItem
 * and back. It uses three delegate adapters taken from the supplied Moshi instance: one for a
 * boxed Int, one for NewLiveTag, and one string adapter shared by all three strings. fromJson
 * clears one mask bit per key it reads. It builds the item directly when all five keys appeared,
 * and otherwise goes through the cached default-argument constructor. toJson writes the five keys
 * in the order declared in options.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveNormalNoticesItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveNormalNoticesItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "tag", "title", "body", "url")

    /**
     * Int::class.javaObjectType asks for java.lang.Integer, so a JSON null can be read into id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableNewLiveTagAdapter: JsonAdapter<NewLiveTag?> =
        moshi.adapter(NewLiveTag::class.java, emptySet(), "tag")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<NewLiveNormalNoticesItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveNormalNoticesItem)"

    override fun fromJson(reader: JsonReader): NewLiveNormalNoticesItem {
        // Bit i belongs to key i of options, from bit 0 for id up to bit 4 for url.
        var mask = -1
        var id: Int? = null
        var tag: NewLiveTag? = null
        var title: String? = null
        var body: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }

                1 -> {
                    tag = nullableNewLiveTagAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }

                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffff7).toInt()
                }

                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffef).toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits gives 0xffffffe0. A notice without tag and body ends with
        // mask 0xffffffea, with bits 1 and 3 still set, and takes the reflective path.
        return if (mask == 0xffffffe0.toInt()) {
            NewLiveNormalNoticesItem(
                id = id,
                tag = tag,
                title = title,
                body = body,
                url = url
            )
        } else {
            // The parameter list mirrors the Kotlin synthetic constructor: the five fields, then
            // the int mask, then the marker type, for which null is passed.
            val localConstructorRef = constructorRef ?:
                NewLiveNormalNoticesItem::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, NewLiveTag::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructorRef.newInstance(
                id,
                tag,
                title,
                body,
                url,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLiveNormalNoticesItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Null fields are still handed to the delegates, so whether a key with a null value gets
        // written depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("tag")
        nullableNewLiveTagAdapter.toJson(writer, value.tag)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
