/*
 * Reads and writes GenreListResult as a JSON object with the keys genre_list and code, skipping
 * any other key. fromJson collects the values it finds into locals and builds the object, then
 * assigns code afterwards because code is not a constructor parameter. toJson always writes both
 * keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GenreListResultJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListResult>() {
  /**
   * selectName returns the index in this order: 0 for genre_list, 1 for code, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("genre_list", "code")

  private val nullableListOfGenreContentListItemAdapter:
      JsonAdapter<List<GenreContentListItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GenreContentListItem::class.java), emptySet(), "genreList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Reflected default-argument constructor, looked up on first need and then cached; concurrent
   * first calls may each look it up, but each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GenreListResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GenreListResult)"

  override fun fromJson(reader: JsonReader): GenreListResult {
    var genreList: List<GenreContentListItem>? = null
    var code: String? = null
    // Bit 0 set means genre_list was absent and its declared default should be used; -1 starts
    // with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // genre_list
          genreList = nullableListOfGenreContentListItemAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // code
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: GenreListResult
    // -1 with bit 0 cleared is -2, so genre_list was read (even as JSON null) and the primary
    // constructor needs no defaults.
    if (mask0 == -2) {
      result = GenreListResult(
          genreList
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = GenreListResult::class.java.getDeclaredConstructor(java.util.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // Call the synthetic constructor with default arguments.
      result = localConstructorRef.newInstance(
          genreList,
          mask0,
          null
      )
    }
    // An absent code keeps whatever value the built object already holds; an explicit JSON null
    // code has already thrown above.
    result.code = code ?: result.code
    return result
  }

  override fun toJson(writer: JsonWriter, value: GenreListResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("genre_list")
    nullableListOfGenreContentListItemAdapter.toJson(writer, value.genreList)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
