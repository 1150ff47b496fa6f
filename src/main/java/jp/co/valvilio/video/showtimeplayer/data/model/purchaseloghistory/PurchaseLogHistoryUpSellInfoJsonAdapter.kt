/*
 * Converts PurchaseLogHistoryUpSellInfo to and from JSON through Moshi, using the same pattern for
 * its three string fields. fromJson clears a mask bit for each key it reads. It builds the object
 * directly when all three keys were present, and otherwise through a cached reflective constructor
 * that supplies the empty-string defaults. toJson writes the three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PurchaseLogHistoryUpSellInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseLogHistoryUpSellInfo>() {
  /**
   * The positions of these names are the indexes that the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reception_date", "effective_date",
      "is_switched")

  /**
   * One adapter serves all three fields, and because it rejects JSON null, a null value throws
   * instead of falling back to the default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receptionDate")

  @Volatile
  private var constructorRef: Constructor<PurchaseLogHistoryUpSellInfo>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PurchaseLogHistoryUpSellInfo").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseLogHistoryUpSellInfo {
    var receptionDate: String? = null
    var effectiveDate: String? = null
    var isSwitched: String? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          receptionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receptionDate",
              "reception_date", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          effectiveDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveDate",
              "effective_date", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          isSwitched = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSwitched",
              "is_switched", reader)
          mask = mask and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask mark constructor parameters that fall back to their defaults
    if (mask == -0x8) {
      return PurchaseLogHistoryUpSellInfo(receptionDate as String, effectiveDate as String,
          isSwitched as String)
    }
    val localConstructor: Constructor<PurchaseLogHistoryUpSellInfo> =
        this.constructorRef ?: PurchaseLogHistoryUpSellInfo::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which positions to fill with defaults, so the null values
    // passed for missing fields are ignored there.
    return localConstructor.newInstance(receptionDate, effectiveDate, isSwitched, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseLogHistoryUpSellInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reception_date")
    stringAdapter.toJson(writer, value_.receptionDate)
    writer.name("effective_date")
    stringAdapter.toJson(writer, value_.effectiveDate)
    writer.name("is_switched")
    stringAdapter.toJson(writer, value_.isSwitched)
    writer.endObject()
  }
}
