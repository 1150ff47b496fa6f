/*
 * Converts DescriptionModel to and from a JSON object with the keys item and message. fromJson
 * records in a bit mask which keys appeared. When both appeared it calls the constructor directly.
 * Otherwise it uses a cached reflective constructor, so that missing fields receive the class's
 * empty-string defaults. toJson always writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DescriptionModelJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item",
        "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "item"
    )

    @Volatile
    private var constructorRef: Constructor<DescriptionModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DescriptionModel")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): DescriptionModel {
        var item: String? = ""
        var message: String? = ""
        // Bit 0 tracks item and bit 1 tracks message. Each bit starts set and is cleared when its
        // key is read; and-ing with -2 clears bit 0 and with -3 clears bit 1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is stored as null and is not replaced by the default.
                    item = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -2
                }

                1 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 means both bits are clear. If only message is present, the mask is -3 and bit 0 stays
        // set, so item gets its default empty string.
        return if (mask == -4) {
            // All parameters
            DescriptionModel(item, message)
        } else {
            // Reflection instantiation
            val localConstructor: Constructor<DescriptionModel> =
                this.constructorRef ?: DescriptionModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the default-argument constructor which parameters to replace with
            // defaults, and the final null fills its marker parameter.
            localConstructor.newInstance(item, message, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DescriptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        this.nullableStringAdapter.toJson(writer, value_.item)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
