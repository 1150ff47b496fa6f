/*
 * Reads and writes a sub-genre list result as JSON with Moshi, passing the list to a list adapter
 * and the code to a string adapter. While decoding, it records in a bit mask which constructor
 * arguments appeared and uses that to pick the primary constructor or the default-filling one. It
 * sets code afterwards because code is not a constructor parameter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SubGenreListResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubGenreListResult>() {
  /**
   * Index 0 is sub_genre_list and index 1 is code; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub_genre_list", "code")

  private val nullableListOfSubGenreContentListItemAdapter: JsonAdapter<List<SubGenreContentListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubGenreContentListItem::class.java), emptySet(), "subGenreList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<SubGenreListResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubGenreListResult)"

  override fun fromJson(reader: JsonReader): SubGenreListResult {
    // All bits set means no argument has been seen yet; reading sub_genre_list clears bit 0, which
    // gives -2.
    var mask0 = -1
    var subGenreList: List<SubGenreContentListItem>? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subGenreList = nullableListOfSubGenreContentListItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        // An explicit null for code throws an error instead of overwriting the default.
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means the list key was present, so the primary constructor runs; otherwise the
    // cached synthetic constructor receives the mask so the declared default applies.
    return if (mask0 == -2) {
      SubGenreListResult(
        subGenreList = subGenreList,
      ).apply {
        // The instance keeps its own code value when the key was absent.
        this.code = code ?: this.code
      }
    } else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SubGenreListResult> = this.constructorRef ?:
          SubGenreListResult::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        subGenreList, // 0
        mask0, // 1
        null,
      ).apply {
        this.code = code ?: this.code
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: SubGenreListResult?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub_genre_list")
    nullableListOfSubGenreContentListItemAdapter.toJson(writer, value.subGenreList)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
