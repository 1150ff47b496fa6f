/*
 * Reads and writes NewLiveSingleSession as a JSON object with "enabled" and "token" keys. fromJson
 * records which keys appeared in a bit mask. It uses the plain constructor when both keys
 * appeared, and otherwise calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef. Unknown keys are skipped.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveSingleSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewLiveSingleSession>() {
  /**
   * selectName returns the index in this list, so the when branches rely on 0 being "enabled" and
   * 1 being "token".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled",
      "token")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<NewLiveSingleSession>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLiveSingleSession)"

  override fun fromJson(reader: JsonReader): NewLiveSingleSession {
    var enabled: Boolean? = null
    var token: String? = null
    // All bits start set, and each key read clears its own bit, so a bit still set marks a
    // parameter that should take its default. An explicit JSON null also clears the bit.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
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
      return NewLiveSingleSession(enabled, token)
    }
    // Example: with only "token" read, mask is -1 and not 2, so bit 0 stays set and enabled gets
    // its declared default. The trailing null fills the marker parameter.
    val localConstructor: Constructor<NewLiveSingleSession> = this.constructorRef ?:
        NewLiveSingleSession::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {

          this.constructorRef = it
        }
    return localConstructor.newInstance(
        enabled,
        token,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewLiveSingleSession?) {
    if (value_ == null) {
      // A null value has to be handled by a nullSafe() wrapper before this adapter is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)

    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)

    writer.endObject()
  }
}
