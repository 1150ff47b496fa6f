/*
 * Converts between JSON objects and ContentItemEntity with Moshi, mapping each snake_case key to
 * one of 29 constructor parameters. fromJson matches keys against a prebuilt options table, reads
 * each value with one of five shared delegate adapters, and records in a bitmask which parameters
 * arrived. It then either calls the primary constructor directly or, when any key was absent,
 * calls the Kotlin defaults constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes every property back under the same keys and in the same order.
 * Required non-null fields reject JSON null with an exception rather than falling back to a
 * default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to resolve the delegate adapters once per adapter
 * instance.
 */
class ContentItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ContentItemEntity>() {
  /**
   * The position of each name is the index selectName returns, so both the when branches in
   * fromJson and the bit each branch clears in mask0 depend on this order. Inserting a name in the
   * middle would shift every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content_id", "content_type",
      "type", "resolution", "supported_device", "sell_started_at", "sell_ended_at",
      "sell_at_flag", "delivery_started_at", "delivery_ended_at", "delivery_at_flag",
      "validity_period", "price", "selling_price", "original_price", "campaign_point",
      "campaign_ended_at", "member_free", "promotion_name", "dl_permission_flag", "link_url",
      "purchase_log", "is_purchased", "is_free", "is_member_free", "is_sell", "message",
      "is_extra_service")

  /**
   * Reused for every required String property. It yields null on JSON null, which fromJson turns
   * into an exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Int::class.java is the primitive int type, used for the three required price fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "price")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "campaignPoint")

  /**
   * javaObjectType gives the boxed Integer adapter, so dl_permission_flag can hold null. The third
   * argument of each lookup names only the first property that uses that adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "dlPermissionFlag")

  /**
   * Any::class.java leaves purchase_log untyped, so whatever JSON value arrives is kept as the
   * generic value Moshi builds for it.
   */
  private val nullableObjectAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "purchaseLog")

  @Volatile
  private var constructorRef: Constructor<ContentItemEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentItemEntity)"

  /**
   * Keys may arrive in any order. A repeated key keeps the last value read, and its bit stays
   * cleared. A required key holding null throws, so a cleared bit on a non-null property always
   * means a non-null value, which the casts further down rely on.
   */
  override fun fromJson(reader: JsonReader): ContentItemEntity {
    // Every local starts as a placeholder. An absent key leaves the local untouched and its mask
    // bit set.
    var id: String? = null
    var contentId: String? = null
    var contentType: String? = null
    var type: String? = null
    var resolution: String? = null
    var supportedDevice: String? = null
    var sellStartedAt: String? = null
    var sellEndedAt: String? = null
    var sellAtFlag: String? = null
    var deliveryStartedAt: String? = null
    var deliveryEndedAt: String? = null
    var deliveryAtFlag: String? = null
    var validityPeriod: String? = null
    // The three Int slots start at 0 rather than null because the defaults constructor takes
    // primitive int there, and reflection cannot unbox null into a primitive. When a price is
    // absent, its bit stays set and the constructor replaces the 0 with the declared default.
    var price: Int? = 0
    var sellingPrice: Int? = 0
    var originalPrice: Int? = 0
    var campaignPoint: String? = null
    var campaignEndedAt: String? = null
    var memberFree: String? = null
    var promotionName: String? = null
    var dlPermissionFlag: Int? = null
    var linkUrl: String? = null
    var purchaseLog: Any? = null
    var isPurchased: String? = null
    var isFree: String? = null
    var isMemberFree: String? = null
    var isSell: String? = null
    var message: String? = null
    var isExtraService: String? = null
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
              "content_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "content_type", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          resolution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolution",
              "resolution", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          supportedDevice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedDevice",
              "supported_device", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          sellStartedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellStartedAt",
              "sell_started_at", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          sellEndedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellEndedAt",
              "sell_ended_at", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          sellAtFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellAtFlag",
              "sell_at_flag", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          deliveryStartedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryStartedAt",
              "delivery_started_at", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          deliveryEndedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryEndedAt",
              "delivery_ended_at", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          deliveryAtFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryAtFlag",
              "delivery_at_flag", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          validityPeriod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityPeriod",
              "validity_period", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          // A JSON null for price throws here, while a missing price key leaves the placeholder 0
          // in place.
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          sellingPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellingPrice",
              "selling_price", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          originalPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalPrice",
              "original_price", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          // Nullable properties accept JSON null and still clear their bit, so an explicit null
          // replaces the declared default instead of falling back to it.
          campaignPoint = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          campaignEndedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          // member_free is required and non-null like the strings above it, even though it sits
          // among nullable keys in the options order.
          memberFree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberFree",
              "member_free", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          promotionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          // Boxed value, so a null here is passed unchanged into the Integer slot of the
          // constructor.
          dlPermissionFlag = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          linkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          // The whole nested value, such as an object or an array, is read through the untyped
          // adapter rather than skipped.
          purchaseLog = nullableObjectAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          isPurchased = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          isFree = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          isMemberFree = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          isSell = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          isExtraService = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader positioned for whatever follows the
    // object, such as the next element of an enclosing array.
    reader.endObject()
    // Bits 29 to 31 have no parameter and are never cleared, so 0xe0000000 means all 29 parameter
    // bits were cleared. For example, if only link_url were missing, bit 21 would stay set, mask0
    // would equal 0xe0200000, and the else branch would run.
    if (mask0 == 0xe0000000.toInt()) {
      // Every parameter was read, so the primary constructor is called directly.
      return ContentItemEntity(
          id = id as String,
          contentId = contentId as String,
          contentType = contentType as String,
          type = type as String,
          resolution = resolution as String,
          supportedDevice = supportedDevice as String,
          sellStartedAt = sellStartedAt as String,
          sellEndedAt = sellEndedAt as String,
          sellAtFlag = sellAtFlag as String,
          deliveryStartedAt = deliveryStartedAt as String,
          deliveryEndedAt = deliveryEndedAt as String,
          deliveryAtFlag = deliveryAtFlag as String,
          validityPeriod = validityPeriod as String,
          price = price as Int,
          sellingPrice = sellingPrice as Int,
          originalPrice = originalPrice as Int,
          campaignPoint = campaignPoint,
          campaignEndedAt = campaignEndedAt,
          memberFree = memberFree as String,
          promotionName = promotionName,
          dlPermissionFlag = dlPermissionFlag,
          linkUrl = linkUrl,
          purchaseLog = purchaseLog,
          isPurchased = isPurchased,
          isFree = isFree,
          isMemberFree = isMemberFree,
          isSell = isSell,
          message = message,
          isExtraService = isExtraService
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<ContentItemEntity> = this.constructorRef
          ?: ContentItemEntity::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaObjectType,
              String::class.java, Any::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then mask0, then null for the marker
      // slot, which only selects this constructor's signature. Each set bit in mask0 makes the
      // constructor ignore the matching argument and use its default. Reflection wraps any
      // exception thrown inside the constructor in InvocationTargetException.
      return localConstructor.newInstance(
          id,
          contentId,
          contentType,
          type,
          resolution,
          supportedDevice,
          sellStartedAt,
          sellEndedAt,
          sellAtFlag,
          deliveryStartedAt,
          deliveryEndedAt,
          deliveryAtFlag,
          validityPeriod,
          price,
          sellingPrice,
          originalPrice,
          campaignPoint,
          campaignEndedAt,
          memberFree,
          promotionName,
          dlPermissionFlag,
          linkUrl,
          purchaseLog,
          isPurchased,
          isFree,
          isMemberFree,
          isSell,
          message,
          isExtraService,
          mask0,
          null
      )
    }
  }

  /**
   * The properties are written in the same order as the options table, so the output keys match
   * what fromJson reads.
   */
  override fun toJson(writer: JsonWriter, entity: ContentItemEntity?) {
    // A null entity throws, so callers that must write JSON null need the nullSafe wrapper named
    // in the message.
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally, including those whose values equal their
    // defaults.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, entity.id)
    writer.name("content_id")
    stringAdapter.toJson(writer, entity.contentId)
    writer.name("content_type")
    stringAdapter.toJson(writer, entity.contentType)
    writer.name("type")
    stringAdapter.toJson(writer, entity.type)
    writer.name("resolution")
    stringAdapter.toJson(writer, entity.resolution)
    writer.name("supported_device")
    stringAdapter.toJson(writer, entity.supportedDevice)
    writer.name("sell_started_at")
    stringAdapter.toJson(writer, entity.sellStartedAt)
    writer.name("sell_ended_at")
    stringAdapter.toJson(writer, entity.sellEndedAt)
    writer.name("sell_at_flag")
    stringAdapter.toJson(writer, entity.sellAtFlag)
    writer.name("delivery_started_at")
    stringAdapter.toJson(writer, entity.deliveryStartedAt)
    writer.name("delivery_ended_at")
    stringAdapter.toJson(writer, entity.deliveryEndedAt)
    writer.name("delivery_at_flag")
    stringAdapter.toJson(writer, entity.deliveryAtFlag)
    writer.name("validity_period")
    stringAdapter.toJson(writer, entity.validityPeriod)
    writer.name("price")
    intAdapter.toJson(writer, entity.price)
    writer.name("selling_price")
    intAdapter.toJson(writer, entity.sellingPrice)
    writer.name("original_price")
    intAdapter.toJson(writer, entity.originalPrice)
    writer.name("campaign_point")
    // The name is written before the value is known to be null, so whether a null campaign_point
    // keeps its key in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, entity.campaignPoint)
    writer.name("campaign_ended_at")
    nullableStringAdapter.toJson(writer, entity.campaignEndedAt)
    writer.name("member_free")
    stringAdapter.toJson(writer, entity.memberFree)
    writer.name("promotion_name")
    nullableStringAdapter.toJson(writer, entity.promotionName)
    writer.name("dl_permission_flag")
    nullableIntAdapter.toJson(writer, entity.dlPermissionFlag)
    writer.name("link_url")
    nullableStringAdapter.toJson(writer, entity.linkUrl)
    writer.name("purchase_log")
    // purchaseLog goes back through the same untyped adapter, so whatever structure was read is
    // written out again.
    nullableObjectAdapter.toJson(writer, entity.purchaseLog)
    writer.name("is_purchased")
    nullableStringAdapter.toJson(writer, entity.isPurchased)
    writer.name("is_free")
    nullableStringAdapter.toJson(writer, entity.isFree)
    writer.name("is_member_free")
    nullableStringAdapter.toJson(writer, entity.isMemberFree)
    writer.name("is_sell")
    nullableStringAdapter.toJson(writer, entity.isSell)
    writer.name("message")
    nullableStringAdapter.toJson(writer, entity.message)
    writer.name("is_extra_service")
    nullableStringAdapter.toJson(writer, entity.isExtraService)
    // Closes the object opened above. Each name call in between has been followed by exactly one
    // value, which the writer requires.
    writer.endObject()
  }
}
