/*
 * Converts GenreContentListItem to and from JSON with Moshi, using the same mask scheme as
 * EpisodeListItemJsonAdapter. fromJson clears bit 0 for code and bit 1 for name. It then builds
 * the object directly when both keys were present, or through the cached defaults constructor
 * otherwise.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Objects

import kotlin.jvm.internal.DefaultConstructorMarker

class GenreContentListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenreContentListItem>() {

  /**
   * Indices 0 and 1 from this list drive the branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<GenreContentListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GenreContentListItem)"

  override fun fromJson(reader: JsonReader): GenreContentListItem {
    var code: String? = null
    var name: String? = null
    // For example, JSON with only name clears bit 1 and leaves 0xfffffffd, so code gets its
    // default empty string through the reflective path.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only when both keys are present are both low bits cleared, which gives 0xfffffffc.
    if (mask == 0xfffffffc.toInt() ) {
      // All parameters with defaults are set, invoke the constructor directly
      return GenreContentListItem(
          code = code,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which fills in the defaults
      // of the parameters that were not read.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenreContentListItem> = this.constructorRef ?:
          GenreContentListItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }
      // Arguments follow the looked-up parameter types: two Strings, then the mask that selects
      // defaults, then null for the marker.
      return localConstructor.newInstance(
          code,
          name,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws a NullPointerException; otherwise both keys are written in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: GenreContentListItem?): Unit =
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!.run {
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, name)
    writer.endObject()
  }
}
