/*
 * Converts LiveListResult to and from a JSON object with the keys max_count, live_list,
 * description and code. fromJson collects the four values and builds the object through its
 * constructor, using a bit mask for the two constructor parameters. It then assigns description
 * and code on the built instance, because the constructor does not take them. toJson always writes
 * all four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveListResultJsonAdapter(moshi: Moshi) : JsonAdapter<LiveListResult>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("max_count", "live_list", "description", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "maxCount")

  private val liveContentListAdapter: JsonAdapter<LiveContentList> =
      moshi.adapter(LiveContentList::class.java, emptySet(), "liveList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Volatile
  private var constructorRef: Constructor<LiveListResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveListResult)"

  override fun fromJson(reader: JsonReader): LiveListResult {
    var maxCount: String? = null
    var liveList: LiveContentList? = null
    var description: String? = null
    var code: String? = null
    // In mask0, bit 0 is maxCount and bit 1 is liveList, and a set bit asks for the default; mask1
    // only records whether description appeared.
    var mask0 = -1
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is kept, so maxCount becomes null rather than the default empty
          // string.
          maxCount = nullableStringAdapter.fromJson(reader)
          // Clear the default-value bit of maxCount
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          liveList = liveContentListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveList",
              "live_list", reader)
          // Clear the default-value bit of liveList
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0b1
        }
        // A JSON null for code throws; a missing key leaves code null, and that case is handled
        // after construction.
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals 0xfffffffc only when both max_count and live_list were read, clearing bits 0 and
    // 1.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      LiveListResult(
          maxCount = maxCount,
          liveList = liveList as LiveContentList
      )
    } else {
      // Example: {"max_count":"5"} leaves mask0 at 0xfffffffe, so liveList is passed as null with
      // bit 1 set and the constructor supplies LiveContentList().
      val localConstructor: Constructor<LiveListResult> =
          this.constructorRef ?: LiveListResult::class.java.getDeclaredConstructor(
          String::class.java,
          LiveContentList::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          maxCount,
          liveList,
          mask0,
          null
      )
    }
    return result.apply {
      // description is assigned whenever its key was present, even with a null value; otherwise
      // the instance keeps the value it already had.
      if (mask1 and 0b1 != 0) {
        this.description = description
      }
      if (code == null) {
        this.code = this.code
      } else {
        this.code = code
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiveListResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_count")
    nullableStringAdapter.toJson(writer, value_.maxCount)
    writer.name("live_list")
    liveContentListAdapter.toJson(writer, value_.liveList)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
