/*
 * Converts ChannelUnitElementItem objects to and from JSON with Moshi, mapping 18 JSON keys to its
 * properties. fromJson walks the object key by key through the options table and reads each value
 * with one of three delegate adapters. It records which keys were seen in a bit mask. When every
 * key was seen, the object is built with its constructor directly; otherwise a cached reflective
 * constructor receives the mask, so the class's default values fill the absent properties. toJson
 * writes every property back under the same key names, in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state, so one instance can serve many reads and writes; only the constructor
 * cache is shared between calls.
 */
class ChannelUnitElementItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelUnitElementItem>() {
  /**
   * selectName returns a key's position in this list, and fromJson's when branches and mask bits
   * depend on that order, so a key added or moved here needs its branch and bit renumbered too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url_thumb",
      "link_url", "name", "point_ave", "type", "image_url_main", "image_url_jacket_h_l",
      "progress", "label_class", "label_name", "is_free", "is_member_free", "is_pay", "price",
      "original_min_price", "parentId", "new_live_flag")

  /**
   * Shared by every non-null string property. fromJson can still return null for a JSON null, so
   * each read site rejects it with unexpectedNull; the last argument only names the field in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used for the six properties that may be null, so a JSON null is stored as is and still counts
   * as present in the mask.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrlThumb")

  /**
   * Reads is_free, is_member_free and is_pay; a JSON null for any of them throws at the read site
   * rather than keeping the initial 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isFree")

  @Volatile
  private var constructorRef: Constructor<ChannelUnitElementItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChannelUnitElementItem)"

  override fun fromJson(reader: JsonReader): ChannelUnitElementItem {
    // Each property read from the JSON clears its bit in the mask
    var mask = -1
    var id: String? = null
    var imageUrlThumb: String? = null
    var linkUrl: String? = null
    var name: String? = null
    var pointAve: String? = null
    var type: String? = null
    var imageUrlMain: String? = null
    var imageUrlJacketHL: String? = null
    var progress: String? = null
    var labelClass: String? = null
    var labelName: String? = null
    // These three start at 0 rather than null because the fallback constructor takes primitive
    // ints, and a null argument could not be unboxed when the key is absent.
    var isFree: Int? = 0
    var isMemberFree: Int? = 0
    var isPay: Int? = 0
    var price: String? = null
    var originalMinPrice: String? = null
    var parentId: String? = null
    var newLiveFlag: String? = null
    // beginObject throws if the next token is not a JSON object, so arrays or scalars are rejected
    // before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws JsonDataException here, whereas
          // an absent key only leaves its mask bit set.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Bit n matches option index n, so id clears bit 0 (value 1) and new_live_flag clears
          // bit 17 (value 131072); a repeated key overwrites the earlier value and clears the same
          // bit again.
          mask = mask and (1.inv())
        }
        1 -> {
          imageUrlThumb = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          linkUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          pointAve = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pointAve",
              "point_ave", reader)
          mask = mask and (16.inv())
        }
        5 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          imageUrlMain = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrlMain",
              "image_url_main", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          imageUrlJacketHL = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("imageUrlJacketHL", "image_url_jacket_h_l", reader)
          mask = mask and (128.inv())
        }
        8 -> {
          progress = stringAdapter.fromJson(reader) ?: throw unexpectedNull("progress", "progress",
              reader)
          mask = mask and (256.inv())
        }
        9 -> {
          labelClass = nullableStringAdapter.fromJson(reader)
          mask = mask and (512.inv())
        }
        10 -> {
          labelName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          isFree = intAdapter.fromJson(reader) ?: throw unexpectedNull("isFree", "is_free", reader)
          mask = mask and (2048.inv())
        }
        12 -> {
          isMemberFree = intAdapter.fromJson(reader) ?: throw unexpectedNull("isMemberFree",
              "is_member_free", reader)
          mask = mask and (4096.inv())
        }
        13 -> {
          isPay = intAdapter.fromJson(reader) ?: throw unexpectedNull("isPay", "is_pay", reader)
          mask = mask and (8192.inv())
        }
        14 -> {
          price = stringAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
          mask = mask and (16384.inv())
        }
        15 -> {
          originalMinPrice = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("originalMinPrice", "original_min_price", reader)
          mask = mask and (32768.inv())
        }
        16 -> {
          parentId = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("parentId", "parentId", reader)
          mask = mask and (65536.inv())
        }
        17 -> {
          newLiveFlag = nullableStringAdapter.fromJson(reader)
          mask = mask and (131072.inv())
        }
        -1 -> {
          // Unknown keys (index -1) have their name and then their value consumed, so the reader
          // stays positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Clearing bits 0 through 17 of -1 leaves 0xFFFC0000; if, say, is_free is missing, bit 11
    // stays set and the mask is 0xFFFC0800, which sends the read to the fallback branch.
    reader.endObject()
    // All 18 properties present: call the primary constructor directly
    if (mask == 0xfffc0000.toInt()) {
      // The !! operators cannot fail here, since a matching mask means every key was read and each
      // non-null property passed its null check.
      return ChannelUnitElementItem(
          id = id!!,
          imageUrlThumb = imageUrlThumb,
          linkUrl = linkUrl,
          name = name,
          pointAve = pointAve!!,
          type = type!!,
          imageUrlMain = imageUrlMain!!,
          imageUrlJacketHL = imageUrlJacketHL!!,
          progress = progress!!,
          labelClass = labelClass,
          labelName = labelName,
          isFree = isFree!!,
          isMemberFree = isMemberFree!!,
          isPay = isPay!!,
          price = price!!,
          originalMinPrice = originalMinPrice!!,
          parentId = parentId!!,
          newLiveFlag = newLiveFlag
      )
    } else {
      // Missing properties are filled with their defaults by the synthetic constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChannelUnitElementItem> = this.constructorRef ?:
          ChannelUnitElementItem::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, whose set bits tell the
      // constructor which parameters to replace with defaults, and then null for the marker
      // parameter.
      return localConstructor.newInstance(id, imageUrlThumb, linkUrl, name, pointAve, type,
          imageUrlMain, imageUrlJacketHL, progress, labelClass, labelName, isFree, isMemberFree,
          isPay, price, originalMinPrice, parentId, newLiveFlag, mask, null)
    }
  }

  /**
   * Rejects a null value instead of writing JSON null, so callers that need nulls must wrap this
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ChannelUnitElementItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each with the same delegate adapter
    // that fromJson uses to read it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image_url_thumb")
    nullableStringAdapter.toJson(writer, value_.imageUrlThumb)
    writer.name("link_url")
    nullableStringAdapter.toJson(writer, value_.linkUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("point_ave")
    stringAdapter.toJson(writer, value_.pointAve)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("image_url_main")
    stringAdapter.toJson(writer, value_.imageUrlMain)
    writer.name("image_url_jacket_h_l")
    stringAdapter.toJson(writer, value_.imageUrlJacketHL)
    writer.name("progress")
    stringAdapter.toJson(writer, value_.progress)
    writer.name("label_class")
    nullableStringAdapter.toJson(writer, value_.labelClass)
    writer.name("label_name")
    nullableStringAdapter.toJson(writer, value_.labelName)
    writer.name("is_free")
    intAdapter.toJson(writer, value_.isFree)
    writer.name("is_member_free")
    intAdapter.toJson(writer, value_.isMemberFree)
    writer.name("is_pay")
    intAdapter.toJson(writer, value_.isPay)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("original_min_price")
    stringAdapter.toJson(writer, value_.originalMinPrice)
    writer.name("parentId")
    stringAdapter.toJson(writer, value_.parentId)
    writer.name("new_live_flag")
    nullableStringAdapter.toJson(writer, value_.newLiveFlag)
    writer.endObject()
  }
}
