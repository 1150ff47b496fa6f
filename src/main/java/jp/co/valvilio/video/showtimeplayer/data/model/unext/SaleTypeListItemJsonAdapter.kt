/*
 * Reads and writes SaleTypeListItem as a JSON object with the keys code, product_code,
 * public_end_date and public_start_date, all treated as nullable Strings by one shared adapter.
 * fromJson tracks which keys appeared in a bit mask. If all four keys appeared, it builds the item
 * directly; if any was missing, it calls the default-argument constructor through reflection,
 * caching it in constructorRef. The two dates are kept as raw strings and are not parsed here.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class SaleTypeListItemJsonAdapter(moshi: Moshi) : JsonAdapter<SaleTypeListItem>() {

    /**
     * Index order gives the selectName results 0 to 3 and the mask bit each key clears.
     */
    private val options = JsonReader.Options.of(
        "code",
        "product_code",
        "public_end_date",
        "public_start_date"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * Starts null and is set on the first object that omits any key.
     */
    @Volatile
    private var constructorRef: Constructor<SaleTypeListItem>? = null

    /**
     * 38 is exactly the length of GeneratedJsonAdapter(SaleTypeListItem).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SaleTypeListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): SaleTypeListItem {
        var code: String? = null
        var productCode: String? = null
        var publicEndDate: String? = null
        var publicStartDate: String? = null
        // All bits start set; reading key n clears bit n.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name must be consumed before skipValue can skip its value.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    productCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // The date arrives as whatever string the JSON holds; no format is checked.
                    publicEndDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    publicStartDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0 to 3 are all cleared. Example: an object lacking
        // public_start_date leaves bit 3 set, mask 0xfffffff8, so the reflective path runs.
        if (mask == 0xfffffff0.toInt()) {
            return SaleTypeListItem(
                code = code,
                productCode = productCode,
                publicEndDate = publicEndDate,
                publicStartDate = publicStartDate
            )
        } else {
            // This constructor takes the four Strings, then the mask and a marker argument.
            val localConstructor = this.constructorRef ?:
                SaleTypeListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask 0xfffffff8, publicStartDate gets its "" default and the three read values
            // pass through unchanged.
            return localConstructor.newInstance(
                code,
                productCode,
                publicEndDate,
                publicStartDate,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SaleTypeListItem?) {
        // This adapter never writes a null item itself; wrap it with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so a read followed by a write emits all four keys even if
        // some were absent in the input.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("product_code")
        nullableStringAdapter.toJson(writer, value_.productCode)
        writer.name("public_end_date")
        nullableStringAdapter.toJson(writer, value_.publicEndDate)
        writer.name("public_start_date")
        nullableStringAdapter.toJson(writer, value_.publicStartDate)
        writer.endObject()
    }
}
