/*
 * Reads and writes ChildResumeModel as a JSON object with the string fields length and position,
 * both through one shared String adapter. fromJson clears a bit in a mask for each name it reads.
 * If both names were read, it calls the plain constructor; otherwise it calls a reflective
 * constructor that also takes the mask. toJson always writes both fields, in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ChildResumeModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChildResumeModel>() {
  /**
   * The order of these names sets the indexes that selectName returns, so 0 must stay length and 1
   * must stay position to match the branches below.
   */
  private val options: Options = Options.of("length", "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "length")

  @Volatile
  private var constructorRef: Constructor<ChildResumeModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChildResumeModel)"

  override fun fromJson(reader: JsonReader): ChildResumeModel {
    var length: String? = null
    var position: String? = null
    // One bit per property; a bit is cleared once that property has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length",
              "length", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 of -1 leaves binary …11100, which is -4. If only length was read, the
    // mask stays -2 and the else branch runs.
    if (mask0 == -4) {
      return ChildResumeModel(
          length = length as String,
          position = position as String
      )
    } else {
      // Not every property was present: use the synthetic constructor that fills in defaults.
      val localConstructor: Constructor<ChildResumeModel> = this.constructorRef
          ?: ChildResumeModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which arguments are absent; the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(length, position, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ChildResumeModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("length")
    stringAdapter.toJson(writer, value.length)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.endObject()
  }
}
