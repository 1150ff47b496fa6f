/*
 * Reads and writes PLTodayLiveListResult, mapping max_count, live_list and the inherited code
 * field. fromJson collects each known key, skips unknown ones, and records in a bit mask which
 * constructor parameters were present. Because code is not a constructor parameter, it is assigned
 * after construction. The direct constructor is used only when both max_count and live_list
 * appeared; otherwise the reflective default-argument constructor fills in the missing ones.
 * toJson writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PLTodayLiveListResultJsonAdapter(moshi: Moshi) : JsonAdapter<PLTodayLiveListResult>() {
  /**
   * selectName returns 0, 1 or 2 for these keys in this order, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_count", "live_list", "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "maxCount")

  private val pLTodayLiveContentListAdapter: JsonAdapter<PLTodayLiveContentList> =
      moshi.adapter(PLTodayLiveContentList::class.java, emptySet(), "liveList")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "code")

  @Volatile
  private var constructorRef: Constructor<PLTodayLiveListResult>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PLTodayLiveListResult").append(')') }

  override fun fromJson(reader: JsonReader): PLTodayLiveListResult {
    var maxCount: String? = null
    var liveList: PLTodayLiveContentList? = null
    var code: String? = null

    reader.beginObject()
    // Bit 0 is cleared for max_count and bit 1 for live_list, while code touches no bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // .maxCount
          maxCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // .liveList
          liveList = pLTodayLiveContentListAdapter.fromJson(reader)
          if (liveList == null) {
            throw Util.unexpectedNull("liveList", "live_list", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // .code
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared, as for {"max_count":"3","live_list":{}}. With only
    // live_list present the mask is 0xfffffffe, and the reflective path gives maxCount its
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      return PLTodayLiveListResult(
          maxCount = maxCount,
          liveList = liveList as PLTodayLiveContentList
      ).apply {
        // A missing code leaves whatever value the constructed object already holds.
        this.code = code ?: this.code
      }
    } else {
      val localConstructor: Constructor<PLTodayLiveListResult> = this.constructorRef ?:
          PLTodayLiveListResult::class.java.getDeclaredConstructor(String::class.java,
          PLTodayLiveContentList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          maxCount,
          liveList,
          mask0,
          null
      ).apply {
        this.code = code ?: this.code
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PLTodayLiveListResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_count")
    nullableStringAdapter.toJson(writer, value_.maxCount)
    writer.name("live_list")
    pLTodayLiveContentListAdapter.toJson(writer, value_.liveList)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
