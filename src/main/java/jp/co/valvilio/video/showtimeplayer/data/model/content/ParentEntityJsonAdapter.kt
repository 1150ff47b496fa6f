/*
 * Reads and writes ParentEntity as a JSON object with keys id, name and code. fromJson matches
 * keys through a fixed options table, decodes values with two nested adapters and records in a bit
 * mask which keys appeared. If all three appeared, it uses the primary constructor; otherwise it
 * finds Kotlin's defaults constructor by reflection and caches it, so absent properties keep their
 * declared defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ParentEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentEntity>() {
  /**
   * The position of each name here is the index selectName returns, and the branches in fromJson
   * switch on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ParentEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParentEntity)"

  override fun fromJson(reader: JsonReader): ParentEntity {
    var id: Int? = null
    var name: String? = null
    var code: String? = null
    // Each property read clears its bit; bits still set mark properties that take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys come back as -1, and both their name and value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if code is absent the mask ends as 0xfffffffb rather than the all-read value,
    // so the else branch runs.
    if (mask == 0xfffffff8.toInt()) {
      return ParentEntity(
          id = id,
          name = name,
          code = code
      )
    } else {
      val localConstructor = constructorRef ?: ParentEntity::class.java.getDeclaredConstructor(
          java.lang.Integer::class.java, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          id,
          name,
          code,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ParentEntity?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
