/*
 * Converts RelationContentListItem to and from JSON, using one shared String? adapter for all five
 * fields. fromJson walks the object once, storing each known key in its own local and clearing one
 * mask bit per key. It then builds the item with the plain constructor if every key appeared, or
 * with the defaults constructor otherwise. toJson writes all five keys in declaration order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RelationContentListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelationContentListItem>() {
    /**
     * The order here fixes the selectName indices 0 to 4, which must match the branches and mask
     * bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "comment_short", "rating_type",
            "image_url_thumb")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<RelationContentListItem>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("RelationContentListItem").append(')') }

    override fun fromJson(reader: JsonReader): RelationContentListItem {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        // Bit n stands for result n, from code at bit 0 through imageUrlThumb at bit 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    // Each mask constant clears one bit, and 0xffffffef clears bit 4 (value 16).
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Seeing all five keys clears the low five bits, giving 0xffffffe0. For example, JSON with
        // only code and name leaves bits 2 to 4 set (mask0 is 0xfffffffc), so commentShort,
        // ratingType and imageUrlThumb get "".
        if (mask0 == 0xffffffe0.toInt()) {
            return RelationContentListItem(
                code = result0,
                name = result1,
                commentShort = result2,
                ratingType = result3,
                imageUrlThumb = result4
            )
        }
        // The constructor signature is the five Strings, the Int mask and the marker type, and the
        // matching newInstance call passes null for the marker.
        val localConstructor: Constructor<RelationContentListItem> = this.constructorRef ?:
                RelationContentListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3,
            result4,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RelationContentListItem?) {
        if (value == null) {
            // Throws on null, so use nullSafe() for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("comment_short")
        nullableStringAdapter.toJson(writer, value.commentShort)
        writer.name("rating_type")
        nullableStringAdapter.toJson(writer, value.ratingType)
        writer.name("image_url_thumb")
        nullableStringAdapter.toJson(writer, value.imageUrlThumb)
        writer.endObject()
    }
}
