/*
 * Converts NewLiveTag to and from a JSON object keyed "code" and "name". Reading maps each known
 * key to a local and clears its bit in a mask, skipping any other key along with its value. The
 * mask then decides between the two-argument constructor and the reflective defaults constructor.
 * Writing emits both keys, nulls included.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewLiveTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Holds the defaults constructor after its first lookup, so later partial objects skip the
   * reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<NewLiveTag>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLiveTag)"

  override fun fromJson(reader: JsonReader): NewLiveTag {
    var code: String? = null
    var name: String? = null
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // Every property was present, so no defaults are needed.
    if (mask == 0x00000003.inv()) {
      return NewLiveTag(code, name)
    }
    // For input {"name":"x"}, mask is -1 and not 2, leaving bit 0 set, so code falls back to its
    // default of null.
    val localConstructor: Constructor<NewLiveTag> = this.constructorRef ?:
        NewLiveTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        code,
        name,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewLiveTag?) {
    // A null tag is refused with an exception rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.endObject()
  }
}
