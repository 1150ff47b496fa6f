/*
 * Converts SearchPrIconListItem to and from JSON with Moshi. fromJson walks the object's keys and
 * records in a bit mask whether type was seen. It then builds the item directly, or through the
 * defaults constructor when type was missing. toJson writes the single type key every time.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchPrIconListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchPrIconListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<SearchPrIconListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchPrIconListItem)"

  override fun fromJson(reader: JsonReader): SearchPrIconListItem {
    var type: Int? = 0
    // Every bit starts set, and clearing bit 0 marks type as read; a bit still set tells the
    // defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val typeValue = intAdapter.fromJson(reader)
          // A JSON null for type is rejected rather than replaced by the default.
          type = typeValue ?: throw Util.unexpectedNull(
            "type",
            "type",
            reader,
          )

          mask0 = mask0 and 0x00000001.inv()
        }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 is cleared, so type was present and no default is needed.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters are present
      SearchPrIconListItem(
          type = type as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SearchPrIconListItem> = this.constructorRef ?:
          SearchPrIconListItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchPrIconListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
