/*
 * Reads and writes SakuhinContentListItem as a JSON object with six snake_case String keys, all
 * decoded by one shared nullable String adapter. fromJson clears one bit of a mask per key it
 * reads. If all six keys were read, it calls the data class constructor directly. Otherwise it
 * passes the mask to the Kotlin default-argument constructor, found once by reflection and kept in
 * constructorRef, so absent keys get the class's empty-string defaults. toJson emits the keys in
 * the same order as options.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class SakuhinContentListItemJsonAdapter(moshi: Moshi) : JsonAdapter<SakuhinContentListItem>() {

    /**
     * The position of each name is both the index selectName returns and the mask bit cleared in
     * fromJson.
     */
    private val options = JsonReader.Options.of(
        "code",
        "comment_short",
        "image_url_thumb",
        "link_url",
        "name",
        "rating_type"
    )

    /**
     * One adapter handles all six properties, since every one is a nullable String; the name
     * passed is the first property's.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * Filled lazily on the first object missing a key; two threads racing may each do the lookup
     * and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SakuhinContentListItem>? = null

    /**
     * 44 is exactly the length of GeneratedJsonAdapter(SakuhinContentListItem).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SakuhinContentListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): SakuhinContentListItem {
        var code: String? = null
        var commentShort: String? = null
        var imageUrlThumb: String? = null
        var linkUrl: String? = null
        var name: String? = null
        var ratingType: String? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped, both name and value, so extra server
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit records that the key was present, even if its value was
                    // null, which keeps an explicit null from being replaced by the "" default.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    commentShort = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    imageUrlThumb = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    ratingType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits cleared, reached only when every key appeared. Example:
        // reading only code and name gives 0xffffffee, leaving bits 1, 2, 3 and 5 set.
        if (mask == 0xffffffc0.toInt()) {
            return SakuhinContentListItem(
                code = code,
                commentShort = commentShort,
                imageUrlThumb = imageUrlThumb,
                linkUrl = linkUrl,
                name = name,
                ratingType = ratingType
            )
        } else {
            // This signature is six Strings, an Int mask and a marker type, which Kotlin generates
            // for constructors with default values.
            val localConstructor = this.constructorRef ?:
                SakuhinContentListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask from the example makes commentShort, imageUrlThumb, linkUrl and ratingType
            // take "" while code and name keep the parsed values; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                code,
                commentShort,
                imageUrlThumb,
                linkUrl,
                name,
                ratingType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SakuhinContentListItem?) {
        // Rejects null outright; a null item can be written only through an adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // With serializeNulls off, the writer drops both this name and a null value.
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("comment_short")
        nullableStringAdapter.toJson(writer, value_.commentShort)
        writer.name("image_url_thumb")
        nullableStringAdapter.toJson(writer, value_.imageUrlThumb)
        writer.name("link_url")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("rating_type")
        nullableStringAdapter.toJson(writer, value_.ratingType)
        writer.endObject()
    }
}
