/*
 * Reads and writes PLRankingTeamInfo as a JSON object with four optional name strings plus code.
 * fromJson tracks in mask0 which of the four constructor fields appeared. It then builds the
 * object directly or through the defaults constructor cached in constructorRef, and sets code on
 * the result. toJson writes the same five names back.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PLRankingTeamInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PLRankingTeamInfo>() {
  /**
   * Indices 0 to 3 are constructor parameters and index 4 is code, matching the when cases below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("team_code", "team_name",
      "team_abbreviated_name", "short_abbreviated_name", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "teamCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Filled the first time a read misses one of the four fields, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<PLRankingTeamInfo>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PLRankingTeamInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): PLRankingTeamInfo {
    var teamCode: String? = null
    var teamName: String? = null
    var teamAbbreviatedName: String? = null
    var shortAbbreviatedName: String? = null
    var code: String? = null
    // Bits 0 to 3 start set and are cleared for each field seen. Example: {"team_name": "X"}
    // clears bit 1, leaving 0xfffffffd.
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
          teamCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          teamName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          teamAbbreviatedName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          shortAbbreviatedName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // Unlike the four names, a JSON null here raises a JsonDataException naming code;
          // leaving the name out does not.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has all four low bits clear, so every constructor field was given; the example
    // above fails this test and goes reflective. Since all four defaults are null, both branches
    // produce the same field values.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PLRankingTeamInfo(
          teamCode = teamCode,
          teamName = teamName,
          teamAbbreviatedName = teamAbbreviatedName,
          shortAbbreviatedName = shortAbbreviatedName
      ).apply {
        this.code = code ?: this.code
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor, then copy the non-null values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PLRankingTeamInfo> =
          this.constructorRef ?: PLRankingTeamInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which parameters to default; the trailing null fills the
      // marker parameter.
      val `instance` = localConstructor.newInstance(
          teamCode,
          teamName,
          teamAbbreviatedName,
          shortAbbreviatedName,
          mask0,
          null
      )
      return `instance`.apply {
        // code is applied after construction because it is not a constructor parameter; an absent
        // code keeps the instance's own value.
        this.code = code ?: this.code
      }
    }
  }

  /**
   * A null value throws; otherwise the five names are written in option order.
   */
  override fun toJson(writer: JsonWriter, `value`: PLRankingTeamInfo?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("team_code")
    nullableStringAdapter.toJson(writer, `value`.teamCode)
    writer.name("team_name")
    nullableStringAdapter.toJson(writer, `value`.teamName)
    writer.name("team_abbreviated_name")
    nullableStringAdapter.toJson(writer, `value`.teamAbbreviatedName)
    writer.name("short_abbreviated_name")
    nullableStringAdapter.toJson(writer, `value`.shortAbbreviatedName)
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.endObject()
  }
}
