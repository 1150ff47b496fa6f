/*
 * Maps LogReport to and from a JSON object with ten string keys. fromJson walks the object once,
 * stores each known key's value in a local and clears that key's bit in a mask. When all ten keys
 * appeared it calls the plain constructor; otherwise a reflective constructor, cached in
 * constructorRef, applies the defaults for missing keys. toJson writes the ten keys in a fixed
 * order. The options indexes, the mask bits and the constructor argument order must all follow the
 * same property sequence.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class LogReportJsonAdapter (
  moshi: Moshi
) : JsonAdapter<LogReport>() {
  /**
   * Position here is both the index selectName returns and the mask bit number, so sakuhin_code is
   * 0 and pack_code is 9; any reordering must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sakuhin_code", "sakuhin_name",
      "episode_code", "episode_name", "play_time", "file_code", "product_code", "token_hash",
      "user_platform_id", "pack_code")

  /**
   * One adapter serves all ten properties because each of them is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "sakuhinCode")

  @Volatile
  private var constructorRef: Constructor<LogReport>? = null

  public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(",
      "LogReport", ")") }

  public override fun fromJson(reader: JsonReader): LogReport {
    var sakuhinCode: String? = null
    var sakuhinName: String? = null
    var episodeCode: String? = null
    var episodeName: String? = null
    var playTime: String? = null
    var fileCode: String? = null
    var productCode: String? = null
    var tokenHash: String? = null
    var userPlatformId: String? = null
    var packCode: String? = null
    // Every bit starts set. Bits 0 through 9 are cleared as their keys are read and are never set
    // again, so a repeated key overwrites the value but leaves the mask as it was.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sakuhinCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000001).inv()
        }
        1 -> {
          sakuhinName = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000002).inv()
        }
        2 -> {
          episodeCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000004).inv()
        }
        3 -> {
          episodeName = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000008).inv()
        }
        4 -> {
          playTime = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000010).inv()
        }
        5 -> {
          fileCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000020).inv()
        }
        6 -> {
          productCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000040).inv()
        }
        7 -> {
          tokenHash = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000080).inv()
        }
        8 -> {
          userPlatformId = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000100).inv()
        }
        9 -> {
          packCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000200).inv()
        }
      }
    }
    reader.endObject()
    // -1 with the low ten bits cleared (0x3FF is 1023) is -1024, so this holds only when every key
    // appeared. If pack_code alone is missing, bit 9 (0x200) stays set, mask is -512, and the else
    // branch gives packCode an empty string.
    if (mask == -1024) {
      return LogReport(
        sakuhinCode = sakuhinCode,
        sakuhinName = sakuhinName,
        episodeCode = episodeCode,
        episodeName = episodeName,
        playTime = playTime,
        fileCode = fileCode,
        productCode = productCode,
        tokenHash = tokenHash,
        userPlatformId = userPlatformId,
        packCode = packCode
      )
    } else {
      // Some fields were absent: use the synthetic constructor that applies the defaults
      val localConstructor: Constructor<LogReport>? = this.constructorRef
          ?: LogReport::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared property order, with the mask after the ten values and a
      // final null for the marker parameter. A field that was absent is passed as null here and
      // replaced by its default, whereas a key sent as JSON null keeps null.
      return localConstructor!!.newInstance(
          sakuhinCode,
          sakuhinName,
          episodeCode,
          episodeName,
          playTime,
          fileCode,
          productCode,
          tokenHash,
          userPlatformId,
          packCode,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LogReport?) {
    // Callers that need to write a null LogReport must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including properties that still hold their empty-string default.
    writer.beginObject()
    writer.name("sakuhin_code")
    nullableStringAdapter.toJson(writer, value_.sakuhinCode)
    writer.name("sakuhin_name")
    nullableStringAdapter.toJson(writer, value_.sakuhinName)
    writer.name("episode_code")
    nullableStringAdapter.toJson(writer, value_.episodeCode)
    writer.name("episode_name")
    nullableStringAdapter.toJson(writer, value_.episodeName)
    writer.name("play_time")
    nullableStringAdapter.toJson(writer, value_.playTime)
    writer.name("file_code")
    nullableStringAdapter.toJson(writer, value_.fileCode)
    writer.name("product_code")
    nullableStringAdapter.toJson(writer, value_.productCode)
    writer.name("token_hash")
    nullableStringAdapter.toJson(writer, value_.tokenHash)
    writer.name("user_platform_id")
    nullableStringAdapter.toJson(writer, value_.userPlatformId)
    writer.name("pack_code")
    nullableStringAdapter.toJson(writer, value_.packCode)
    writer.endObject()
  }
}
