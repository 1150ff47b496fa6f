/*
 * Converts PurchaseLogHistoryItem to and from a JSON object with the keys id, type and resolution,
 * using Moshi's streaming reader and writer. fromJson reads the keys in any order into locals and
 * records in a bitmask which ones appeared. If all three appeared it calls the primary constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor through reflection, passing
 * the mask so the class fills in the absent properties; that constructor is looked up once and
 * kept in constructorRef.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PurchaseLogHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseLogHistoryItem>() {
    /**
     * selectName returns a key's position in this list, so the when branches and mask bits in
     * fromJson follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "resolution"
        )
    /**
     * Shared by id and type; fromJson checks its result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )
    /**
     * Same String lookup, typed as nullable so resolution can hold a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "resolution"
        )
    override fun toString(): String =
        "GeneratedJsonAdapter(PurchaseLogHistoryItem)"
    override fun fromJson(reader: JsonReader): PurchaseLogHistoryItem {
        var id: String? = null
        var type: String? = null
        var resolution: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails at once with an error
                    // naming both the property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    type =
                        stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    resolution =
                        nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so "resolution": null gives
                    // null rather than the default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested structures
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. Example: a body with only id and type
        // leaves 0xfffffffc, so resolution comes from the default branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            PurchaseLogHistoryItem(
                id!!,
                type!!,
                resolution
            )
        } else {
            val localConstructor: Constructor<PurchaseLogHistoryItem> =
                this.constructorRef ?:
                PurchaseLogHistoryItem::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }

            // Parameters whose bit is still set in mask0 are replaced by their defaults inside the
            // constructor, so the nulls passed for them are ignored.
            localConstructor.newInstance(
                id,
                type,
                resolution ,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }
    override fun toJson(writer: JsonWriter, `value`: PurchaseLogHistoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("resolution")
        nullableStringAdapter.toJson(writer, value.resolution)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor found on one thread is seen by the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseLogHistoryItem>? = null
}
