/*
 * Reads and writes LiveChatBlockUserResult as JSON. The five constructor fields share one string
 * adapter, and each clears its own bit in a mask as it is read. code is not a constructor
 * parameter, so it is held aside and set on the object afterward. When any of the five keys is
 * missing, the mask is passed to the default-arguments constructor so that the missing field takes
 * its empty default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LiveChatBlockUserResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatBlockUserResult>() {
  /**
   * Order matters: indexes 0 to 4 match the constructor fields and their mask bits 1, 2, 4, 8 and
   * 16, and index 5 is code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "content_id", "room_id",
      "target_id", "target_nickname", "code")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<LiveChatBlockUserResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatBlockUserResult)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): LiveChatBlockUserResult {
    var userId: String? = null
    var contentId: String? = null
    var roomId: String? = null
    var targetId: String? = null
    var targetNickname: String? = null
    var code: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside options are skipped along with their values, so extra fields do not fail
          // the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws rather than defaulting, and a duplicate key simply overwrites.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
              "content_id", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "room_id",
              reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
              "target_id", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          targetNickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetNickname",
              "target_nickname", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 has the low five bits cleared, meaning every field was read. For example, if
    // room_id is missing, bit 4 stays set, the mask is 0xFFFFFFE4, and the else branch gives
    // roomId an empty string.
    if (mask0 == 0xFFFFFFE0.toInt()) {
      return LiveChatBlockUserResult(
        userId = userId!!,
        contentId = contentId!!,
        roomId = roomId!!,
        targetId = targetId!!,
        targetNickname = targetNickname!!
      ).apply {
        this.code = code ?: this.code
      }
    } else {
      // The default-arguments constructor takes the five strings, the mask and a marker. It is
      // looked up once and cached, though concurrent first calls may each look it up before one of
      // them stores it.
      val localConstructor: Constructor<LiveChatBlockUserResult> = this.constructorRef ?:
          LiveChatBlockUserResult::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          userId,
          contentId,
          roomId,
          targetId,
          targetNickname,
          mask0,
          null
      ).apply {
        this.code = code ?: this.code
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveChatBlockUserResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("content_id")
    stringAdapter.toJson(writer, value.contentId)
    writer.name("room_id")
    stringAdapter.toJson(writer, value.roomId)
    writer.name("target_id")
    stringAdapter.toJson(writer, value.targetId)
    writer.name("target_nickname")
    stringAdapter.toJson(writer, value.targetNickname)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
