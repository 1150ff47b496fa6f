/*
 * Converts MyPageResult to and from a JSON object with user_name, point, new_info_id,
 * extra_service_list and code keys. Reading matches keys through a prebuilt options table, decodes
 * values with a shared String adapter or a List<AllianceOptionInfo> adapter, and clears one mask
 * bit for each constructor property it sees. The mask then chooses between the primary constructor
 * and a reflected defaults constructor that is looked up once and cached. After either constructor
 * runs, code is assigned on the result. Writing emits all five keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.mypage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyPageResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyPageResult>() {

    /**
     * Key order fixes the indexes that selectName returns, so reordering the keys means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_name", "point", "new_info_id", "extra_service_list", "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userName")

    /**
     * The parameterized type keeps AllianceOptionInfo as the element type when Moshi looks up the
     * adapter.
     */
    private val listOfAllianceOptionInfoAdapter:
            JsonAdapter<List<AllianceOptionInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AllianceOptionInfo::class.java),
        emptySet(), "extraServiceList"
    )

    @Volatile
    private var constructorRef: Constructor<MyPageResult>? = null

    override fun fromJson(reader: JsonReader): MyPageResult {
        reader.beginObject()
        // Bits 0 to 3 follow user_name, point, new_info_id and extra_service_list, and code has no
        // bit because neither constructor receives it.
        var mask0 = -1
        var userName: String? = null
        var point: String? = null
        var newInfoId: String? = null
        var extraServiceList: List<AllianceOptionInfo>? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userName = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws a JsonDataException naming the property and the
                    // key, whereas an absent key just leaves its bit set.
                    if (userName == null) {
                        throw Util.unexpectedNull(
                            "userName", "user_name", reader
                        )
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    point = stringAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "point", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    newInfoId = stringAdapter.fromJson(reader)
                    if (newInfoId == null) {
                        throw Util.unexpectedNull("newInfoId", "new_info_id", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    extraServiceList = listOfAllianceOptionInfoAdapter.fromJson(reader)
                    if (extraServiceList == null) {
                        throw Util.unexpectedNull(
                            "extraServiceList", "extra_service_list", reader
                        )
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Every constructor property was read, so the primary constructor can be used directly.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MyPageResult(
                userName!!,
                point!!,
                newInfoId!!,
                extraServiceList!!
            ).apply {
                // code keeps whatever the constructor set when the key was absent, and a value
                // that was read replaces it.
                this.code = code ?: this.code
            }
        }
        // Some properties were missing; the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<MyPageResult> = this.constructorRef ?:
        MyPageResult::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: an object without extra_service_list ends at mask 0xfffffff8, so bit 3 tells
        // the constructor to use its default for that parameter, and the trailing null fills the
        // marker argument.
        return localConstructor.newInstance(
            userName, point, newInfoId, extraServiceList, mask0, null
        ).apply {
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value: MyPageResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys match those read by fromJson, so output that is read back with all four constructor
        // keys takes the primary-constructor path.
        writer.beginObject()
        writer.name("user_name")
        stringAdapter.toJson(writer, value.userName)

        writer.name("point")
        stringAdapter.toJson(writer, value.point)

        writer.name("new_info_id")
        stringAdapter.toJson(writer, value.newInfoId)

        writer.name("extra_service_list")
        listOfAllianceOptionInfoAdapter.toJson(writer, value.extraServiceList)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyPageResult)"
}
