/*
 * Reads and writes ContentTimeResult JSON for Moshi. fromJson matches each key against a fixed
 * option list and records in a bit mask which of the six constructor properties were seen. It then
 * builds the object through the primary constructor or a cached defaults constructor, and sets the
 * inherited code last. toJson writes all seven keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.contenttime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ContentTimeResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentTimeResult>() {
  /**
   * Positions here are the selectName indices matched by the when branches in fromJson; code sits
   * last at 6 and is outside the constructor mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time",
      "android_version_code", "ios_version_code", "tvos_version_code", "moverio_version_code",
      "is_mobile_notify_brand_change", "code")

  /**
   * One String adapter serves every key; the name passed is only used in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "time")

  /**
   * Defaults constructor looked up on first need and then reused; volatile so other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ContentTimeResult>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ContentTimeResult").append(')') }

  public override fun fromJson(reader: JsonReader): ContentTimeResult {
    var time: String? = null
    var androidVersionCode: String? = null
    var iosVersionCode: String? = null
    var tvosVersionCode: String? = null
    var moverioVersionCode: String? = null
    var isMobileNotifyBrandChange: String? = null
    var code: String? = null
    // All bits start set; each property seen clears its own bit, so a bit still set means that
    // argument takes its default.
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
          // An explicit JSON null is rejected here rather than replaced by the default.
          time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          androidVersionCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("androidVersionCode", "android_version_code", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          iosVersionCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("iosVersionCode", "ios_version_code", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          tvosVersionCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tvosVersionCode", "tvos_version_code", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          moverioVersionCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moverioVersionCode", "moverio_version_code", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          isMobileNotifyBrandChange = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMobileNotifyBrandChange", "is_mobile_notify_brand_change",
              reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          // code leaves mask0 alone because it is assigned after construction.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
      }
    }
    reader.endObject()
    // All six properties present: call the primary constructor directly.
    val localInstance = if (mask0 == 0xffffffc0.toInt()) {
      // The casts hold because a cleared bit means that variable was assigned a non-null string.
      ContentTimeResult(
          time = time as String,
          androidVersionCode = androidVersionCode as String,
          iosVersionCode = iosVersionCode as String,
          tvosVersionCode = tvosVersionCode as String,
          moverioVersionCode = moverioVersionCode as String,
          isMobileNotifyBrandChange = isMobileNotifyBrandChange as String
      )
    } else {
      // Example: if only time and android_version_code arrive, mask0 is -1 with its 1 and 2 bits
      // cleared, 0xfffffffc, so the last four arguments get their empty-string defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentTimeResult> = this.constructorRef ?:
          ContentTimeResult::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter that sets the defaults constructor apart from
      // the primary one.
      localConstructor.newInstance(
          time,
          androidVersionCode,
          iosVersionCode,
          tvosVersionCode,
          moverioVersionCode,
          isMobileNotifyBrandChange,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    // An absent code key leaves whatever code the new instance already holds.
    localInstance.code = code ?: localInstance.code
    return localInstance
  }

  public override fun toJson(writer: JsonWriter, value_: ContentTimeResult?): Unit {
    // Null values must be handled by wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Deprecated fields are still written, so the output carries all seven keys in this order.
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("android_version_code")
    stringAdapter.toJson(writer, value_.androidVersionCode)
    writer.name("ios_version_code")
    stringAdapter.toJson(writer, value_.iosVersionCode)
    writer.name("tvos_version_code")
    stringAdapter.toJson(writer, value_.tvosVersionCode)
    writer.name("moverio_version_code")
    stringAdapter.toJson(writer, value_.moverioVersionCode)
    writer.name("is_mobile_notify_brand_change")
    stringAdapter.toJson(writer, value_.isMobileNotifyBrandChange)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
