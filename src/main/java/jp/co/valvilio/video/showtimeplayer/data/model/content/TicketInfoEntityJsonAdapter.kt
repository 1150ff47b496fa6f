/*
 * Reads and writes TicketInfoEntity as a JSON object with a boolean flag and a url string, and
 * rejects an explicit null for either. Each key found clears a bit in mask0. When both keys arrive
 * the data-class constructor is called directly. Otherwise a defaults constructor, found by
 * reflection and cached in constructorRef, receives the mask so that missing keys take their
 * declared defaults of false and "".
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TicketInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TicketInfoEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_rakuten_ticket_content",
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRakutenTicketContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Marked volatile so a constructor cached by one thread is seen by the others; concurrent first
   * calls just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TicketInfoEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TicketInfoEntity)"

  override fun fromJson(reader: JsonReader): TicketInfoEntity {
    // Starts as false, not null, because the reflective call passes it to a primitive boolean
    // parameter, which cannot take null even when the default will replace it.
    var isRakutenTicketContent: Boolean? = false
    var url: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are read past and ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here raises a data exception naming both the property and its key, instead
          // of falling back to the default.
          isRakutenTicketContent = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRakutenTicketContent", "is_rakuten_ticket_content", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TicketInfoEntity(
          isRakutenTicketContent = isRakutenTicketContent!!,
          url = url as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TicketInfoEntity> =
          this.constructorRef ?: TicketInfoEntity::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(isRakutenTicketContent, url, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: TicketInfoEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_rakuten_ticket_content")
    booleanAdapter.toJson(writer, value.isRakutenTicketContent)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
