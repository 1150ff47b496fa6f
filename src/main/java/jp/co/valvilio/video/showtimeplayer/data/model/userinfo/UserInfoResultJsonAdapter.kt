/*
 * Converts UserInfoResult to and from a JSON object with the keys isp_code, rating_type,
 * encrypt_member_id and code. fromJson reads the keys in any order and skips unknown ones. It
 * clears one mask bit for each of the three constructor fields it sees. With all three present it
 * calls the constructor; otherwise a reflective default-argument constructor, looked up once and
 * cached, supplies the empty-string defaults. The code value is applied after construction, and
 * toJson writes all four keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoResultJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoResult>() {
    /**
     * Positions in this list are the branch numbers used in fromJson, so reordering them changes
     * which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isp_code",
        "rating_type",
        "encrypt_member_id",
        "code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ispCode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * The constructor is filled in on the first call that needs defaults and is reused afterwards.
     * It is volatile so that the stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfoResult>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserInfoResult").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfoResult {
        var ispCode: String? = ""
        var ratingType: String? = ""
        var encryptMemberId: String? = ""
        var code: String? = null
        // Bits 0 to 2 start set and are cleared as isp_code, rating_type and encrypt_member_id
        // arrive.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ispCode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    ratingType = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    encryptMemberId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // A null code value throws instead of being stored. code does not touch the
                    // mask because it is not a constructor parameter.
                    code = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all clear. For example, with only rating_type and code present,
        // the mask is -1 and not 2 = -3. Bits 0 and 2 stay set, so ispCode and encryptMemberId
        // become empty strings.
        return if (mask == -8) {
            // All parameters
            UserInfoResult(
                ispCode,
                ratingType,
                encryptMemberId
            )
        } else {
            // Reflection instantiation
            val localConstructor: Constructor<UserInfoResult> =
                this.constructorRef ?: UserInfoResult::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(ispCode, ratingType, encryptMemberId, mask, null)
        }.apply {
            // When the JSON had no code, the value already on the object is kept.
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isp_code")
        this.nullableStringAdapter.toJson(writer, value_.ispCode)
        writer.name("rating_type")
        this.nullableStringAdapter.toJson(writer, value_.ratingType)
        writer.name("encrypt_member_id")
        this.nullableStringAdapter.toJson(writer, value_.encryptMemberId)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
