/*
 * Reads and writes SubGenreContentListItem as a JSON object with the keys id, name and adult_flag,
 * skipping any other key. fromJson records in a bit mask which keys appeared. It calls the primary
 * constructor when all three appeared; otherwise it passes the mask to a cached reflected
 * default-argument constructor, so absent fields take their declared defaults. toJson always
 * writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class SubGenreContentListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubGenreContentListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "adult_flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Filled on the first reflective lookup and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<SubGenreContentListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubGenreContentListItem)"

  override fun fromJson(reader: JsonReader): SubGenreContentListItem {
    var id: String? = null
    var name: String? = null
    var adultFlag: String? = null
    // Bits 1, 2 and 4 stand for id, name and adult_flag, and a set bit means use the default.
    // Example: if only id and name appear, -1 and not 1 and not 2 gives -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // adult_flag
          adultFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, meaning all three keys were read.
    if (mask0 == -8) {
      return SubGenreContentListItem(
          id,
          name,
          adultFlag
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = SubGenreContentListItem::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // Call the synthetic constructor with default arguments.
      return localConstructorRef.newInstance(
          id,
          name,
          adultFlag,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SubGenreContentListItem?) {
    // A null value fails here; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("adult_flag")
    nullableStringAdapter.toJson(writer, value.adultFlag)
    writer.endObject()
  }
}
