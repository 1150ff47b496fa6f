/*
 * Converts FairPlayModel to and from JSON with Moshi. Reading matches each key against a prebuilt
 * options table and records in a bitmask which properties appeared. It then builds the model with
 * its ordinary constructor, or, if a key was absent, with the Kotlin defaults constructor, which
 * it finds by reflection once and caches. Writing emits both keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Moshi generated adapter that reads and writes FairPlayModel objects as JSON.
 **/
class FairPlayModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FairPlayModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("ams_token",
      "key_delivery_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "drmToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "keyDeliveryUrl")

  @Volatile
  private var constructorRef: Constructor<FairPlayModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FairPlayModel)"

  override fun fromJson(reader: JsonReader): FairPlayModel {
    var drmToken: String? = null
    var keyDeliveryUrl: String? = null
    // Each set bit marks a property not yet read: reading ams_token clears bit 0 and reading
    // key_delivery_url clears bit 1, so an object with both keys leaves 0xfffffffc.
    var mask: Int = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values instead of causing an error.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          drmToken = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          keyDeliveryUrl = stringAdapter.fromJson(reader)
          // An explicit JSON null for key_delivery_url throws, because the property is non-null,
          // while an absent key falls back to the default.
          if (keyDeliveryUrl == null) {
            throw Util.unexpectedNull("keyDeliveryUrl", "key_delivery_url",
              reader)
          }
          mask = mask and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffc.toInt()) {
      return FairPlayModel(
        drmToken = drmToken,
        keyDeliveryUrl = keyDeliveryUrl!!
      )
    } else {
      // For an object with only ams_token, mask is 0xfffffffe, so bit 1 stays set and the defaults
      // constructor gives keyDeliveryUrl its empty-string default, ignoring the null passed for
      // it.
      val localConstructor: Constructor<FairPlayModel> =
        this.constructorRef ?: FairPlayModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,

            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      return localConstructor.newInstance(
        drmToken, keyDeliveryUrl, mask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FairPlayModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ams_token")
    nullableStringAdapter.toJson(writer, value_.drmToken)
    writer.name("key_delivery_url")
    stringAdapter.toJson(writer, value_.keyDeliveryUrl)
    writer.endObject()
  }
}
