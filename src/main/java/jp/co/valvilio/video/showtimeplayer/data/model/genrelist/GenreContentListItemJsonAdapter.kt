/*
 * Converts GenreContentListItem to and from a JSON object with the keys id, adult_flag,
 * disp_order, code and name. fromJson stores each known key's value and clears that key's bit in
 * mask0. It then builds the item directly when all five keys are present, and through the defaults
 * constructor otherwise. toJson writes all five names.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GenreContentListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreContentListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "adult_flag",
      "disp_order",
      "code",
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<GenreContentListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GenreContentListItem)"

  override fun fromJson(reader: JsonReader): GenreContentListItem {
    var id: String? = null
    var adultFlag: String? = null
    var dispOrder: String? = null
    var code: String? = null
    var name: String? = null

    // mask0 starts with every bit set, and branch i clears bit i, so a low bit that is still set
    // marks a key missing from the input.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, which gives the same null the default
          // would.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          adultFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dispOrder = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all five keys are seen, bits 0 to 4 of -1 are cleared, leaving 0xffffffe0.
    if (mask0 == 0xffffffe0.toInt()) {
      return GenreContentListItem(
          id = id,
          adultFlag = adultFlag,
          dispOrder = dispOrder,
          code = code,
          name = name
      )
    }
    val localConstructor: Constructor<GenreContentListItem> = this.constructorRef ?:
    GenreContentListItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // For example, input with only id and name gives mask0 0xffffffee. Bits 1, 2 and 3 are still
    // set, so adultFlag, dispOrder and code take their null defaults.
    return localConstructor.newInstance(id, adultFlag, dispOrder, code, name, mask0, null)
  }

  /**
   * A null property is passed to the writer as a JSON null. Whether its name is kept depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GenreContentListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("adult_flag")
    nullableStringAdapter.toJson(writer, value_.adultFlag)
    writer.name("disp_order")
    nullableStringAdapter.toJson(writer, value_.dispOrder)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
