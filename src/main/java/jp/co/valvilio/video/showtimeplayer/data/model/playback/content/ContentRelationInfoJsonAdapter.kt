/*
 * Converts ContentRelationInfo to and from a JSON object with content_id and label keys, both of
 * which must be non-null strings when present. Reading clears bit 0 or bit 1 of mask0 as each key
 * is seen. With both seen it calls the constructor directly. Otherwise it passes the mask to a
 * cached reflective defaults constructor, so missing keys take their declared empty defaults.
 * Writing always emits both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ContentRelationInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentRelationInfo>() {
  /**
   * Indices 0 and 1 here select the when branches and the bits cleared in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  @Volatile
  private var constructorRef: Constructor<ContentRelationInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentRelationInfo)"

  /**
   * Unknown keys are skipped, a repeated key keeps its last value, and a null value for either key
   * throws.
   */
  override fun fromJson(reader: JsonReader): ContentRelationInfo {
    var contentId: String? = null
    var label: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentId", "content_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("label", "label", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys seen leaves 0xfffffffc. If only label is present, bit 0 stays set, mask0 is
    // 0xfffffffd, and contentId takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      return ContentRelationInfo(
          contentId = contentId as String,
          label = label as String
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<ContentRelationInfo> = this.constructorRef
          ?: ContentRelationInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 marks which of the two parameters use defaults; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          contentId,
          label,
          mask0,
          null
      )
    }
  }

  /**
   * Emits content_id then label; a null value fails with a NullPointerException before the object
   * is opened.
   */
  override fun toJson(writer: JsonWriter, contentRelationInfo: ContentRelationInfo?) {
    if (contentRelationInfo == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_id")
    stringAdapter.toJson(writer, contentRelationInfo.contentId)
    writer.name("label")
    stringAdapter.toJson(writer, contentRelationInfo.label)
    writer.endObject()
  }
}
