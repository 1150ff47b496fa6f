/*
 * Converts OldLogin to and from a JSON object using Moshi's streaming reader and writer. fromJson
 * reads keys in any order into locals and builds OldLogin from the five token fields. It then sets
 * the inherited description and code, because the constructor does not take them. toJson writes
 * all seven keys in a fixed order, and nested values go through adapters taken from the Moshi
 * instance passed in.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull
import jp.co.valvilio.video.showtimeplayer.data.model.Description

class OldLoginJsonAdapter(moshi: Moshi) : JsonAdapter<OldLogin>() {
    /**
     * The position of each key here is the index selectName returns, so the branches in fromJson
     * must stay in step with this list, and a new key needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
            "expires_in", "expired_at", "refresh_token", "description", "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")
    private val nullableListOfDescriptionAdapter: JsonAdapter<List<Description>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Description::class.java),
            emptySet(), "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OldLogin)"
    }

    /**
     * Expects the reader to be at the start of an object; if a key repeats, its last value wins
     * because the branch simply reassigns the local.
     */
    override fun fromJson(reader: JsonReader): OldLogin {
        reader.beginObject()
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: String? = null
        var expiredAt: String? = null
        var refreshToken: String? = null
        var description: List<Description>? = null
        // Only overwrite the inherited description when the field was present in the JSON
        var descriptionSet: Boolean = false
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options, so both the name and its whole
                    // value are skipped, and extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = this.nullableStringAdapter.fromJson(reader)
                1 -> tokenType = this.nullableStringAdapter.fromJson(reader)
                2 -> expiresIn = this.nullableStringAdapter.fromJson(reader)
                3 -> expiredAt = this.nullableStringAdapter.fromJson(reader)
                4 -> refreshToken = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    description = this.nullableListOfDescriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
                6 -> {
                    // A code that is present but null fails with a JsonDataException, while a
                    // missing code falls through to the inherited value below.
                    code = this.stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = OldLogin(
                accessToken = accessToken,
                tokenType = tokenType,
                expiresIn = expiresIn,
                expiredAt = expiredAt,
                refreshToken = refreshToken
        )
        if (descriptionSet) {
            result.description = description
        }
        // For example, JSON with no code key leaves the local null here, so result keeps whatever
        // code the base class already holds.
        result.code = code ?: result.code

        return result
    }

    /**
     * Keys are written in the same order as options, and null field values are handed to the
     * nested adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value: OldLogin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("token_type")
        this.nullableStringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        this.nullableStringAdapter.toJson(writer, value.expiresIn)
        writer.name("expired_at")
        this.nullableStringAdapter.toJson(writer, value.expiredAt)
        writer.name("refresh_token")
        this.nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("description")
        this.nullableListOfDescriptionAdapter.toJson(writer, value.description)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
