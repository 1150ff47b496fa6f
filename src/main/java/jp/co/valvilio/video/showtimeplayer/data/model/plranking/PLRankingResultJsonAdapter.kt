/*
 * Converts PLRankingResult to and from a JSON object with snake_case names. It takes one string
 * adapter and three list adapters (rank, match and team entries) from the Moshi it is built with,
 * and fromJson and toJson hand each field to them. fromJson records in a bit mask which of the
 * seven constructor fields appeared. It builds the object directly or through a cached defaults
 * constructor, and applies code only afterwards, because code is not a constructor parameter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PLRankingResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PLRankingResult>() {
  /**
   * selectName returns an index into this list: 0 to 6 are the seven constructor parameters and 7
   * is code, so the when cases in fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("season", "offseason_flag",
      "rank_file_time", "match_file_time", "rank_info", "match_info", "team_info", "code")

  /**
   * Shared by all four optional string fields; a JSON null comes back as Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "season")

  private val nullableListOfPLRankingRankInfoAdapter: JsonAdapter<List<PLRankingRankInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PLRankingRankInfo::class.java),
      emptySet(), "rankInfo")

  private val nullableListOfPLRankingMatchInfoAdapter:
      JsonAdapter<List<PLRankingMatchInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PLRankingMatchInfo::class.java),
      emptySet(), "matchInfo")

  private val nullableListOfPLRankingTeamInfoAdapter:
      JsonAdapter<List<PLRankingTeamInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PLRankingTeamInfo::class.java),
      emptySet(), "teamInfo")

  /**
   * Non-null string adapter used only for code; fromJson treats a null result from it as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Defaults constructor found on the first read that lacks a field, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<PLRankingResult>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PLRankingResult").append(')')
  }

  override fun fromJson(reader: JsonReader): PLRankingResult {
    var season: String? = null
    var offSeasonFlag: String? = null
    var rankFileTime: String? = null
    var matchFileTime: String? = null
    var rankInfo: List<PLRankingRankInfo>? = null
    var matchInfo: List<PLRankingMatchInfo>? = null
    var teamInfo: List<PLRankingTeamInfo>? = null
    var code: String? = null
    // Every bit starts set, and cases 0 to 6 each clear their own bit when the name appears, even
    // if its value is JSON null, so a bit still set means that field was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too leaves the reader at the next name.
          reader.skipValue()
        }
        0 -> {
          season = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          offSeasonFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          rankFileTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          matchFileTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          rankInfo = nullableListOfPLRankingRankInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          matchInfo = nullableListOfPLRankingMatchInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          teamInfo = nullableListOfPLRankingTeamInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // A JSON null here throws, while a missing code leaves the local null; a repeated name
          // overwrites the earlier value, as it does for every field.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, so equality means all seven fields appeared.
    // Example: a body with just season and code leaves mask0 at 0xfffffffe and takes the
    // reflective branch.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PLRankingResult(
          season = season,
          offSeasonFlag = offSeasonFlag,
          rankFileTime = rankFileTime,
          matchFileTime = matchFileTime,
          rankInfo = rankInfo,
          matchInfo = matchInfo,
          teamInfo = teamInfo
      ).apply {
        // When the JSON had no code, the value the new object already holds is kept.
        this.code = code ?: this.code
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor, then copy the non-null values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PLRankingResult> =
          this.constructorRef ?:
          PLRankingResult::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the lookup above: seven field values, then mask0 so that parameters whose
      // bit is still set take their defaults, then null for the marker parameter.
      val `instance` = localConstructor.newInstance(
          season,
          offSeasonFlag,
          rankFileTime,
          matchFileTime,
          rankInfo,
          matchInfo,
          teamInfo,
          mask0,
          null
      )
      return `instance`.apply {
        this.code = code ?: this.code
      }
    }
  }

  /**
   * Writes all eight names in a fixed order; null fields go to the nullable adapters, and whether
   * they appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: PLRankingResult?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("season")
    nullableStringAdapter.toJson(writer, `value`.season)
    writer.name("offseason_flag")
    nullableStringAdapter.toJson(writer, `value`.offSeasonFlag)
    writer.name("rank_file_time")
    nullableStringAdapter.toJson(writer, `value`.rankFileTime)
    writer.name("match_file_time")
    nullableStringAdapter.toJson(writer, `value`.matchFileTime)
    writer.name("rank_info")
    nullableListOfPLRankingRankInfoAdapter.toJson(writer, `value`.rankInfo)
    writer.name("match_info")
    nullableListOfPLRankingMatchInfoAdapter.toJson(writer, `value`.matchInfo)
    writer.name("team_info")
    nullableListOfPLRankingTeamInfoAdapter.toJson(writer, `value`.teamInfo)
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.endObject()
  }
}
