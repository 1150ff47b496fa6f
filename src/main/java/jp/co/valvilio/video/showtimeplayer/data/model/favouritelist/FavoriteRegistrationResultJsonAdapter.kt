/*
 * Converts FavoriteRegistrationResult to and from a JSON object keyed add_flag, description and
 * code. fromJson reads known keys into locals and skips the others. It then builds the object
 * through its constructor and assigns description and code on the result, because they are not
 * constructor parameters. Bitmasks record which keys appeared, so absent keys keep their defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class FavoriteRegistrationResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteRegistrationResult>() {
  /**
   * The index of each name is what selectName returns and what the when branches match: 0 is
   * add_flag, 1 is description and 2 is code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add_flag",
      "description",
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addFlag")

  private val nullableObjectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
      emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<FavoriteRegistrationResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteRegistrationResult)"

  override fun fromJson(reader: JsonReader): FavoriteRegistrationResult {
    var addFlag: String? = null
    var description: Any? = null
    var code: String? = null

    // Bit 0 of mask1 stays set while add_flag is absent. Bit 0 of mask0 is set once description
    // appears, even when its value is JSON null.
    var mask1 = -1
    var mask0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addFlag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("addFlag",
              "add_flag", reader)
          mask1 = mask1 and 0xfffffffeL.toInt()
        }
        1 -> {
          description = nullableObjectAdapter.fromJson(reader)
          mask0 = mask0 or 0x1

        }
        2 ->
          code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If add_flag was read, mask1 is 0xfffffffe and the plain constructor runs. Otherwise mask1
    // stays -1, and the defaults constructor substitutes "" for addFlag.
    val result = if (mask1 == 0xfffffffe.toInt()) {
      FavoriteRegistrationResult(addFlag = addFlag as String)
    } else {
      // The constructor is looked up once and cached. Concurrent callers may each look it up, but
      // they all store the same constructor.
      val localConstructor: Constructor<FavoriteRegistrationResult> = this.constructorRef ?:
      FavoriteRegistrationResult::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructor.newInstance(addFlag, mask1, null)
    }
    if (mask0 and 0x1 != 0) {
      result.description = description
    }
    // Without a code key, the value already on the result is kept.
    result.code = code ?: result.code
    return result
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteRegistrationResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add_flag")
    stringAdapter.toJson(writer, value_.addFlag)
    writer.name("description")
    nullableObjectAdapter.toJson(writer, value_.description)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
