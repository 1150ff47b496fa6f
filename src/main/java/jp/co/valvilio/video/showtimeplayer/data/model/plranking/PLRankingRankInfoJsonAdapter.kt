/*
 * Converts PLRankingRankInfo to and from a JSON object of 42 nullable string statistics plus a
 * required code. fromJson accepts the keys in any order and records in two bit masks which of the
 * 42 appeared. It hands the masks to the Kotlin default-arguments constructor, so absent
 * statistics take the class defaults. code is not a constructor parameter and is assigned to the
 * built object afterwards. toJson writes every key back in option-list order, and the reflective
 * constructor is looked up on first use and cached.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLRankingRankInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PLRankingRankInfo>() {
  /**
   * selectName returns the index in this list, so the branch numbers in fromJson follow this
   * order: team_code is 0 and code is 42.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("team_code", "rank", "sort_number", "game", "win", "lose", "draw", "winning_percentage", "top_game_behind", "shortly_game_behind", "remaining_game", "run", "runs_allowed", "hit", "home_run", "stolen_base", "batting_average", "earned_run_average", "error", "strikeout", "walk", "hit_by_pitch", "game_rank", "win_rank", "lose_rank", "draw_rank", "winning_percentage_rank", "games_behind_rank", "top_game_behind_rank", "remaining_game_rank", "shortly_game_behind_rank", "run_rank", "runs_allowed_rank", "hit_rank", "home_run_rank", "stolen_base_rank", "batting_average_rank", "earned_run_average_rank", "error_rank", "strikeout_rank", "walk_rank", "hit_by_pitch_rank", "code")

  /**
   * One nullable adapter serves all 42 statistics, although its lookup names only teamCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "teamCode")

  /**
   * A separate non-null adapter is used for code, whose handling of null differs from the
   * statistics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<PLRankingRankInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PLRankingRankInfo)"

  override fun fromJson(reader: JsonReader): PLRankingRankInfo {
    // Locals start as null, but null here does not mean absent: only the masks decide which
    // parameters take defaults.
    var teamCode: String? = null
    var rank: String? = null
    var sortNumber: String? = null
    var game: String? = null
    var win: String? = null
    var lose: String? = null
    var draw: String? = null
    var winningPercentage: String? = null
    var topGameBehind: String? = null
    var shortlyGameBehind: String? = null
    var remainingGame: String? = null
    var run: String? = null
    var runsAllowed: String? = null
    var hit: String? = null
    var homeRun: String? = null
    var stolenBase: String? = null
    var battingAverage: String? = null
    var earnedRunAverage: String? = null
    var error: String? = null
    var strikeout: String? = null
    var walk: String? = null
    var hitByPitch: String? = null
    var gameRank: String? = null
    var winRank: String? = null
    var loseRank: String? = null
    var drawRank: String? = null
    var winningPercentageRank: String? = null
    var gamesBehindRank: String? = null
    var topGameBehindRank: String? = null
    var remainingGameRank: String? = null
    var shortlyGameBehindRank: String? = null
    var runRank: String? = null
    var runsAllowedRank: String? = null
    var hitRank: String? = null
    var homeRunRank: String? = null
    var stolenBaseRank: String? = null
    var battingAverageRank: String? = null
    var earnedRunAverageRank: String? = null
    var errorRank: String? = null
    var strikeoutRank: String? = null
    var walkRank: String? = null
    var hitByPitchRank: String? = null
    var code: String? = null
    // All bits set means every parameter defaults. The 42 defaultable parameters do not fit in one
    // Int, so parameters 0 to 31 use mask0 and 32 to 41 use mask1; runsAllowedRank, parameter 32,
    // is bit 0 of mask1.
    var mask0 = -1
    var mask1 = -1
    // The reader must be at the start of an object; any other token, a JSON null included, throws.
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside the prepared list makes selectName return -1.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored as null and still clears the bit, so the property
          // becomes null rather than its default. Only an absent key gets the default.
          teamCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // A key seen twice keeps its last value, and clearing a bit that is already clear
          // changes nothing.
          rank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          sortNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          game = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          win = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          lose = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          draw = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          // A JSON number such as 0.625 is accepted too, since the String adapter reads numbers as
          // their text; a boolean or an object fails.
          winningPercentage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          topGameBehind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          shortlyGameBehind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          remainingGame = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          run = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          runsAllowed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          hit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          homeRun = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          stolenBase = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          battingAverage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          earnedRunAverage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          error = nullableStringAdapter.fromJson(reader)
          // The local is named after its key; it is an ordinary string, unrelated to exceptions.
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          strikeout = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          walk = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          hitByPitch = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          gameRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          winRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          loseRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          drawRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          winningPercentageRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          gamesBehindRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          topGameBehindRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          remainingGameRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          shortlyGameBehindRank = nullableStringAdapter.fromJson(reader)
          // Throughout mask0 the option index and the bit number are the same.
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          runRank = nullableStringAdapter.fromJson(reader)
          // 1 shl 31 is the sign bit, so clearing it turns mask0 from -1 into Int.MAX_VALUE when
          // this is the only key present.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          runsAllowedRank = nullableStringAdapter.fromJson(reader)
          // From here bits restart at 0 in mask1, at the parameter index minus 32.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          hitRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          homeRunRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          stolenBaseRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          battingAverageRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          earnedRunAverageRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          errorRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          strikeoutRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          walkRank = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          hitByPitchRank = nullableStringAdapter.fromJson(reader)
          // hitByPitchRank is the last defaultable parameter, at bit 9 of mask1, so bits 10 to 31
          // of mask1 always stay set.
          mask1 = mask1 and (1 shl 9).inv()
        }
        // code sets no mask bit because it is assigned after construction. A present null throws,
        // while an absent key leaves the local null.
        42 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just after the object for whatever encloses
    // it.
    reader.endObject()
    // The parameters are the 42 Strings, the two Int masks and the default-constructor marker. The
    // lookup throws NoSuchMethodException if the class's constructor no longer has this shape.
    val localConstructor: Constructor<PLRankingRankInfo> = this.constructorRef ?: PLRankingRankInfo::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // The masks follow the 42 values in the same order, and null fills the marker parameter.
    val result = localConstructor.newInstance(
        teamCode, rank, sortNumber, game, win, lose, draw, winningPercentage, topGameBehind, shortlyGameBehind, remainingGame, run, runsAllowed, hit, homeRun, stolenBase, battingAverage, earnedRunAverage, error, strikeout, walk, hitByPitch, gameRank, winRank, loseRank, drawRank, winningPercentageRank, gamesBehindRank, topGameBehindRank, remainingGameRank, shortlyGameBehindRank, runRank, runsAllowedRank, hitRank, homeRunRank, stolenBaseRank, battingAverageRank, earnedRunAverageRank, errorRank, strikeoutRank, walkRank, hitByPitchRank, mask0, mask1, null
    )
    // When code was absent, the value the object was built with stays. For example, JSON without
    // code keeps result.code as constructed.
    result.code = code ?: result.code
    return result
  }

  /**
   * Null is rejected here; wrapping the adapter with nullSafe() lets callers write a JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: PLRankingRankInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in option-list order, although reading does not depend on that order.
    writer.beginObject()
    writer.name("team_code")
    // A null statistic goes through nullValue, which with Moshi's default writer settings drops
    // the key as well. Reading the output back then gives that property its class default instead
    // of null.
    nullableStringAdapter.toJson(writer, value_.teamCode)
    writer.name("rank")
    nullableStringAdapter.toJson(writer, value_.rank)
    writer.name("sort_number")
    nullableStringAdapter.toJson(writer, value_.sortNumber)
    writer.name("game")
    nullableStringAdapter.toJson(writer, value_.game)
    writer.name("win")
    nullableStringAdapter.toJson(writer, value_.win)
    writer.name("lose")
    nullableStringAdapter.toJson(writer, value_.lose)
    writer.name("draw")
    nullableStringAdapter.toJson(writer, value_.draw)
    writer.name("winning_percentage")
    nullableStringAdapter.toJson(writer, value_.winningPercentage)
    writer.name("top_game_behind")
    nullableStringAdapter.toJson(writer, value_.topGameBehind)
    writer.name("shortly_game_behind")
    nullableStringAdapter.toJson(writer, value_.shortlyGameBehind)
    writer.name("remaining_game")
    nullableStringAdapter.toJson(writer, value_.remainingGame)
    writer.name("run")
    nullableStringAdapter.toJson(writer, value_.run)
    writer.name("runs_allowed")
    nullableStringAdapter.toJson(writer, value_.runsAllowed)
    writer.name("hit")
    nullableStringAdapter.toJson(writer, value_.hit)
    writer.name("home_run")
    nullableStringAdapter.toJson(writer, value_.homeRun)
    writer.name("stolen_base")
    nullableStringAdapter.toJson(writer, value_.stolenBase)
    writer.name("batting_average")
    nullableStringAdapter.toJson(writer, value_.battingAverage)
    writer.name("earned_run_average")
    nullableStringAdapter.toJson(writer, value_.earnedRunAverage)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("strikeout")
    nullableStringAdapter.toJson(writer, value_.strikeout)
    writer.name("walk")
    nullableStringAdapter.toJson(writer, value_.walk)
    writer.name("hit_by_pitch")
    nullableStringAdapter.toJson(writer, value_.hitByPitch)
    writer.name("game_rank")
    nullableStringAdapter.toJson(writer, value_.gameRank)
    writer.name("win_rank")
    nullableStringAdapter.toJson(writer, value_.winRank)
    writer.name("lose_rank")
    nullableStringAdapter.toJson(writer, value_.loseRank)
    writer.name("draw_rank")
    nullableStringAdapter.toJson(writer, value_.drawRank)
    writer.name("winning_percentage_rank")
    nullableStringAdapter.toJson(writer, value_.winningPercentageRank)
    writer.name("games_behind_rank")
    nullableStringAdapter.toJson(writer, value_.gamesBehindRank)
    writer.name("top_game_behind_rank")
    nullableStringAdapter.toJson(writer, value_.topGameBehindRank)
    writer.name("remaining_game_rank")
    nullableStringAdapter.toJson(writer, value_.remainingGameRank)
    writer.name("shortly_game_behind_rank")
    nullableStringAdapter.toJson(writer, value_.shortlyGameBehindRank)
    writer.name("run_rank")
    nullableStringAdapter.toJson(writer, value_.runRank)
    writer.name("runs_allowed_rank")
    nullableStringAdapter.toJson(writer, value_.runsAllowedRank)
    writer.name("hit_rank")
    nullableStringAdapter.toJson(writer, value_.hitRank)
    writer.name("home_run_rank")
    nullableStringAdapter.toJson(writer, value_.homeRunRank)
    writer.name("stolen_base_rank")
    nullableStringAdapter.toJson(writer, value_.stolenBaseRank)
    writer.name("batting_average_rank")
    nullableStringAdapter.toJson(writer, value_.battingAverageRank)
    writer.name("earned_run_average_rank")
    nullableStringAdapter.toJson(writer, value_.earnedRunAverageRank)
    writer.name("error_rank")
    nullableStringAdapter.toJson(writer, value_.errorRank)
    writer.name("strikeout_rank")
    nullableStringAdapter.toJson(writer, value_.strikeoutRank)
    writer.name("walk_rank")
    nullableStringAdapter.toJson(writer, value_.walkRank)
    writer.name("hit_by_pitch_rank")
    nullableStringAdapter.toJson(writer, value_.hitByPitchRank)
    writer.name("code")
    // Written through the non-null adapter, so code always appears in the output.
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
