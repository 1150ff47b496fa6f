/*
 * Reads and writes LiveContentListItem as a JSON object with Moshi, mapping twelve snake_case keys
 * to its properties. fromJson matches each key against the options table by index and stores the
 * value in a local. It also clears that key's bit in a mask, and after the object closes the mask
 * decides between the plain constructor and a reflected constructor that takes the mask. The
 * reflected constructor is looked up once and kept in constructorRef. toJson writes the same
 * twelve keys in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("Unchecked_Cast", "Unsafe_Call", "SpacingAroundAngleBrackets", "SpacingAroundComma")
class LiveContentListItemJsonAdapter(
      moshi: Moshi,
) : JsonAdapter<LiveContentListItem>() {
  /**
   * The position of each name is the index selectName returns, so this list must stay in step with
   * the when branches in fromJson; reordering one without the other puts values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parent_id", "id", "name", "type",
      "rating_type", "supported_device", "delivery_started_at", "delivery_ended_at", "is_play",
      "image_url_main", "disp_order", "new_live_flag")

  /**
   * Used for the ten keys that may not hold JSON null; a null read through it is rejected with
   * unexpectedNull, naming both the property and the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "parentId")

  /**
   * Used for disp_order and new_live_flag, where a JSON null is kept as null instead of being
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayOrder")

  @Volatile
  private var constructorRef: Constructor<LiveContentListItem>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LiveContentListItem").append(')') }

  override fun fromJson(reader: JsonReader): LiveContentListItem {
    var localParentId: String? = null
    var localId: String? = null
    var localName: String? = null
    var localType: String? = null
    var localRatingType: String? = null
    var localSupportedDevice: String? = null
    var localDeliveryStartedAt: String? = null
    var localDeliveryEndedAt: String? = null
    var localIsPlay: String? = null
    var localImageUrlMain: String? = null
    var localDisplayOrder: String? = null
    var localNewLiveFlag: String? = null
    // Every bit starts set, and each key that is read clears its own bit (bit 0 for parent_id up
    // to bit 11 for new_live_flag), so any bit still set at the end marks a key absent from the
    // JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            localParentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("parentId",
                "parent_id", reader)

            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            localId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            localName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                reader)

            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            localType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                reader)

            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            localRatingType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ratingType",
                "rating_type", reader)

            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            localSupportedDevice = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("supportedDevice", "supported_device", reader)

            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            localDeliveryStartedAt = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("deliveryStartedAt", "delivery_started_at", reader)

            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            localDeliveryEndedAt = stringAdapter.fromJson(reader) ?: throw
                unexpectedNull("deliveryEndedAt", "delivery_ended_at", reader)

            mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
            localIsPlay = stringAdapter.fromJson(reader) ?: throw unexpectedNull("isPlay",
                "is_play", reader)

            mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
            localImageUrlMain = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrlMain",
                "image_url_main", reader)

            mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
            // An explicit JSON null still clears the bit, so it counts as present and stays null.
            localDisplayOrder = nullableStringAdapter.fromJson(reader)

            mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
            localNewLiveFlag = nullableStringAdapter.fromJson(reader)

            mask0 = mask0 and 0x00000800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the key and skipValue consumes its whole value, including nested
          // objects or arrays, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is -1 with only the low twelve bits cleared, meaning all twelve keys were seen;
    // the casts hold because each non-null branch either stored a string or threw. Example: JSON
    // missing only disp_order leaves bit 10 set, giving 0xfffff400, which takes the else branch.
    if (mask0 == 0xfffff000.toInt()) {
      return LiveContentListItem(
        localParentId as String,
        localId as String,
        localName as String,
        localType as String,
        localRatingType as String,
        localSupportedDevice as String,
        localDeliveryStartedAt as String,
        localDeliveryEndedAt as String,
        localIsPlay as String,
        localImageUrlMain as String,
        localDisplayOrder,
        localNewLiveFlag
      )
    } else {
      // Some properties are missing: use the synthetic defaults constructor with the mask.
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      var localConstructorRef = this.constructorRef
      // The parameter list is the twelve String properties, then the int mask, then Moshi's marker
      // type; getDeclaredConstructor throws if no constructor has exactly this shape.
      if (localConstructorRef == null) {
        val paramTypes = arrayOfNulls<Class<*>?>(14)
        paramTypes[0] = String::class.java
        paramTypes[1] = String::class.java
        paramTypes[2] = String::class.java
        paramTypes[3] = String::class.java
        paramTypes[4] = String::class.java
        paramTypes[5] = String::class.java
        paramTypes[6] = String::class.java
        paramTypes[7] = String::class.java
        paramTypes[8] = String::class.java
        paramTypes[9] = String::class.java
        paramTypes[10] = String::class.java
        paramTypes[11] = String::class.java
        paramTypes[12] = Integer.TYPE
        paramTypes[13] = Util.DEFAULT_CONSTRUCTOR_MARKER
        localConstructorRef = LiveContentListItem::class.java.getDeclaredConstructor(
            *paramTypes)
        this.constructorRef = localConstructorRef
      }
      // Missing keys are passed as null together with the mask, and the constructor applies
      // LiveContentListItem's default for each parameter whose bit is set; the trailing null fills
      // the marker slot.
      return localConstructorRef.newInstance(
        localParentId,
        localId,
        localName,
        localType,
        localRatingType,
        localSupportedDevice,
        localDeliveryStartedAt,
        localDeliveryEndedAt,
        localIsPlay,
        localImageUrlMain,
        localDisplayOrder,
        localNewLiveFlag,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null, so callers that need nulls must
   * wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: LiveContentListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parent_id")
    stringAdapter.toJson(writer, value.parentId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("rating_type")
    stringAdapter.toJson(writer, value.ratingType)
    writer.name("supported_device")
    stringAdapter.toJson(writer, value.supportedDevice)
    writer.name("delivery_started_at")
    stringAdapter.toJson(writer, value.deliveryStartedAt)
    writer.name("delivery_ended_at")
    stringAdapter.toJson(writer, value.deliveryEndedAt)
    writer.name("is_play")
    stringAdapter.toJson(writer, value.isPlay)
    writer.name("image_url_main")
    stringAdapter.toJson(writer, value.imageUrlMain)
    writer.name("disp_order")
    // These last two properties may be null and go through the nullable adapter.
    nullableStringAdapter.toJson(writer, value.displayOrder)
    writer.name("new_live_flag")
    nullableStringAdapter.toJson(writer, value.newLiveFlag)
    writer.endObject()
  }
}
