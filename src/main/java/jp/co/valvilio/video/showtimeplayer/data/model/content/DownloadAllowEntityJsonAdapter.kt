/*
 * Converts DownloadAllowEntity to and from a JSON object of three integer flags. fromJson records
 * in a bit mask which keys were present and passes it to the Kotlin default-arguments constructor,
 * so a missing key gets the value the class declares; toJson always writes all three keys. The
 * constructor is found by reflection on first use and kept for later calls.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadAllowEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadAllowEntity>() {
  /**
   * selectName returns the position of a name in this list, and the when branches 0 to 2 rely on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dl_vod_disp_flag", "dl_est_disp_flag", "dl_svod_disp_flag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dlVodDisplayFlag")

  @Volatile
  private var constructorRef: Constructor<DownloadAllowEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DownloadAllowEntity)"

  override fun fromJson(reader: JsonReader): DownloadAllowEntity {
    // Placeholder zeros: for a missing key the mask bit stays set, so the constructor uses the
    // class default rather than this value.
    var dlVodDisplayFlag: Int? = 0
    var dlEstDisplayFlag: Int? = 0
    var dlSvodDisplayFlag: Int? = 0
    // All bits set means every parameter takes its default. A JSON object with only
    // dl_est_disp_flag clears bit 1, leaving -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value throws instead of falling back to the
          // default.
          dlVodDisplayFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlVodDisplayFlag", "dl_vod_disp_flag", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          dlEstDisplayFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlEstDisplayFlag", "dl_est_disp_flag", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          dlSvodDisplayFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlSvodDisplayFlag", "dl_svod_disp_flag", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor's parameters are the three ints, the mask and the default-constructor
    // marker.
    val localConstructor: Constructor<DownloadAllowEntity> = this.constructorRef ?: DownloadAllowEntity::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    val result = localConstructor.newInstance(
        dlVodDisplayFlag, dlEstDisplayFlag, dlSvodDisplayFlag, mask0, null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DownloadAllowEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dl_vod_disp_flag")
    intAdapter.toJson(writer, value_.dlVodDisplayFlag)
    writer.name("dl_est_disp_flag")
    intAdapter.toJson(writer, value_.dlEstDisplayFlag)
    writer.name("dl_svod_disp_flag")
    intAdapter.toJson(writer, value_.dlSvodDisplayFlag)
    writer.endObject()
  }
}
