/*
 * Converts between the JSON object for one bookmark entry and FavoriteListItem, and hands the
 * nested content object to the Moshi adapter for FavoriteListItemContent. fromJson collects id and
 * content in one pass, skips unknown keys, then builds the item. id has a default and is tracked
 * in a mask, while content has none and must be present. toJson writes both keys back.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FavoriteListItemJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val favoriteListItemContentAdapter: JsonAdapter<FavoriteListItemContent> = moshi.adapter<FavoriteListItemContent>(FavoriteListItemContent::class.java, emptySet(), "content")
    @Volatile
    private var constructorRef: Constructor<FavoriteListItem>? = null
    override fun toString(): String = "GeneratedJsonAdapter(FavoriteListItem)"
    override fun fromJson(reader: JsonReader): FavoriteListItem {
        // Each cleared bit marks a defaulted parameter that was read from JSON.
        var localMask = -1
        reader.beginObject()
        var id: String? = null
        var content: FavoriteListItemContent? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    localMask = localMask and 1.inv()
                }
                // Content clears no mask bit because it has no default, so its absence is caught
                // only after the loop ends.
                1 -> content = this.favoriteListItemContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so id was read. If id is missing the mask stays -1, and
        // the reflective constructor supplies the default for id.
        return if (localMask == -2) {
            // On either branch a missing content key raises missingProperty, before the item is
            // created.
            FavoriteListItem(id!!, content = content ?: throw Util.missingProperty("content", "content", reader))
        } else {
            // The signature is id, content, the int mask and the default-constructor marker,
            // looked up once and then cached in constructorRef.
            val localConstructor: Constructor<FavoriteListItem> = this.constructorRef ?: FavoriteListItem::class.java.getDeclaredConstructor(String::class.java, FavoriteListItemContent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(id, content ?: throw Util.missingProperty("content", "content", reader), localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FavoriteListItem?) {
        val value0 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value0.id)
        writer.name("content")
        this.favoriteListItemContentAdapter.toJson(writer, value0.content)
        writer.endObject()
    }
}
