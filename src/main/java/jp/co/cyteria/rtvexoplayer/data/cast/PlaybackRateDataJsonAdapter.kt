/*
 * Converts PlaybackRateData to and from a JSON object with the keys "current_playback_rate" and
 * "playback_rate_support" through Moshi. fromJson reads keys in any order, skips unknown ones and
 * records which known keys appeared in a bit mask. If both appeared it calls the constructor
 * directly; otherwise it calls a defaults constructor, found by reflection and cached, that fills
 * the missing values. toJson always writes both keys in a fixed order.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class PlaybackRateDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackRateData>() {
  /**
   * Index 0 and index 1 here are the branch numbers used in fromJson, so this order must match the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_playback_rate",
      "playback_rate_support")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "currentPlaybackRate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "playbackRateSupport")

  /**
   * Holds the reflective constructor after its first lookup; volatile so other threads see it, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlaybackRateData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlaybackRateData)"

  public override fun fromJson(reader: JsonReader): PlaybackRateData {
    var currentPlaybackRate: Float? = 0f
    var playbackRateSupport: Boolean? = false
    // Bit 0 stands for currentPlaybackRate and bit 1 for playbackRateSupport; a bit still set
    // tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key and its whole value are dropped so that parsing continues.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // currentPlaybackRate was declared non-null so we can expect a value.
          currentPlaybackRate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "currentPlaybackRate", "current_playback_rate", reader)
          // Clears bit 0, so -1 becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // playbackRateSupport was declared non-null so we can expect a value.
          playbackRateSupport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "playbackRateSupport", "playback_rate_support", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared; input with only current_playback_rate leaves
    // 0xfffffffd and takes the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PlaybackRateData(
          currentPlaybackRate = currentPlaybackRate!!,
          playbackRateSupport = playbackRateSupport!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PlaybackRateData> = this.constructorRef ?:
          PlaybackRateData::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The initial 0f or false in a missing slot is ignored because its mask bit is still set,
      // and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          currentPlaybackRate,
          playbackRateSupport,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlaybackRateData?) {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_playback_rate")
    floatAdapter.toJson(writer, value_.currentPlaybackRate)
    writer.name("playback_rate_support")
    booleanAdapter.toJson(writer, value_.playbackRateSupport)
    writer.endObject()
  }
}
