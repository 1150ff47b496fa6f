/*
 * Converts SearchSvodPrIconListItem to and from a JSON object whose only key is "type", an integer
 * read through Moshi's Int adapter. fromJson skips unknown keys, throws if "type" is null, and
 * clears bit 0 of a mask when "type" is read. If it was read the constructor is called directly;
 * if not, a cached, reflectively found constructor receives the mask so the default 0 is used.
 * toJson writes "type".
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class SearchSvodPrIconListItemJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSvodPrIconListItem>() {


    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodPrIconListItem)"

    override fun fromJson(reader: JsonReader): SearchSvodPrIconListItem {
        // Starts at 0 rather than null so a non-null Int can be handed to the reflective
        // constructor when the key is absent.
        var type: Int? = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so "type" was read and type!! holds that value.
        if (mask0 == -2) return SearchSvodPrIconListItem(
            type!!
        )
        else {
            // Reached only when "type" was absent, leaving mask0 at -1; the lookup happens once
            // and is reused through constructorRef.
            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog") val localConstructor: Constructor<SearchSvodPrIconListItem> =
                this.constructorRef
                    ?: SearchSvodPrIconListItem::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // With bit 0 still set, the constructor ignores the passed type and applies its own
            // default of 0.
            return localConstructor.newInstance(
                type,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<SearchSvodPrIconListItem>? = null

    override fun toJson(writer: JsonWriter, searchSvodPrIconListItem: SearchSvodPrIconListItem?) {
        if (searchSvodPrIconListItem == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, searchSvodPrIconListItem.type)
        writer.endObject()
    }
}
