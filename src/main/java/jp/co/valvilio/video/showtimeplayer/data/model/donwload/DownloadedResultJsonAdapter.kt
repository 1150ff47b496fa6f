/*
 * Converts DownloadedResult to and from JSON, covering its three constructor properties and the
 * inherited description and code. fromJson records in a bit mask which constructor keys arrived.
 * With all three present it calls the constructor directly; otherwise it calls Kotlin's synthetic
 * defaults constructor through reflection, so the declared defaults fill the gaps. description and
 * code are assigned afterwards, since they are not constructor parameters.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadedResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadedResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("disp_msg", "expired_at",
      "downloaded_status", "description", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dispMsg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "downloadedStatus")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Caches the reflected defaults constructor after the first lookup; concurrent first calls may
   * each look it up and store an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DownloadedResult>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DownloadedResult").append(')') }

  public override fun fromJson(reader: JsonReader): DownloadedResult {
    var dispMsg: String? = null
    var expiredAt: String? = null
    // Starts at 0 rather than null so the primitive int parameter of the reflective call gets a
    // value even when downloaded_status is absent; the mask then makes Kotlin use the default.
    var downloadedStatus: Int? = 0
    var description: String? = null
    // Distinguishes an absent description, which keeps the inherited value, from an explicit JSON
    // null, which overwrites it with null.
    var descriptionIsSet: Boolean = false
    var code: String? = null
    // All bits set means every constructor parameter is still missing; bits 0x1, 0x2 and 0x4 are
    // cleared as disp_msg, expired_at and downloaded_status are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dispMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispMsg",
              "disp_msg", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          expiredAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
              "expired_at", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          downloadedStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadedStatus",
              "downloaded_status", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionIsSet = true
        }
        4 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
      }
    }
    reader.endObject()
    // -1 with its low three bits cleared is -8, so this branch runs only when all three keys were
    // read. If only disp_msg was read, mask0 is -2, so the else branch lets the constructor apply
    // "" and 0.
    if (mask0 == -8) {
      return DownloadedResult(
        dispMsg = dispMsg as String,
        expiredAt = expiredAt as String,
        downloadedStatus = downloadedStatus as Int
      ).apply {
        if (descriptionIsSet) {
          this.description = description
        }
        this.code = code ?: this.code
      }
    } else {
      val localConstructorRef = this.constructorRef
      val localConstructor: Constructor<DownloadedResult> = if (localConstructorRef == null) {
        // The looked-up signature is the three properties, an int mask and the marker type; the
        // final null argument in each newInstance call fills the marker slot.
        @Suppress("UNCHECKED_CAST")
        (DownloadedResult::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it })
      } else {
        localConstructorRef
      }
      if (descriptionIsSet) {
        return localConstructor.newInstance(
          dispMsg,
          expiredAt,
          downloadedStatus,
          mask0,
          null).apply {
            if (descriptionIsSet) {
              this.description = description
            }
            this.code = code ?: this.code
          }
      }
      else {
        return localConstructor.newInstance(
            dispMsg,
            expiredAt,
            downloadedStatus,
            mask0,
            null).apply {
            this.code = code ?: this.code
          }
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadedResult?): Unit {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("disp_msg")
    stringAdapter.toJson(writer, value_.dispMsg)
    writer.name("expired_at")
    stringAdapter.toJson(writer, value_.expiredAt)
    writer.name("downloaded_status")
    intAdapter.toJson(writer, value_.downloadedStatus)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
