/*
 * Reads and writes LiveChatPollingInfoResult as JSON with the keys room_id, polling_time and code.
 * fromJson collects values into locals and clears bit 1 or bit 2 of mask0 when room_id or
 * polling_time is read. It then uses the primary constructor when both were present, and a cached
 * reflected defaults constructor otherwise. code is assigned afterwards because it is not a
 * constructor parameter. toJson always writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class LiveChatPollingInfoResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatPollingInfoResult>() {
  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("room_id", "polling_time", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pollingTime")

  @Volatile
  private var constructorRef: Constructor<LiveChatPollingInfoResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatPollingInfoResult)"

  override fun fromJson(reader: JsonReader): LiveChatPollingInfoResult {
    var roomId: String? = null
    // Zero is only a placeholder, because a JSON null for polling_time throws.
    var pollingTime: Int? = 0
    var mask0 = -1
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys and their values are skipped.
          reader.skipValue()
        }
        0 -> {
          roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "room_id",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val nonNullValue: Int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pollingTime",
	        "polling_time", reader)
          pollingTime = nonNullValue
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null for code throws, while an absent key leaves the local null.
          code= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result: LiveChatPollingInfoResult
    // -4 means both bits were cleared; with only room_id present mask0 stays -2, so the defaults
    // constructor fills pollingTime with 0.
    if (mask0 == -4) {
      // Every defaulted property was read, so the primary constructor is used directly.
      result = LiveChatPollingInfoResult(roomId as String, pollingTime as Int)
    } else {
      @Suppress(names = arrayOf("UNCHECKED_CAST"))
      val localConstructorRef = this.constructorRef
      result = if (localConstructorRef == null) {
        // The arguments are roomId, pollingTime, the mask and a null marker, and the lookup is
        // cached in constructorRef.
        val localConstructorRef2 = LiveChatPollingInfoResult::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef2
        localConstructorRef2
      } else {
        localConstructorRef
      }.newInstance(roomId, pollingTime, mask0, null)
    }
    return result.apply {
      // The object's existing code is kept when the JSON had none.
      this.code = code ?: this.code
    }
  }

  override fun toJson(writer: JsonWriter, result: LiveChatPollingInfoResult?) {
    if (result == null) {
      // Null values must be handled by wrapping this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("room_id")
    stringAdapter.toJson(writer, result.roomId)

    writer.name("polling_time")
    intAdapter.toJson(writer, result.pollingTime)

    writer.name("code")
    stringAdapter.toJson(writer, result.code)

    writer.endObject()
  }
}
