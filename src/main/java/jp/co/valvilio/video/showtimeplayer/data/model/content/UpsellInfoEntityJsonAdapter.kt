/*
 * Maps UpsellInfoEntity to and from a JSON object with the string keys "reception_date" and
 * "effective_date", both read through one non-null string adapter. Parsing records each key seen
 * by clearing a bit in mask0. It then builds the entity directly when both keys are present.
 * Otherwise it uses a cached reflective defaults constructor that substitutes "" for whichever
 * value is missing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class UpsellInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellInfoEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reception_date",
      "effective_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receptionDate")

  @Volatile
  private var constructorRef: Constructor<UpsellInfoEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UpsellInfoEntity)"

  override fun fromJson(reader: JsonReader): UpsellInfoEntity {
    var receptionDate: String? = null
    var effectiveDate: String? = null
    // Bit 0 tracks reception_date and bit 1 tracks effective_date; a bit still set at the end
    // means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with a data exception rather than becoming "". A
          // repeated key overwrites the earlier value.
          receptionDate = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("receptionDate", "reception_date", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          effectiveDate = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("effectiveDate", "effective_date", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UpsellInfoEntity(
          receptionDate = receptionDate as String,
          effectiveDate = effectiveDate as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpsellInfoEntity> =
          this.constructorRef ?: UpsellInfoEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // If only effective_date is given, mask0 is -3, so the constructor keeps effectiveDate and
      // substitutes "" for receptionDate.
      localConstructor.newInstance(receptionDate, effectiveDate, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UpsellInfoEntity?) {
    // A null value is rejected; callers that need nulls must wrap the adapter with nullSafe().
    // Both keys are always written, in this order.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reception_date")
    stringAdapter.toJson(writer, value.receptionDate)
    writer.name("effective_date")
    stringAdapter.toJson(writer, value.effectiveDate)
    writer.endObject()
  }
}
