/*
 * Converts InformationNewIdResult to and from JSON. fromJson reads new_info_id into the single
 * constructor parameter, tracked by bit 1 of bitMask. It reads description and code into locals
 * that are applied to the built object afterwards. If new_info_id is missing, the default-argument
 * constructor is fetched by reflection, cached and given the mask. toJson writes the three keys in
 * a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.information

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InformationNewIdResultJsonAdapter(moshi: Moshi) : JsonAdapter<InformationNewIdResult>() {
    /**
     * Only index 0 has a mask bit; description and code are set after construction.
     */
    private val options = JsonReader.Options.of("new_info_id", "description", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newInfoId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(InformationNewIdResult)"

    override fun fromJson(reader: JsonReader): InformationNewIdResult {
        var newInfoId: String? = null
        // With new_info_id read, -1 minus bit 1 is -2; any other value means it was absent.
        var bitMask = -1
        reader.beginObject()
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
                    newInfoId = stringAdapter.fromJson(reader)
                    if (newInfoId == null) {
                        // An explicit null is an error; only a missing key leads to the default.
                        throw Util.unexpectedNull("newInfoId", "new_info_id", reader)
                    }
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    isDescriptionSet = true // 未定義時は description を変更しない
                }
                2 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 全項目が揃っていれば通常のコンストラクタ、欠けていればデフォルト引数用の合成コンストラクタを使う
        val result = if (bitMask == -2) {
            InformationNewIdResult(newInfoId!!)
        } else {
            // Example: a response holding only code leaves bitMask at -1, so newInfoId is passed
            // as null and its set bit tells the constructor to use the empty-string default.
            val localConstructor = constructorRef ?: InformationNewIdResult::class.java.getDeclaredConstructor(
                String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            val instance = arrayOf<Any?>(newInfoId, bitMask, null) as Array<Any?>
            localConstructor.newInstance(*instance)
        }
        if (isDescriptionSet) result.description = description
        // code overrides only when present; a JSON null for code has already thrown in the loop.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(jsonWriter: JsonWriter, value_: InformationNewIdResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("new_info_id")
            stringAdapter.toJson(jsonWriter, value_.newInfoId)
            jsonWriter.name("description")
            nullableStringAdapter.toJson(jsonWriter, value_.description)
            jsonWriter.name("code")
            stringAdapter.toJson(jsonWriter, value_.code)
            jsonWriter.endObject()
        }
    }

    /**
     * Cached constructor shared by every call on this adapter instance.
     */
    @Volatile
    private var constructorRef: Constructor<InformationNewIdResult>? = null
}
