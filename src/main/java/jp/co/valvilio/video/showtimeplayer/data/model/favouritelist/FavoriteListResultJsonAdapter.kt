/*
 * Converts the bookmark list response between JSON and FavoriteListResult. fromJson reads the
 * three paging strings and the item list, each of which has a default and a mask bit. It also
 * reads a code value that is not a constructor parameter. After the result is built, code is
 * assigned to the code property inherited from ResultBase, and only when the key was present.
 * toJson writes all five keys, code included.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteListResultJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteListResult>() {
    /**
     * Indices 0 to 3 map to the constructor parameters and to bits 1, 2, 4 and 8; index 4, code,
     * has no bit because it is set after construction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "count", "max_count", "bookmark_list", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "offset")
    /**
     * Built from a parameterized List<FavoriteListItem> type, so each element is read by the item
     * adapter that Moshi provides.
     */
    private val listOfFavoriteListItemAdapter: JsonAdapter<List<FavoriteListItem>> = moshi.adapter<List<FavoriteListItem>>(Types.newParameterizedType(List::class.java, FavoriteListItem::class.java), emptySet(), "favouriteList")
    @Volatile
    private var constructorRef: Constructor<FavoriteListResult>? = null
    override fun toString(): String = "GeneratedJsonAdapter(FavoriteListResult)"
    override fun fromJson(reader: JsonReader): FavoriteListResult {
        // Each cleared bit marks a defaulted parameter that was read from JSON.
        var localMask = -1
        reader.beginObject()
        var offset: String? = null
        var count: String? = null
        var maxCount: String? = null
        var favouriteList: List<FavoriteListItem>? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    count = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    maxCount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount", "max_count", reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    // A JSON null for bookmark_list is rejected, and the default empty list is
                    // used only when the key is absent.
                    favouriteList = this.listOfFavoriteListItemAdapter.fromJson(reader)
                    if (favouriteList == null) {
                        throw Util.unexpectedNull("favouriteList", "bookmark_list", reader)
                    } else {
                        localMask = localMask and 8.inv()
                    }
                }
                // Code is only kept in a local here, and writing it waits until the result object
                // exists.
                4 -> code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning all four constructor keys were
        // present. Example: with bookmark_list absent the mask is -8, and the reflective
        // constructor gives an empty list.
        val result: FavoriteListResult = if (localMask == -16) {
            FavoriteListResult(offset!!, count!!, maxCount!!, favouriteList = favouriteList!!)
        } else {
            val localConstructor: Constructor<FavoriteListResult> = this.constructorRef ?: FavoriteListResult::class.java
                .getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent values are passed as null, and their set mask bits make the constructor use
            // the declared defaults instead.
            localConstructor.newInstance(offset, count, maxCount, favouriteList, localMask, null)
        }
        // If code was absent, the value that ResultBase set is kept unchanged.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(writer: JsonWriter, value: FavoriteListResult?) {
        // A null value throws here; wrap the adapter with nullSafe() to allow null.
        val value0 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("offset")
        this.stringAdapter.toJson(writer, value0.offset)
        writer.name("count")
        this.stringAdapter.toJson(writer, value0.count)
        writer.name("max_count")
        this.stringAdapter.toJson(writer, value0.maxCount)
        writer.name("bookmark_list")
        this.listOfFavoriteListItemAdapter.toJson(writer, value0.favouriteList)
        writer.name("code")
        this.stringAdapter.toJson(writer, value0.code)
        writer.endObject()
    }
}
