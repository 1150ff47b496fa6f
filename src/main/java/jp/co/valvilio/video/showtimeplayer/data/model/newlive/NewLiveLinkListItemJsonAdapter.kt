/*
 * Converts JSON objects with the keys url, label and active into NewLiveLinkListItem and back.
 * fromJson notes each key it meets in a bit mask and skips unknown keys. It then calls the
 * three-argument constructor if all three keys were present, or the reflective default-argument
 * constructor otherwise. toJson writes the three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveLinkListItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveLinkListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "label", "active")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<NewLiveLinkListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveLinkListItem)"

    override fun fromJson(reader: JsonReader): NewLiveLinkListItem {
        var mask = -1
        var url: String? = null
        var label: String? = null
        var active: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }

                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }

                2 -> {
                    active = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }

                -1 -> {
                    // Keys that are not in options are dropped together with their whole value, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear. With only url and label present, the mask is
        // 0xfffffffc, so the bit for active stays set and the synthetic constructor fills that
        // parameter from its default.
        return if (mask == 0xfffffff8.toInt()) {
            NewLiveLinkListItem(
                url = url,
                label = label,
                active = active
            )
        } else {
            val localConstructorRef = constructorRef ?:
                NewLiveLinkListItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructorRef.newInstance(
                url,
                label,
                active,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLiveLinkListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("active")
        nullableStringAdapter.toJson(writer, value.active)
        writer.endObject()
    }
}
