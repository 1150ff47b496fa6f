/*
 * Converts JSON objects with the keys id, name and items into NewLivePackItem and back, storing
 * the JSON name key in the type property and writing it from there. Strings go through a shared
 * nullable string adapter, and items through a list adapter that Moshi supplies for List of
 * NewLiveItemList. fromJson records the keys it sees in a bit mask. It uses the default-argument
 * constructor, cached after one reflective lookup, whenever any key was missing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLivePackItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewLivePackItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can find the adapter for
     * NewLiveItemList elements instead of treating the value as a raw List.
     */
    private val nullableListOfNewLiveItemListAdapter: JsonAdapter<List<NewLiveItemList>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewLiveItemList::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<NewLivePackItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLivePackItem)"

    override fun fromJson(reader: JsonReader): NewLivePackItem {
        var mask = -1
        var id: String? = null
        var type: String? = null
        var items: List<NewLiveItemList>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }

                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }

                2 -> {
                    // Duplicate keys are not rejected: a later items value replaces the earlier
                    // one, and the mask bit is simply cleared again.
                    items = nullableListOfNewLiveItemListAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffff8.toInt()) {
            NewLivePackItem(
                id = id,
                type = type,
                items = items
            )
        } else {
            // The lookup uses the raw List class because generic arguments are erased from the JVM
            // constructor signature.
            val localConstructorRef = constructorRef ?:
                NewLivePackItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructorRef.newInstance(
                id,
                type,
                items,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLivePackItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        // Written under name, not type, so a round trip keeps the key that fromJson reads at index
        // 1.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("items")
        nullableListOfNewLiveItemListAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
