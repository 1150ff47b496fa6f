/*
 * Converts License to and from a JSON object with the keys play_token and beacon_interval.
 * fromJson reads known keys into locals and records in a bit mask which ones appeared. When both
 * appeared it calls the plain constructor; otherwise a reflective constructor, cached in
 * constructorRef, applies the defaults for the missing keys. toJson writes both keys in a fixed
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class LicenseJsonAdapter (
  moshi: Moshi
) : JsonAdapter<License>() {
  /**
   * Position in this list is the index selectName returns: 0 for play_token and 1 for
   * beacon_interval.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("play_token", "beacon_interval")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "playToken")

  @Volatile
  private var constructorRef: Constructor<License>? = null

  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(",
      "License", ")") }

  public override fun fromJson(reader: JsonReader): License {
    var playToken: String? = null
    var beaconInterval: String? = null
    // All bits start set, and each key read clears its bit, so a bit still set marks a missing key
    // whose default must apply.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          playToken = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000001).inv()
        }
        1 -> {
          beaconInterval = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000002).inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, so both keys appeared. If only play_token is present,
    // mask is -2 and the else branch gives beaconInterval its empty-string default. A key sent as
    // JSON null still clears its bit, so that property stays null.
    if (mask == -4) {
      return License(
        playToken = playToken,
        beaconInterval = beaconInterval
      )
    } else {
      // Some fields were absent: use the synthetic constructor that applies the defaults
      val localConstructor: Constructor<License>? = this.constructorRef
          ?: License::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor!!.newInstance(
          playToken,
          beaconInterval,
          mask,
          null
      )
    }
  }

  /**
   * Both keys are always written, even when a property is null or empty.
   */
  public override fun toJson(writer: JsonWriter, value_: License?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("play_token")
    nullableStringAdapter.toJson(writer, value_.playToken)
    writer.name("beacon_interval")
    nullableStringAdapter.toJson(writer, value_.beaconInterval)
    writer.endObject()
  }
}
