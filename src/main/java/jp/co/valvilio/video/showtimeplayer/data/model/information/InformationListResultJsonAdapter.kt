/*
 * Converts InformationListResult to and from JSON: four constructor fields plus description and
 * code, which are assigned on the built object. fromJson reads keys into locals and tracks the
 * four constructor fields in bitMask. It builds the object through the plain or the
 * default-argument constructor, then applies description and code. The item list goes through a
 * List<InformationListItem> adapter from the same Moshi instance, and toJson writes all six keys
 * in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.information

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InformationListResultJsonAdapter(moshi: Moshi) : JsonAdapter<InformationListResult>() {
    /**
     * Positions 0–3 map to mask bits 1, 2, 4 and 8; description and code at 4 and 5 get no bit
     * because they never go through the constructor.
     */
    private val options = JsonReader.Options.of(
        "offset", "count", "max_count", "information_list", "description", "code"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offset")
    /**
     * Built from a parameterized List type, so Moshi converts each element with whatever adapter
     * it holds for InformationListItem.
     */
    private val listOfInformationListItemAdapter: JsonAdapter<List<InformationListItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InformationListItem::class.java),
        emptySet(), "informationList"
    )
    /**
     * Nullable adapter: a JSON null description is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(InformationListResult)"

    override fun fromJson(reader: JsonReader): InformationListResult {
        var offset: String? = null
        var count: String? = null
        var maxCount: String? = null
        var informationList: List<InformationListItem>? = null
        // Only the low four bits matter; with all four fields present, -1 with bits 1–8 cleared is
        // -16.
        var bitMask = -1
        reader.beginObject()
        // Null after the loop means the key was absent, since an explicit null throws below.
        var code: String? = null
        var isDescriptionSet = false
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = stringAdapter.fromJson(reader)
                    if (offset == null) {
                        throw Util.unexpectedNull("offset", "offset", reader)
                    }
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    count = stringAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    bitMask = bitMask and 2.inv()
                }
                2 -> {
                    maxCount = stringAdapter.fromJson(reader)
                    if (maxCount == null) {
                        throw Util.unexpectedNull("maxCount", "max_count", reader)
                    }
                    bitMask = bitMask and 4.inv()
                }
                3 -> {
                    // A JSON null list is rejected, while an empty array is accepted as an empty
                    // list.
                    informationList = listOfInformationListItemAdapter.fromJson(reader)
                    if (informationList == null) {
                        throw Util.unexpectedNull("informationList", "information_list", reader)
                    }
                    bitMask = bitMask and 8.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    isDescriptionSet = true   // 未定義時は description を変更しない
                }
                5 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 全項目が揃っていれば通常のコンストラクタ、欠けていればデフォルト引数用の合成コンストラクタを使う
        val result: InformationListResult = if (bitMask == -16) {
            InformationListResult(
                offset = offset!!, count = count!!,
                maxCount = maxCount!!, informationList = informationList!!
            )
        } else {
            // Default-argument constructor: four values, an Int mask and the marker. Example: a
            // response with only information_list clears bit 8, leaving -9, so offset, count and
            // max_count take their empty-string defaults.
            val localConstructor = constructorRef ?:InformationListResult::class.java.getDeclaredConstructor(
                *arrayOf<Class<*>?>(
                    String::class.java, String::class.java,
                    String::class.java, MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ), *emptyArray()
            ).also { constructorRef = it }
            // Absent fields are null here; their set mask bits tell the constructor to ignore
            // these slots.
            val instance = arrayOf<Any?>(offset, count, maxCount, informationList, bitMask, null)
            localConstructor.newInstance(*instance) as InformationListResult
        }
        // Applied after construction so both branches get it; an explicit null overwrites, and an
        // absent key keeps whatever value the object already had.
        if (isDescriptionSet) result.description = description
        // An absent code keeps the object's existing value.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(jsonWriter: JsonWriter, value_: InformationListResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("offset")
            stringAdapter.toJson(jsonWriter, value_.offset)
            jsonWriter.name("count")
            stringAdapter.toJson(jsonWriter, value_.count)
            jsonWriter.name("max_count")
            stringAdapter.toJson(jsonWriter, value_.maxCount)
            jsonWriter.name("information_list")
            listOfInformationListItemAdapter.toJson(jsonWriter, value_.informationList)
            // description is written even when null; whether the null pair appears in the output
            // depends on the writer's serializeNulls setting.
            jsonWriter.name("description")
            nullableStringAdapter.toJson(jsonWriter, value_.description)
            jsonWriter.name("code")
            stringAdapter.toJson(jsonWriter, value_.code)
            jsonWriter.endObject()
        }
    }

    /**
     * Cache for the reflective constructor, filled on the first response that lacks a constructor
     * field.
     */
    @Volatile
    private var constructorRef: Constructor<InformationListResult>? = null
}
