/*
 * Converts PLScheduleVideoInfoListItem to and from JSON with Moshi, mapping live_id, vod_id,
 * digest_id and hero_interview_id onto its four String properties. fromJson records in a bit mask
 * which keys appeared. When all four did, it calls the normal constructor; otherwise it passes the
 * mask to the constructor that fills the missing ones with their empty-string defaults. toJson
 * always writes all four keys, so a defaulted id is written out as an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLScheduleVideoInfoListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PLScheduleVideoInfoListItem>() {
  /**
   * selectName returns the position of the matched name in this list, matching branches 0 to 3
   * below; a name not in the list yields -1.
   */
  private val options: Options = Options.of("live_id",
      "vod_id",
      "digest_id",
      "hero_interview_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "liveId")

  @Volatile
  private var constructorRef: Constructor<PLScheduleVideoInfoListItem>? = null

  override fun fromJson(reader: JsonReader): PLScheduleVideoInfoListItem {
    var liveId: String? = null
    var vodId: String? = null
    var digestId: String? = null
    var heroInterviewId: String? = null
    // Bit i stays set until the key at index i is read, and the bits still set tell the defaults
    // constructor which parameters to replace with "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is rejected here rather than defaulted, because only an absent key leaves
          // its bit set.
          liveId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveId", "live_id",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          vodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId", "vod_id",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          digestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("digestId",
              "digest_id", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          heroInterviewId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("heroInterviewId", "hero_interview_id", reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared; for example, an object with only live_id and
    // vod_id leaves the mask at 0xfffffffc, so digestId and heroInterviewId come from the
    // defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PLScheduleVideoInfoListItem(
          liveId = liveId as String,
          vodId = vodId as String,
          digestId = digestId as String,
          heroInterviewId = heroInterviewId as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PLScheduleVideoInfoListItem> = this.constructorRef ?:
          PLScheduleVideoInfoListItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the constructor-marker parameter; the null locals for missing keys
      // are replaced with defaults because their mask bits are still set.
      return localConstructor.newInstance(
          liveId,
          vodId,
          digestId,
          heroInterviewId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PLScheduleVideoInfoListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("live_id")
    stringAdapter.toJson(writer, value_.liveId)
    writer.name("vod_id")
    stringAdapter.toJson(writer, value_.vodId)
    writer.name("digest_id")
    stringAdapter.toJson(writer, value_.digestId)
    writer.name("hero_interview_id")
    stringAdapter.toJson(writer, value_.heroInterviewId)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PLScheduleVideoInfoListItem").append(')') }
}
