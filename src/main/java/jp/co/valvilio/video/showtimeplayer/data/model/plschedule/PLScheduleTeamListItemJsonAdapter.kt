/*
 * Converts PLScheduleTeamListItem to and from a JSON object with the keys team_code, team_name and
 * short_abbreviated_name, using Moshi. fromJson reads keys in any order and clears one bit of a
 * mask for each key it finds. When all three keys arrived, it calls the plain constructor;
 * otherwise it calls a reflectively found constructor that also takes the mask. toJson writes all
 * three keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLScheduleTeamListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PLScheduleTeamListItem>() {
  /**
   * The index of each name in this list is the value selectName returns, so this list must stay in
   * step with the when branches 0, 1 and 2.
   */
  private val options: Options = Options.of("team_code",
      "team_name",
      "short_abbreviated_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "teamCode")

  @Volatile
  private var constructorRef: Constructor<PLScheduleTeamListItem>? = null

  override fun fromJson(reader: JsonReader): PLScheduleTeamListItem {
    var teamCode: String? = null
    var teamName: String? = null
    var shortAbbreviatedName: String? = null
    // Starts with every bit set, and bits 0, 1 and 2 are cleared as team_code, team_name and
    // short_abbreviated_name are read; a key seen twice keeps its last value.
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
          teamCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamCode",
              "team_code", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName",
              "team_name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          shortAbbreviatedName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shortAbbreviatedName", "short_abbreviated_name", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so all three keys were present; for
    // example, with only team_code and team_name the mask is 0xfffffffc and the reflective branch
    // runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PLScheduleTeamListItem(
          teamCode = teamCode as String,
          teamName = teamName as String,
          shortAbbreviatedName = shortAbbreviatedName as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PLScheduleTeamListItem> = this.constructorRef ?:
          PLScheduleTeamListItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          teamCode,
          teamName,
          shortAbbreviatedName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PLScheduleTeamListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team_code")
    stringAdapter.toJson(writer, value_.teamCode)
    writer.name("team_name")
    stringAdapter.toJson(writer, value_.teamName)
    writer.name("short_abbreviated_name")
    stringAdapter.toJson(writer, value_.shortAbbreviatedName)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PLScheduleTeamListItem").append(')') }
}
