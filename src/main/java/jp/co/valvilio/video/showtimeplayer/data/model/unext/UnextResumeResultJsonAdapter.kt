/*
 * Converts the resume-info JSON object to and from UnextResumeResult, reading only the "available"
 * and "code" keys and skipping all other keys. fromJson records in a bit mask whether available
 * was present, builds the object through one of two constructors, and then assigns code.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshiによって再開情報のレスポンスを UnextResumeResult にマッピングするアダプタ
 */
class UnextResumeResultJsonAdapter(moshi: Moshi) : JsonAdapter<UnextResumeResult>() {
    /**
     * selectName returns index 0 for "available", 1 for "code", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available", "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "available")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * This is filled on the first fromJson call that lacks "available" and is reused after that.
     * It is volatile so that other threads see the stored reference.
     */
    @Volatile private var constructorRef: Constructor<UnextResumeResult>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UnextResumeResult").append(')')
    }

    override fun fromJson(reader: JsonReader): UnextResumeResult {
        var available: String? = null
        var code: String? = null
        // When every bit is set, every constructor parameter takes its default value. Clearing bit
        // 0 marks available as supplied.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    available = nullableStringAdapter.fromJson(reader)
                    // Null-checks are omitted because this field is marked as nullable explicitly.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    // A JSON null for "code" throws an exception instead of storing null in the
                    // non-null property.
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For example, when "available" is present, -1 and ~1 gives 0xfffffffe, so the plain
        // constructor is used. When it is absent, the mask stays -1 and the default-applying
        // constructor runs.
        val instance = if (mask0 == 0xfffffffe.toInt()) {
            UnextResumeResult(available)
        } else {
            // デフォルト引数付きの合成コンストラクタはリフレッシュ時に一度だけ取得してキャッシュする
            val localConstructor: Constructor<UnextResumeResult> = this.constructorRef ?:
                    UnextResumeResult::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(available, mask0, null)
        }
        // When "code" was absent, the value set by the constructor is kept.
        instance.code = code ?: instance.code
        return instance
    }

    override fun toJson(writer: JsonWriter, value: UnextResumeResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        nullableStringAdapter.toJson(writer, value.available)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
