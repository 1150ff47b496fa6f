/*
 * Converts AudioTrack to and from a JSON object with Moshi. fromJson reads each known key through
 * the adapter for its type and rejects JSON null. It also records which keys it has seen in a
 * bitmask. When all six keys are seen it calls the constructor directly; otherwise it uses a
 * cached defaults constructor, so absent keys get their declared defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AudioTrackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioTrack>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson, from 0 for adaptation_set_id to 5 for default.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adaptation_set_id", "track_name",
      "disp_name", "filter_name", "replace_filters", "default")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adaptationSetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trackName")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "replaceFilters")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "default")

  @Volatile
  private var constructorRef: Constructor<AudioTrack>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AudioTrack)"

  override fun fromJson(reader: JsonReader): AudioTrack? {
    // Int and Boolean start at 0 and false rather than null because their constructor parameters
    // are primitives. Reflection cannot fill a primitive with null, even when the mask says to
    // ignore that parameter.
    var adaptationSetId: Int? = 0
    var trackName: String? = null
    var dispName: String? = null
    var filterName: String? = null
    var replaceFilters: List<String>? = null
    var default: Boolean? = false
    // Every bit starts set, and reading key n clears bit n, so a set bit among the low six marks
    // an absent key. A repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their whole value.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          adaptationSetId = intAdapter.fromJson(reader)
          if (adaptationSetId == null) {
            // An explicit JSON null throws, whereas a missing key falls back to its default.
            throw Util.unexpectedNull("adaptationSetId", "adaptation_set_id", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          trackName = stringAdapter.fromJson(reader)
          if (trackName == null) {
            throw Util.unexpectedNull("trackName", "track_name", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          dispName = stringAdapter.fromJson(reader)
          if (dispName == null) {
            throw Util.unexpectedNull("dispName", "disp_name", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          filterName = stringAdapter.fromJson(reader)
          if (filterName == null) {
            throw Util.unexpectedNull("filterName", "filter_name", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          replaceFilters = listOfStringAdapter.fromJson(reader)
          if (replaceFilters == null) {
            throw Util.unexpectedNull("replaceFilters", "replace_filters", reader)
          }
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          default = booleanAdapter.fromJson(reader)
          if (default == null) {
            throw Util.unexpectedNull("default", "default", reader)
          }
          mask0 = mask0 and 32.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 has exactly the low six bits clear. If only track_name and default are present,
    // mask0 is 0xFFFFFFDD (bits 1 and 5 cleared), so the reflective path runs.
    if (mask0 == 0xFFFFFFC0.toInt()) {
      // All parameters with defaults are provided, evoke the constructor directly.
      return AudioTrack(
          adaptationSetId = adaptationSetId!!,
          trackName = trackName as String,
          dispName = dispName as String,
          filterName = filterName as String,
          replaceFilters = replaceFilters as List<String>,
          default = default!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<AudioTrack> = this.constructorRef ?:
        AudioTrack::class.java.getDeclaredConstructor(Int::class.java,
        String::class.java, String::class.java, String::class.java, List::class.java,
        Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each bit still set makes this constructor use that parameter's default, and the final null
    // fills the marker parameter.
    return localConstructor.newInstance(
        adaptationSetId,
        trackName,
        dispName,
        filterName,
        replaceFilters,
        default,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioTrack?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written, defaults included, in the same order as options.
    writer.beginObject()
    writer.name("adaptation_set_id")
    intAdapter.toJson(writer, value_.adaptationSetId)
    writer.name("track_name")
    stringAdapter.toJson(writer, value_.trackName)
    writer.name("disp_name")
    stringAdapter.toJson(writer, value_.dispName)
    writer.name("filter_name")
    stringAdapter.toJson(writer, value_.filterName)
    writer.name("replace_filters")
    listOfStringAdapter.toJson(writer, value_.replaceFilters)
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.endObject()
  }
}
