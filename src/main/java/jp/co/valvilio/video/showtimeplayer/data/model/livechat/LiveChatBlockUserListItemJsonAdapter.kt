/*
 * Converts LiveChatBlockUserListItem to and from JSON objects. fromJson matches each key against
 * options, reads its value with the shared string adapter, and records in a bitmask which fields
 * were present. That mask then picks either the plain constructor or the default-arguments one.
 * toJson always writes both fields in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LiveChatBlockUserListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatBlockUserListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nickname")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<LiveChatBlockUserListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatBlockUserListItem)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): LiveChatBlockUserListItem {
    var userId: String? = null
    var nickname: String? = null
    // All bits start set, and each key that is found clears its own bit, so a bit that is still
    // set marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws rather than falling back to the default, and a repeated key
          // simply overwrites the earlier value.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          nickname = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nickname", "nickname", reader)
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were present. For example, if only user_id is read,
    // the mask becomes -1 and ~1 = 0xFFFFFFFE, so the else branch runs and nickname becomes an
    // empty string.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return LiveChatBlockUserListItem(
        userId = userId!!,
        nickname = nickname!!
      )
    } else {
      val localConstructor: Constructor<LiveChatBlockUserListItem> =
          this.constructorRef ?: LiveChatBlockUserListItem::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          userId,
          nickname,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveChatBlockUserListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.endObject()
  }
}
