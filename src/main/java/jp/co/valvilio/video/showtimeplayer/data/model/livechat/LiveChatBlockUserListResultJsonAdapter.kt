/*
 * Reads and writes LiveChatBlockUserListResult as JSON. The data list goes through a list adapter
 * built for LiveChatBlockUserListItem elements. Its presence is tracked in a one-bit mask that
 * chooses between direct construction and the default-arguments constructor. The code key is
 * handled apart from the mask and is set on the finished object afterward.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LiveChatBlockUserListResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatBlockUserListResult>() {
  /**
   * Index 0 is data and index 1 is code, and the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "code")

  private val listOfLiveChatBlockUserListItemAdapter:
      JsonAdapter<List<LiveChatBlockUserListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveChatBlockUserListItem::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Volatile
  private var constructorRef: Constructor<LiveChatBlockUserListResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatBlockUserListResult)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): LiveChatBlockUserListResult {
    var data_: List<LiveChatBlockUserListItem>? = null
    var code: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data_ = listOfLiveChatBlockUserListItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and (1.inv())
        }
        // code has no mask bit because it is not a constructor parameter, so it is held until
        // after construction.
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    reader.endObject()
    // Only bit 0 is tracked, so 0xFFFFFFFE means data was present. Without data the mask stays -1,
    // and the list defaults to empty.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return LiveChatBlockUserListResult(
        data = data_!!
      ).apply {
        // Assigns code only when the JSON supplied it; otherwise the object keeps the value it
        // already holds.
        this.code = code ?: this.code
      }
    } else {
      val localConstructor: Constructor<LiveChatBlockUserListResult> = this.constructorRef ?:
          LiveChatBlockUserListResult::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          data_,
          mask0,
          null
      ).apply {
        this.code = code ?: this.code
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveChatBlockUserListResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfLiveChatBlockUserListItemAdapter.toJson(writer, value.data)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
