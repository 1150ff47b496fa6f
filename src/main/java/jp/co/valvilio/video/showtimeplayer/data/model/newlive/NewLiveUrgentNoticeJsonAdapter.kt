/*
 * Maps NewLiveUrgentNotice to and from a JSON object with "id", "title", "body" and "url". The id
 * goes through a nullable Int adapter, and the other three share one nullable String adapter.
 * fromJson clears one bit per key found and returns through the four-argument constructor when all
 * four keys appeared. Otherwise it passes the mask to the cached defaults constructor. toJson
 * writes all four keys in that order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveUrgentNoticeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewLiveUrgentNotice>() {
  /**
   * Indices 0 to 3 returned by selectName follow this order and pick the matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "body", "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<NewLiveUrgentNotice>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLiveUrgentNotice)"

  override fun fromJson(reader: JsonReader): NewLiveUrgentNotice {
    var id: Int? = null
    var title: String? = null
    var body: String? = null
    var url: String? = null
    // Four bits are in use: 1 for id, 2 for title, 4 for body and 8 for url; 0x0f covers all of
    // them.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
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
    if (mask == 0x0000000f.inv()) {
      return NewLiveUrgentNotice(id, title, body, url)
    }
    // Example: with only "id" and "url" read, mask is -1 with bits 1 and 8 cleared. Bits 2 and 4
    // remain set, so title and body take their default of null.
    val localConstructor: Constructor<NewLiveUrgentNotice> = this.constructorRef ?:
        NewLiveUrgentNotice::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        id,
        title,
        body,
        url,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewLiveUrgentNotice?) {
    // Callers that need to write a null notice must call nullSafe() on this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.endObject()
  }
}
