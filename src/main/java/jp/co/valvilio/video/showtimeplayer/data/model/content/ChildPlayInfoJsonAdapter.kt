/*
 * Turns a JSON object into a ChildPlayInfo and back, skipping unknown keys and throwing on
 * explicit nulls. Reading each of the five constructor properties clears its own bit in a mask.
 * When all five were seen, the primary constructor runs; otherwise a reflected default-argument
 * constructor receives the mask so the unseen properties take their declared defaults. The code
 * property is set after construction, and only when its key was present.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChildPlayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChildPlayInfo>() {
    /**
     * Each name's index is the case number selectName returns in fromJson, so reordering this list
     * means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "count", "max_count", "is_premium", "content_list", "code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isPremium")

    private val listOfChildContentInfoEntityAdapter: JsonAdapter<List<ChildContentInfoEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChildContentInfoEntity::class.java), emptySet(), "contentList")

    @Volatile
    private var constructorRef: Constructor<ChildPlayInfo>? = null

    override fun fromJson(reader: JsonReader): ChildPlayInfo {
        // The zeros only fill primitive constructor slots for missing keys; the mask makes the
        // constructor ignore them.
        var offset: Int? = 0
        var count: Int? = 0
        var maxCount: Int? = 0
        var isPremium: String? = null
        var contentList: List<ChildContentInfoEntity>? = null
        var code: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = intAdapter.fromJson(reader)
                    if (offset == null) throw Util.unexpectedNull("offset", "offset", reader)
                    // -2 clears bit 0 for offset; the later cases clear bits 1 to 4 with -3, -5,
                    // -9 and -17. A repeated key overwrites the value and clears the same bit
                    // again.
                    mask = mask and -2
                }
                1 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and -3
                }
                2 -> {
                    maxCount = intAdapter.fromJson(reader)
                    if (maxCount == null) throw Util.unexpectedNull("maxCount", "max_count", reader)
                    mask = mask and -5
                }
                3 -> {
                    isPremium = stringAdapter.fromJson(reader)
                    if (isPremium == null) throw Util.unexpectedNull("isPremium", "is_premium", reader)
                    mask = mask and -9
                }
                4 -> {
                    contentList = listOfChildContentInfoEntityAdapter.fromJson(reader)
                    if (contentList == null) throw Util.unexpectedNull("contentList", "content_list", reader)
                    mask = mask and -17
                }
                5 -> {
                    code = stringAdapter.fromJson(reader)
                    // No mask bit here, because code is not a constructor parameter.
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
            }
        }
        reader.endObject()
        val result: ChildPlayInfo
        // -32 is -1 with bits 0 to 4 cleared, so all five keys were read. If only offset and count
        // were read, mask is -1 and -2 and -3 = -4. That leaves bits 2 to 4 set, so maxCount,
        // isPremium and contentList are defaulted.
        if (mask == -32) {
            // Every defaulted property was read, so the primary constructor is called directly
            result = ChildPlayInfo(offset as Int, count as Int, maxCount as Int, isPremium as String, contentList as List<ChildContentInfoEntity>)
        } else {
            val localConstructor: Constructor<ChildPlayInfo>? = constructorRef
            result = if (localConstructor == null) {
                // The trailing int and marker parameters belong to Kotlin's synthetic
                // default-argument constructor, and newInstance passes null for the marker.
                val constructor = ChildPlayInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(offset, count, maxCount, isPremium, contentList, mask, null)
        }
        // Keeps the instance's own code value when the key was absent.
        result.code = code ?: result.code
        return result

    }

    override fun toJson(writer: JsonWriter, childPlayInfo: ChildPlayInfo?) {
        if (childPlayInfo == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, childPlayInfo.offset)
        writer.name("count")
        intAdapter.toJson(writer, childPlayInfo.count)
        writer.name("max_count")
        intAdapter.toJson(writer, childPlayInfo.maxCount)
        writer.name("is_premium")
        stringAdapter.toJson(writer, childPlayInfo.isPremium)
        writer.name("content_list")
        listOfChildContentInfoEntityAdapter.toJson(writer, childPlayInfo.contentList)
        writer.name("code")
        stringAdapter.toJson(writer, childPlayInfo.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChildPlayInfo)"
    }
}
