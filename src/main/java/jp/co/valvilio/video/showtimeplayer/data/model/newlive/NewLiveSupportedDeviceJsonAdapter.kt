/*
 * Reads and writes NewLiveSupportedDevice as a JSON object with "name" and "code" keys, both
 * handled by one nullable String adapter. fromJson fills locals while tracking the keys it has
 * seen in a bit mask. It then builds the object directly or through the cached defaults
 * constructor. toJson writes both keys every time.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveSupportedDeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewLiveSupportedDevice>() {
  /**
   * The order here fixes the indices selectName returns: 0 for "name", 1 for "code".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<NewLiveSupportedDevice>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLiveSupportedDevice)"

  override fun fromJson(reader: JsonReader): NewLiveSupportedDevice {
    var name: String? = null
    var code: String? = null
    // If a key repeats, the later value overwrites the earlier one and its bit is simply cleared
    // again.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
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
      return NewLiveSupportedDevice(name, code)
    }
    // Reached when a key was missing. For example, an empty object leaves mask at -1, so both
    // parameters take their default of null. The lookup runs once and is then kept in
    // constructorRef.
    val localConstructor: Constructor<NewLiveSupportedDevice> = this.constructorRef ?:
        NewLiveSupportedDevice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        name,
        code,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewLiveSupportedDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.endObject()
  }
}
