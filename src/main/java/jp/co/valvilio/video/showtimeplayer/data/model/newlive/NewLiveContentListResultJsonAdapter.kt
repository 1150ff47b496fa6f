/*
 * Converts NewLiveContentListResult to and from JSON with Moshi. fromJson reads the object once
 * and matches each key against options. It decodes each value with the adapter held in a field for
 * that type. It also keeps a bit mask of which constructor properties appeared. From that mask it
 * builds the result with either the plain constructor or the Kotlin defaults constructor, and then
 * copies the separately read code onto the ResultBase part. toJson writes every property back
 * under the same keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewLiveContentListResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLiveContentListResult>() {
    /**
     * The key order fixes the index that selectName returns, so it must stay in step with the when
     * branches in fromJson. The code key is last (index 13) and is not a constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_list", "current_page",
            "per_page", "last_page", "first_page_url", "last_page_url", "next_page_url",
            "prev_page_url", "links", "path", "from", "to", "total", "code")

    /**
     * There is one adapter per distinct property type. The Int and String adapters are shared by
     * every property of that type, and the last argument only names a property for error messages.
     */
    private val nullableListOfNewLiveContentListItemAdapter:
            JsonAdapter<List<NewLiveContentListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            NewLiveContentListItem::class.java), emptySet(), "childList")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "currentPage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstPageUrl")

    private val nullableListOfNewLiveLinkListItemAdapter: JsonAdapter<List<NewLiveLinkListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NewLiveLinkListItem::class.java), emptySet(), "links")

    /**
     * This adapter is used only for code. fromJson rejects a JSON null for this key, unlike the
     * nullable adapters above.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<NewLiveContentListResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveContentListResult)"

    override fun fromJson(reader: JsonReader): NewLiveContentListResult {
        var childList: List<NewLiveContentListItem>? = null
        var currentPage: Int? = null
        var perPage: Int? = null
        var lastPage: Int? = null
        var firstPageUrl: String? = null
        var lastPageUrl: String? = null
        var nextPageUrl: String? = null
        var prevPageUrl: String? = null
        var links: List<NewLiveLinkListItem>? = null
        var path: String? = null
        var from: Int? = null
        var to: Int? = null
        var total: Int? = null
        var code: String? = null
        reader.beginObject()
        // Every bit starts set. Each property read clears its own bit, from childList at bit 0 to
        // total at bit 12, so any of the low 13 bits still set marks a key absent from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    childList = nullableListOfNewLiveContentListItemAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    currentPage = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    perPage = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lastPage = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    firstPageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    lastPageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    nextPageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    prevPageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    links = nullableListOfNewLiveLinkListItemAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    from = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    to = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    // code is kept out of the mask because it is assigned after construction. An
                    // explicit null here throws, while a missing key is allowed.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<NewLiveContentListResult>? = constructorRef
        // Every constructor property was read, so the primary constructor can be used directly
        val result = if (mask == -8192) {
            // The value -8192 is -1 with bits 0 to 12 cleared (0xFFFFE000), which happens only
            // when all 13 constructor keys were present.
            NewLiveContentListResult(
                    childList, currentPage, perPage, lastPage, firstPageUrl,
                    lastPageUrl, nextPageUrl, prevPageUrl, links, path, from, to,
                    total
            )
        } else {
            // The defaults constructor takes the 13 values, then the mask as a primitive Int, then
            // a marker passed as null. Kotlin uses each parameter's default wherever its mask bit
            // is set.
            val localConstructorImpl = localConstructor ?:
                NewLiveContentListResult::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            // For example, a body lacking only total leaves mask at -8192 or 0x1000, which is
            // -4096. So total takes its default of null even though null is also what is passed.
            localConstructorImpl.newInstance(childList, currentPage, perPage, lastPage,
                    firstPageUrl, lastPageUrl, nextPageUrl, prevPageUrl, links, path, from, to,
            total, mask, null)
        }
        // If the code key was absent, the instance keeps the code that ResultBase started with; a
        // value read from JSON overwrites it.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(writer: JsonWriter, value: NewLiveContentListResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 14 keys are written in the same order as options. Whether null-valued properties
        // actually appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("child_list")
        nullableListOfNewLiveContentListItemAdapter.toJson(writer, value.childList)
        writer.name("current_page")
        nullableIntAdapter.toJson(writer, value.currentPage)
        writer.name("per_page")
        nullableIntAdapter.toJson(writer, value.perPage)
        writer.name("last_page")
        nullableIntAdapter.toJson(writer, value.lastPage)
        writer.name("first_page_url")
        nullableStringAdapter.toJson(writer, value.firstPageUrl)
        writer.name("last_page_url")
        nullableStringAdapter.toJson(writer, value.lastPageUrl)
        writer.name("next_page_url")
        nullableStringAdapter.toJson(writer, value.nextPageUrl)
        writer.name("prev_page_url")
        nullableStringAdapter.toJson(writer, value.prevPageUrl)
        writer.name("links")
        nullableListOfNewLiveLinkListItemAdapter.toJson(writer, value.links)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("from")
        nullableIntAdapter.toJson(writer, value.from)
        writer.name("to")
        nullableIntAdapter.toJson(writer, value.to)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
