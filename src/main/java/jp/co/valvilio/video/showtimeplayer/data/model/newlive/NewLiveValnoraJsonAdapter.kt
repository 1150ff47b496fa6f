/*
 * Converts a JSON object into a NewLiveValnora and back, acting as a Moshi adapter. fromJson
 * matches each key against a fixed name table and reads values through two shared delegate
 * adapters. It records in a bitmask which of the six properties appeared. When all six appeared it
 * calls the primary constructor; otherwise it calls a synthetic constructor that receives the
 * bitmask, which it finds once by reflection and caches. toJson always writes all six keys in the
 * same order, including nulls.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for NewLiveValnora that reads and writes all six fields as nullable values under
 * their snake_case JSON names.
 */
class NewLiveValnoraJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewLiveValnora>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them means renumbering the branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled", "account_code", "url", "username", "transaction",
        "device"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "enabled"
    )

    /**
     * This single delegate is shared by all five string properties; the last argument only names
     * the property for error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "accountCode"
    )

    @Volatile
    private var constructorRef: Constructor<NewLiveValnora>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveValnora)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NewLiveValnora {
        var enabled: Boolean? = null
        var accountCode: String? = null
        var url: String? = null
        var username: String? = null
        var transaction: String? = null
        var device: String? = null

        // Starts with every bit set, and each property read clears its own bit (bit 0 for enabled
        // up to bit 5 for device), so a bit still set means that key was absent. A key present
        // with an explicit null still clears its bit and keeps the null.
        var mask0 = -1

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested content
                    // included, so extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Read for "enabled"
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // Read for "accountCode"
                    accountCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // Read for "url"
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // Read for "username"
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }


                4 -> {
                    // Read for "transaction"
                    transaction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // Read for "device"
                    device = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()



        // All six low bits cleared leaves -64. For example, if only url is missing, bit 2 stays
        // set and mask0 is -60, so this branch is skipped.
        if (mask0 == -64) {
            return NewLiveValnora(
                enabled,
                accountCode,
                url,
                username,
                transaction,
                device
            )
        }

        // Some properties were absent, so the synthetic constructor applies their defaults.
        val constructor: Constructor<NewLiveValnora>
        if (constructorRef == null) {
            // The synthetic constructor takes the six values, then the bitmask saying which
            // arguments to replace with defaults, then a marker parameter passed as null.
            constructor = NewLiveValnora::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        } else {
            constructor = constructorRef!!
        }
        return constructor.newInstance(
            enabled,
            accountCode,
            url,
            username,
            transaction,
            device,
            mask0,
            null
        )

    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, valnora: NewLiveValnora?) {
        // A null object is rejected here instead of being written as JSON null.
        if (valnora == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, valnora.enabled)
        writer.name("account_code")
        nullableStringAdapter.toJson(writer, valnora.accountCode)
        writer.name("url")
        nullableStringAdapter.toJson(writer, valnora.url)
        writer.name("username")
        nullableStringAdapter.toJson(writer, valnora.username)
        writer.name("transaction")
        nullableStringAdapter.toJson(writer, valnora.transaction)
        writer.name("device")
        nullableStringAdapter.toJson(writer, valnora.device)
        writer.endObject()
    }
}
