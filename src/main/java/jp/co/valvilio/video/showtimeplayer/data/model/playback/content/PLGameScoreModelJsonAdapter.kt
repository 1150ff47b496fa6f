/*
 * Reads and writes the JSON object for one team's game score as a PLGameScoreModel, mapping nine
 * snake_case keys to constructor parameters. fromJson walks the object once. It stores each known
 * key's value in a local and clears that key's bit in a nine-bit presence mask, and it skips
 * unknown keys. After the object ends, the mask chooses between the plain constructor and a
 * reflectively found defaults constructor, which is cached for later calls. toJson writes all nine
 * keys back in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PLGameScoreModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PLGameScoreModel>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and the when
   * branches in fromJson use those indexes 0 to 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("team_code",
      "team_abbreviated_name", "team_total_score", "team_total_hit", "team_total_error",
      "team_inning_score", "team_inning_play", "match_record", "probable_pitcher")

  /**
   * One adapter is shared by all five String fields; it yields null for a JSON null, which
   * fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "teamCode")

  /**
   * JSON object keys are always strings, so Moshi's map adapter converts each key to Int; for
   * example {"1":"0"} becomes mapOf(1 to "0").
   */
  private val mapOfIntStringAdapter: JsonAdapter<Map<Int, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
      String::class.java), emptySet(), "teamInningScore")

  private val mapOfStringPlGameInningPlayModelAdapter:
      JsonAdapter<Map<String, PlGameInningPlayModel>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      PlGameInningPlayModel::class.java), emptySet(), "teamInningPlay")

  /**
   * These adapters are nullable, so a JSON null for match_record or probable_pitcher is stored as
   * null instead of raising an error.
   */
  private val nullablePLPreMatchRecordAdapter: JsonAdapter<PLPreMatchRecord?> =
      moshi.adapter(PLPreMatchRecord::class.java, emptySet(), "matchRecord")

  private val nullablePLProbablePitcherAdapter: JsonAdapter<PLProbablePitcher?> =
      moshi.adapter(PLProbablePitcher::class.java, emptySet(), "probablePitcher")

  @Volatile
  private var constructorRef: Constructor<PLGameScoreModel>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(PLGameScoreModel)"

  public override fun fromJson(reader: JsonReader): PLGameScoreModel {
    var teamCode: String? = null
    var teamAbbreviatedName: String? = null
    var teamTotalScore: String? = null
    var teamTotalHit: String? = null
    var teamTotalError: String? = null
    var teamInningScore: Map<Int, String>? = null
    var teamInningPlay: Map<String, PlGameInningPlayModel>? = null
    var matchRecord: PLPreMatchRecord? = null
    var probablePitcher: PLProbablePitcher? = null
    // Bit i stands for option i. All bits start set and each parsed key clears its bit, so a set
    // bit among the low nine means that key was absent and its constructor default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its whole value are skipped so the reader stays
          // aligned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field throws a JsonDataException that names both the
          // property and the JSON key.
          teamCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamCode",
              "team_code", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          teamAbbreviatedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "teamAbbreviatedName", "team_abbreviated_name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          teamTotalScore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "teamTotalScore", "team_total_score", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          teamTotalHit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamTotalHit",
              "team_total_hit", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          teamTotalError = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "teamTotalError", "team_total_error", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          teamInningScore = mapOfIntStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "teamInningScore", "team_inning_score", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          teamInningPlay = mapOfStringPlGameInningPlayModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("teamInningPlay", "team_inning_play", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // An explicit null still clears the bit, so the constructor receives null rather than
          // the parameter's default.
          matchRecord = nullablePLPreMatchRecordAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          probablePitcher = nullablePLProbablePitcherAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key was present. If only
    // match_record is missing, mask0 is 0xfffffe80, so the reflective branch runs and matchRecord
    // takes its default.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PLGameScoreModel(
          teamCode = teamCode as String,
          teamAbbreviatedName = teamAbbreviatedName as String,
          teamTotalScore = teamTotalScore as String,
          teamTotalHit = teamTotalHit as String,
          teamTotalError = teamTotalError as String,
          teamInningScore = teamInningScore as Map<Int, String>,
          teamInningPlay = teamInningPlay as Map<String, PlGameInningPlayModel>,
          matchRecord = matchRecord,
          probablePitcher = probablePitcher
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PLGameScoreModel> =
          this.constructorRef ?: PLGameScoreModel::class.java.getDeclaredConstructor(String::class.java,String::class.java,String::class.java,String::class.java,String::class.java,Map::class.java,Map::class.java,PLPreMatchRecord::class.java,PLProbablePitcher::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order. Then comes the mask, telling the synthetic
      // constructor which parameters to default, and then null for the marker parameter.
      return localConstructor.newInstance(
          teamCode, 
          teamAbbreviatedName, 
          teamTotalScore, 
          teamTotalHit, 
          teamTotalError, 
          teamInningScore, 
          teamInningPlay, 
          matchRecord, 
          probablePitcher, 
          mask0, 
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PLGameScoreModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the nine keys with the same names and in the same order as options, so fromJson can
    // read this output back.
    writer.beginObject()
    writer.name("team_code")
    stringAdapter.toJson(writer, value_.teamCode)
    writer.name("team_abbreviated_name")
    stringAdapter.toJson(writer, value_.teamAbbreviatedName)
    writer.name("team_total_score")
    stringAdapter.toJson(writer, value_.teamTotalScore)
    writer.name("team_total_hit")
    stringAdapter.toJson(writer, value_.teamTotalHit)
    writer.name("team_total_error")
    stringAdapter.toJson(writer, value_.teamTotalError)
    writer.name("team_inning_score")
    mapOfIntStringAdapter.toJson(writer, value_.teamInningScore)
    writer.name("team_inning_play")
    mapOfStringPlGameInningPlayModelAdapter.toJson(writer, value_.teamInningPlay)
    writer.name("match_record")
    nullablePLPreMatchRecordAdapter.toJson(writer, value_.matchRecord)
    writer.name("probable_pitcher")
    nullablePLProbablePitcherAdapter.toJson(writer, value_.probablePitcher)
    writer.endObject()
  }
}
