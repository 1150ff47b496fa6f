/*
 * Reads and writes VideoFilterData as a JSON object through Moshi. fromJson matches
 * "current_filter" and "bitrates", skips other keys, and clears one mask bit per key it reads.
 * When both were read it calls the constructor directly; otherwise a cached reflective defaults
 * constructor supplies the missing values. toJson writes both keys and hands a null bitrates to
 * the list adapter.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VideoFilterDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFilterData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_filter", "bitrates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentFilter")

  /**
   * Built from a parameterized List<Bitrate> type; unlike stringAdapter, its null result is
   * accepted.
   */
  private val nullableListOfBitrateAdapter: JsonAdapter<List<Bitrate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Bitrate::class.java), emptySet(),
      "bitrates")

  @Volatile
  private var constructorRef: Constructor<VideoFilterData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VideoFilterData)"

  public override fun fromJson(reader: JsonReader): VideoFilterData {
    // Starts as null; if current_filter never appears, the null goes to the defaults constructor,
    // which substitutes "" because bit 0 stays set.
    var currentFilter: String? = null
    var bitrates: List<Bitrate>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // currentFilter was declared non-null so we can expect a value.
          currentFilter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "currentFilter", "current_filter", reader)
          // Clears bit 0: -1 becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is kept and still counts as present by clearing bit 1.
          bitrates = nullableListOfBitrateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // {"current_filter":"x"} leaves the mask at 0xfffffffd, so the reflective path gives bitrates
    // its default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoFilterData(
          currentFilter = currentFilter!!,
          bitrates = bitrates
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<VideoFilterData> = this.constructorRef ?:
          VideoFilterData::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the constructor which of these two arguments to replace with defaults; null
      // fills the marker parameter.
      localConstructor.newInstance(
          currentFilter,
          bitrates,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VideoFilterData?) {
    // A null value is refused; only a non-null VideoFilterData can be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_filter")
    stringAdapter.toJson(writer, value_.currentFilter)
    writer.name("bitrates")
    nullableListOfBitrateAdapter.toJson(writer, value_.bitrates)
    writer.endObject()
  }
}
