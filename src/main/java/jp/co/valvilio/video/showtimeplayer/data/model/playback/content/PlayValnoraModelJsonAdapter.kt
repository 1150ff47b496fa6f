/*
 * Converts PlayValnoraModel to and from JSON by hand. fromJson walks the object once and matches
 * each key by its index in a fixed name table. toJson always writes all five keys in the same
 * order. One String adapter, taken from the Moshi instance at construction, reads and writes every
 * field.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class PlayValnoraModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlayValnoraModel>() {

    /**
     * The index order here must match the when branches in fromJson; reordering or adding a name
     * without updating them puts values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountCode", "url", "username", "transaction", "device"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountCode")

    override fun fromJson(reader: JsonReader): PlayValnoraModel {
        // Fields missing from the JSON keep the model's empty-string defaults
        var accountCodeResult = ""
        var urlResult = ""
        var userNameResult = ""
        var transactionResult = ""
        var deviceResult = ""

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and leaves that name unread, so the
            // -1 branch must consume both the name and its value before the loop continues.
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of falling back to the empty default, so
                // {"url": null} fails while a missing url yields an empty string.
                0 -> accountCodeResult =stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("accountCode", "accountCode", reader)
                1 -> urlResult = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("url", "url", reader)
                // The error names both the Kotlin property userName and the JSON key username.
                2 -> userNameResult = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("userName", "username", reader)
                3 -> transactionResult = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("transaction", "transaction", reader)
                4 -> deviceResult = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("device", "device", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PlayValnoraModel(
            accountCode = accountCodeResult,
            url = urlResult,
            userName = userNameResult,
            transaction = transactionResult,
            device = deviceResult
        )
    }


    override fun toJson(writer: JsonWriter, value: PlayValnoraModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountCode")
        stringAdapter.toJson(writer, value.accountCode)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        // Writes username, the same key fromJson reads back into userName.
        writer.name("username")
        stringAdapter.toJson(writer, value.userName)
        writer.name("transaction")
        stringAdapter.toJson(writer, value.transaction)
        writer.name("device")
        stringAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayValnoraModel)"
}
