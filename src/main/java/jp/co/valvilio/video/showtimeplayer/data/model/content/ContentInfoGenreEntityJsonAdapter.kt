/*
 * Converts ContentInfoGenreEntity to and from JSON with Moshi. fromJson records in a bit mask
 * which constructor parameters were read. When id was present, it calls the plain constructor.
 * Otherwise it reflectively calls the default-argument constructor, which applies the Kotlin
 * default. toJson always writes id.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ClassName")
class ContentInfoGenreEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentInfoGenreEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Caches the reflective constructor; Volatile makes one thread's lookup visible to others, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContentInfoGenreEntity>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ContentInfoGenreEntity").append(')') }

  override fun fromJson(reader: JsonReader): ContentInfoGenreEntity {
    var id: String? = null
    // Every bit starts set, meaning each parameter is missing; bit 0 stands for id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, the value tested below.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All parameters present: call the primary constructor, otherwise the synthetic one that fills defaults
    return if (mask0 == 0xfffffffe.toInt()) {
      ContentInfoGenreEntity(
          id = id as String
      )
    } else {
      @Suppress("LocalVariableName", "NoHungarianNotation")
      val localConstructorRef = this.constructorRef
      // The Int and marker parameters take the mask and a null placeholder. Because bit 0 of mask0
      // is still set here, the constructor substitutes the default for id.
      val constructor: Constructor<ContentInfoGenreEntity> = localConstructorRef ?: ContentInfoGenreEntity::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructor.newInstance(
          id,
          mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ContentInfoGenreEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
