/*
 * Converts DVRLiveData to and from JSON with Moshi. One Boolean adapter and one Int adapter are
 * each shared between the two fields of their type. fromJson reads known keys, skips others and
 * rejects JSON null for any of the four non-null fields. It also builds a four-bit mask of which
 * fields were present. That mask chooses the primary constructor when all four were read, and
 * otherwise a cached reflective defaults constructor. toJson writes all four keys in a fixed
 * order.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DVRLiveDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DVRLiveData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("isMovingWindow", "start", "end",
      "isLiveDone")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isMovingWindow")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "start")

  @Volatile
  private var constructorRef: Constructor<DVRLiveData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DVRLiveData)"

  override fun fromJson(reader: JsonReader): DVRLiveData {
    // Locals start at the property defaults but are nullable to match the ?: checks below. A later
    // duplicate key overwrites an earlier one.
    var isMovingWindow: Boolean? = false
    var start: Int? = 0
    var end: Int? = 0
    var isLiveDone: Boolean? = false
    // Bits 1, 2, 4 and 8 stand for isMovingWindow, start, end and isLiveDone. Each read clears its
    // bit, so reading all four leaves -16, which is 15.inv().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isMovingWindow = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isMovingWindow", "isMovingWindow", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          start = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("start", "start", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          end = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("end", "end", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          isLiveDone = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLiveDone", "isLiveDone", reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was read, so the primary constructor can be used directly.
    return if (mask0 == 15.inv()) {
      DVRLiveData(
          isMovingWindow = isMovingWindow ?: false,
          start = start ?: 0,
          end = end ?: 0,
          isLiveDone = isLiveDone ?: false)
    } else {
      // Example: {"start":5} leaves mask -3, with bits 1, 4 and 8 still set. This constructor
      // therefore gets start 5 and uses the defaults false, 0 and false for the other three.
      val localConstructor: Constructor<DVRLiveData> = this.constructorRef ?:
          DVRLiveData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          isMovingWindow,
          start,
          end,
          isLiveDone,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DVRLiveData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isMovingWindow")
    booleanAdapter.toJson(writer, value.isMovingWindow)
    writer.name("start")
    intAdapter.toJson(writer, value.start)
    writer.name("end")
    intAdapter.toJson(writer, value.end)
    writer.name("isLiveDone")
    booleanAdapter.toJson(writer, value.isLiveDone)
    writer.endObject()
  }
}
