/*
 * Converts PurchaseLogHistoryResult to and from JSON through Moshi. fromJson matches each key
 * against the options table, passes each value to the adapter for its type, and clears one mask
 * bit for each constructor parameter it reads. The mask then decides whether the object is built
 * directly or through a cached constructor that fills in defaults. The inherited description and
 * code are set after construction, and toJson writes all seven keys in one fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseLogHistoryResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseLogHistoryResult>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * those positions, so reordering the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "offset", "max_count", "is_vip",
      "purchase_log_list", "description", "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val listOfPurchaseLogHistoryAdapter:
      JsonAdapter<List<PurchaseLogHistory>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PurchaseLogHistory::class.java), emptySet(), "purchaseLogList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Filled the first time fromJson needs defaults and reused afterwards, so the reflective lookup
   * runs only once.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseLogHistoryResult>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PurchaseLogHistoryResult").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseLogHistoryResult {
    // A value here reaches the object only if its key was read; otherwise its mask bit stays set
    // and the constructor uses the declared default.
    var count: Int? = 0
    var offset: Int? = 0
    var maxCount: Int? = 0
    var isVip: Int? = 0
    var mask: Int = -1
    var purchaseLogList: List<PurchaseLogHistory>? = null
    // descriptionSet tells a missing description key apart from one sent as JSON null, since both
    // leave description null.
    var description: String? = null
    var descriptionSet: Boolean = false
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not stop the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for this non-null field throws; it does not fall back to the default.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          maxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount", "max_count",
              reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          isVip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          purchaseLogList = listOfPurchaseLogHistoryAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("purchaseLogList", "purchase_log_list", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionSet = true
        }
        6 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    reader.endObject()
    // Bits still set in the mask mark constructor parameters that fall back to their defaults
    val localInstance: PurchaseLogHistoryResult = if (mask == -0x20) {
      PurchaseLogHistoryResult(count!!, offset!!, maxCount!!, isVip!!,
          purchaseLogList as List<PurchaseLogHistory>)
    } else {
      val localConstructor: Constructor<PurchaseLogHistoryResult> = this.constructorRef ?:
          PurchaseLogHistoryResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(count, offset, maxCount, isVip, purchaseLogList, mask, null)
    }
    // Assigning only when the key was read keeps the inherited value for a missing key but still
    // applies an explicit null.
    if (descriptionSet) localInstance.description = description
    // A missing code key leaves code null here, so the value already on the instance is kept.
    localInstance.code = code ?: localInstance.code
    return localInstance
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseLogHistoryResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("offset")
    intAdapter.toJson(writer, value_.offset)
    writer.name("max_count")
    intAdapter.toJson(writer, value_.maxCount)
    writer.name("is_vip")
    intAdapter.toJson(writer, value_.isVip)
    writer.name("purchase_log_list")
    listOfPurchaseLogHistoryAdapter.toJson(writer, value_.purchaseLogList)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
