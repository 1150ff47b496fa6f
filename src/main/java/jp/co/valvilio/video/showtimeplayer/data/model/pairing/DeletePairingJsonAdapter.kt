/*
 * Converts JSON objects to and from DeletePairing with Moshi, handling the keys "disabled",
 * "description" and "code" through delegate adapters built once from the Moshi instance. fromJson
 * scans the object into local variables and builds DeletePairing from disabled alone. It then
 * copies description and code onto the inherited properties only when those keys appeared, so
 * absent keys leave the base class values untouched. toJson writes all three keys in a fixed
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.pairing

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.Description
import com.squareup.moshi.Types

class DeletePairingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletePairing>() {
    /**
     * The index of each name here is the branch number in fromJson's when (0 disabled, 1
     * description, 2 code), so reordering this list changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("disabled",
            "description",
            "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "disabled")

    private val nullableListOfDescriptionAdapter: JsonAdapter<List<Description>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Description::class.java),
            emptySet(), "description")

    /**
     * A JSON null for "code" comes back as null from this adapter, and fromJson turns that into an
     * exception instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): DeletePairing {
        var disabled: String? = null
        var description: List<Description>? = null
        var code: String? = null
        // These flags tell an absent key apart from one present with null, so an explicit
        // "description": null still overwrites the base value, while a missing key does not.
        var hasDescription = false
        var hasCode = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    disabled = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    description = nullableListOfDescriptionAdapter.fromJson(reader)
                    hasDescription = true
                }
                2 -> {
                    // An explicit null for "code" fails with a data exception that names the key
                    // and the reader path.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code", "code", reader
                    )
                    hasCode = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeletePairing(
                disabled = disabled
        ).also { deletePairing ->
            if (hasDescription) {
                deletePairing.description=description
                }
            if (hasCode) {
                // This !! cannot fail, because hasCode is set only after the null check above
                // succeeded.
                deletePairing.code=code!!
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeletePairing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disabled")
        nullableStringAdapter.toJson(writer, value_.disabled)
        writer.name("description")
        nullableListOfDescriptionAdapter.toJson(writer, value_.description)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("DeletePairing").append(')')
        }
    }
}
