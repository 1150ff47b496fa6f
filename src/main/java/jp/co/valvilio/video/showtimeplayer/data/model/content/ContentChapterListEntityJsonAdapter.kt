/*
 * Converts a chapter JSON object to a ContentChapterListEntity and back, mapping five snake-case
 * keys to string properties. Because every property has a default, each key is optional. Reading a
 * key clears its bit in a mask. If all five keys arrive, the primary constructor is called;
 * otherwise a default-argument constructor, found by reflection and then cached, takes the mask
 * and fills the unread properties. Unknown keys are skipped, and explicit nulls throw.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentChapterListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ContentChapterListEntity>() {
    /**
     * The order here fixes case numbers 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url_chapter_s", "image_url_chapter_l", "time",
            "position", "mmss")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "imageUrlChapterSmall")

    @Volatile
    private var constructorRef: Constructor<ContentChapterListEntity>? = null

    override fun fromJson(reader: JsonReader): ContentChapterListEntity {
        // Unread properties stay null, and the mask tells the default-argument constructor to
        // replace them.
        var imageUrlChapterSmall: String? = null
        var imageUrlChapterLarge: String? = null
        var time: String? = null
        var position: String? = null
        var mmSs: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageUrlChapterSmall = stringAdapter.fromJson(reader)
                    if (imageUrlChapterSmall == null) throw Util.unexpectedNull("imageUrlChapterSmall", "image_url_chapter_s",
                            reader)
                    // Clears bit 0; the next cases clear bits 1 to 4 with -3, -5, -9 and -17, and
                    // a repeated key just clears the same bit again.
                    mask = mask and -2
                }
                1 -> {
                    imageUrlChapterLarge = stringAdapter.fromJson(reader)
                    if (imageUrlChapterLarge == null) throw Util.unexpectedNull("imageUrlChapterLarge", "image_url_chapter_l",
                            reader)
                    mask = mask and -3
                }
                2 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and -5
                }
                3 -> {
                    position = stringAdapter.fromJson(reader)
                    if (position == null) throw Util.unexpectedNull("position", "position", reader)
                    mask = mask and -9
                }
                4 -> {
                    mmSs = stringAdapter.fromJson(reader)
                    if (mmSs == null) throw Util.unexpectedNull("mmSs", "mmss", reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // Example: if only time was present, mask is -1 and -5 = -5. Bits 0, 1, 3 and 4 stay set,
        // so those four properties take their declared defaults. -32 occurs only when all five
        // bits were cleared.
        if (mask == -32) {
            // Every defaulted property was read, so the primary constructor is called directly
            return ContentChapterListEntity(imageUrlChapterSmall as String, imageUrlChapterLarge as String,
                    time as String, position as String, mmSs as String)
        }
        val localConstructor: Constructor<ContentChapterListEntity>? = constructorRef
        return if (localConstructor == null) {
            // The parameters are the five strings, the int mask and the marker type of Kotlin's
            // synthetic default-argument constructor. newInstance passes null for the marker.
            val constructor =
                ContentChapterListEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(imageUrlChapterSmall, imageUrlChapterLarge, time, position, mmSs, mask, null)
    }

    override fun toJson(writer: JsonWriter, contentChapterListEntity: ContentChapterListEntity?) {
        // Nulls are rejected, and every property is written, so the output always carries all five
        // keys in a fixed order.
        if (contentChapterListEntity == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("image_url_chapter_s")
        stringAdapter.toJson(writer, contentChapterListEntity.imageUrlChapterSmall)
        writer.name("image_url_chapter_l")
        stringAdapter.toJson(writer, contentChapterListEntity.imageUrlChapterLarge)
        writer.name("time")
        stringAdapter.toJson(writer, contentChapterListEntity.time)
        writer.name("position")
        stringAdapter.toJson(writer, contentChapterListEntity.position)
        writer.name("mmss")
        stringAdapter.toJson(writer, contentChapterListEntity.mmSs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentChapterListEntity)"
    }
}
