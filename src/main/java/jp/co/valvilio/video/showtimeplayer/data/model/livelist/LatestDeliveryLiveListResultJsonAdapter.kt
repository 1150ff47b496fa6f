/*
 * Reads and writes LatestDeliveryLiveListResult JSON with Moshi. fromJson records which
 * constructor fields appeared in a bit mask. It then uses either the primary constructor or a
 * cached reflective one that fills in defaults. It sets code afterwards, because the constructor
 * does not take it. toJson writes all three fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LatestDeliveryLiveListResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatestDeliveryLiveListResult>() {
  /**
   * The index order here drives the selectName cases below: 0 is max_count, 1 is live_list and 2
   * is code, and unmatched names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_count", "live_list", "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "maxCount")

  private val latestDeliveryLiveContentListAdapter:
      JsonAdapter<LatestDeliveryLiveContentList> =
      moshi.adapter(LatestDeliveryLiveContentList::class.java, emptySet(), "liveList")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<LatestDeliveryLiveListResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LatestDeliveryLiveListResult)"

  override fun fromJson(reader: JsonReader): LatestDeliveryLiveListResult {
    var maxCount: String? = null
    var liveList: LatestDeliveryLiveContentList? = null
    var code: String? = null
    // All bits start set, and clearing bit 0 or bit 1 marks maxCount or liveList as present, so a
    // bit left set tells the synthetic constructor to use that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // max_count
          maxCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // live_list
          liveList = latestDeliveryLiveContentListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveList", "live_list", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // code
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: LatestDeliveryLiveListResult
    // 0xfffffffc means both low bits are clear, so both fields were present and the plain
    // constructor is enough; if only max_count is present, the mask is -2 and the reflective path
    // is taken.
    if (mask0 == 0xfffffffc.toInt()) {
      result = LatestDeliveryLiveListResult(
          maxCount = maxCount,
          liveList = liveList as LatestDeliveryLiveContentList
      )
    } else {
      // Absent properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<LatestDeliveryLiveListResult> = this.constructorRef
          ?: LatestDeliveryLiveListResult::class.java.getDeclaredConstructor(String::class.java,
              LatestDeliveryLiveContentList::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          maxCount,
          liveList,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    // A missing code keeps the value the instance already holds instead of overwriting it with
    // null.
    result.code = code ?: result.code
    return result
  }

  override fun toJson(writer: JsonWriter, value: LatestDeliveryLiveListResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_count")
    nullableStringAdapter.toJson(writer, value.maxCount)
    writer.name("live_list")
    latestDeliveryLiveContentListAdapter.toJson(writer, value.liveList)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
