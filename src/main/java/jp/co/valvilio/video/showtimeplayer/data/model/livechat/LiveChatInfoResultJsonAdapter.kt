/*
 * Converts between a JSON object and LiveChatInfoResult, mapping snake_case keys to its properties
 * in both directions. fromJson walks the object once, keeping each recognized value in a local and
 * clearing a bit in mask0 for every constructor parameter it sees. It then builds the result
 * through the primary constructor when all six were present, or otherwise through a reflected
 * defaults constructor that is looked up once and cached. The code value is set after construction
 * because it is not a constructor parameter. toJson writes every key on each call.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class LiveChatInfoResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatInfoResult>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chat_permission",
      "post_restriction_bit", "user_id", "access_token", "nickname", "emoji_category_ids", "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "chatPermission")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "emojiCategoryIds")

  /**
   * A race between threads at worst repeats the lookup, since each thread stores the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LiveChatInfoResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatInfoResult)"

  override fun fromJson(reader: JsonReader): LiveChatInfoResult {
    // These zeros are only placeholders, because a JSON null for either integer throws instead of
    // keeping them.
    var chatPermission: Int? = 0
    var postRestrictionBit: Int? = 0
    var userId: String? = null
    var accessToken: String? = null
    var nickname: String? = null
    var emojiCategoryIds: List<Long>? = null
    var code: String? = null
    // Starts with all bits set; bits 1, 2, 4, 8, 16 and 32 stand for the six constructor
    // parameters in order, and each is cleared once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val nonNullValue: Int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatPermission",
	        "chat_permission", reader)
          chatPermission = nonNullValue
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val nonNullValue: Int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postRestrictionBit",
	        "post_restriction_bit", reader)
          postRestrictionBit = nonNullValue
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          val nonNullValue: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
	        "access_token", reader)
          accessToken = nonNullValue
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // Unlike the other fields, an explicit JSON null is accepted here and still clears bit
          // 32.
          emojiCategoryIds = nullableListOfLongAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          val nonNullValue: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
	        reader)
          // Because code is not a constructor parameter, reading it leaves mask0 untouched.
          code = nonNullValue
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result: LiveChatInfoResult
    // -64 is -1 with the six low bits cleared; if only nickname were missing, mask0 would be -48
    // and the reflected path would fill nickname from its default.
    if (mask0 == -64) {
      // Every defaulted property was read, so the primary constructor is used directly.
      result = LiveChatInfoResult(chatPermission as Int, postRestrictionBit as Int, userId as String,
          accessToken as String, nickname as String, emojiCategoryIds)
    } else {
      @Suppress(names = arrayOf("UNCHECKED_CAST"))
      val localConstructorRef = this.constructorRef
      result = if (localConstructorRef == null) {
        // The parameters are the six properties, the int mask and a marker that is passed as null.
        val localConstructorRef2 = LiveChatInfoResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef2
        localConstructorRef2
      } else {
        localConstructorRef
      }.newInstance(chatPermission, postRestrictionBit, userId, accessToken, nickname, emojiCategoryIds, mask0, null)
    }
    return result.apply {
      // When the JSON had no code key, the object's own code value is kept.
      this.code = code ?: this.code
    }
  }

  override fun toJson(writer: JsonWriter, result: LiveChatInfoResult?) {
    if (result == null) {
      // Null values must be handled by wrapping this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("chat_permission")
    intAdapter.toJson(writer, result.chatPermission)

    writer.name("post_restriction_bit")
    intAdapter.toJson(writer, result.postRestrictionBit)

    writer.name("user_id")
    stringAdapter.toJson(writer, result.userId)

    writer.name("access_token")
    stringAdapter.toJson(writer, result.accessToken)

    writer.name("nickname")
    stringAdapter.toJson(writer, result.nickname)

    writer.name("emoji_category_ids")
    // This may write a JSON null when the list is null.
    nullableListOfLongAdapter.toJson(writer, result.emojiCategoryIds)

    writer.name("code")
    stringAdapter.toJson(writer, result.code)

    writer.endObject()
  }
}
