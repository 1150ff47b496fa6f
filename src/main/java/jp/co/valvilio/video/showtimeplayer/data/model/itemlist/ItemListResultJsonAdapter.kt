/*
 * Reads and writes ItemListResult as JSON with Moshi, matching keys by their position in a fixed
 * options table and recording which constructor parameters appeared. When all six were present the
 * primary constructor is called; otherwise a cached reflective constructor takes the bitmask and
 * applies the declared defaults for the missing ones. The inherited code field is set after
 * construction on both paths, and toJson writes the same seven keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.itemlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentItemEntity
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // GENERATED CODE by Moshi Kotlin codegen.
 * ```
 */
class ItemListResultJsonAdapter(moshi: Moshi) : JsonAdapter<ItemListResult>() {
  /**
   * Filled on the first object that lacks some key, so the reflective lookup runs once; volatile
   * so other threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ItemListResult>? = null

  /**
   * The position of each name here is the branch number selectName returns in fromJson, so this
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name",
      "is_coupon_only", "member_free_term_flag", "item_list", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfContentItemEntityAdapter:
      JsonAdapter<List<ContentItemEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItemEntity::class.java),
      emptySet(), "itemList")

  /**
   * A JSON null for code makes fromJson throw instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * ```kotlin
   * // JsonAdapter.toString returns the JSON adapter's qualified name.
   * ```
   */
  public override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ItemListResult").append(')')
  }

  public override fun fromJson(reader: JsonReader): ItemListResult {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var isCouponOnly: String? = null
    var memberFreeTermFlag: String? = null
    var itemList: List<ContentItemEntity>? = null
    var code: String? = null
    // A cleared bit marks a constructor parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the field ends up null rather than
          // taking its empty-string default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isCouponOnly = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          memberFreeTermFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          itemList = nullableListOfContentItemEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // code belongs to the base class, not the constructor, so it has no mask bit and is
          // assigned after the object is built.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localCode = code
    // Bits 0 to 5 each stand for one constructor parameter, and all six cleared means every key
    // appeared. Example: reading only id and name clears bits 0 and 2 of -1, which does not equal
    // this value, so the default path is taken.
    return if (mask0 == 0xffffffc0.toInt()) {
      ItemListResult(
        id = id,
        type = type,
        name = name,
        isCouponOnly = isCouponOnly,
        memberFreeTermFlag = memberFreeTermFlag,
        itemList = itemList
      ).also {
        // If code was absent, the value the base class already holds is kept.
        it.code = localCode ?: it.code
      }
    } else {
      // Missing fields fall back to their declared defaults through the synthetic constructor
      val localConstructor: Constructor<ItemListResult> = this.constructorRef
          ?: ItemListResult::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        id,
        type,
        name,
        isCouponOnly,
        memberFreeTermFlag,
        itemList,
        mask0,
        /* DefaultConstructorMarker */ null
      ).also {
        it.code = localCode ?: it.code
      }
    }
  }

  /**
   * Writes all seven keys in the same order as options; a null root object is rejected and must go
   * through nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ItemListResult?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("is_coupon_only")
    nullableStringAdapter.toJson(writer, value_.isCouponOnly)
    writer.name("member_free_term_flag")
    nullableStringAdapter.toJson(writer, value_.memberFreeTermFlag)
    writer.name("item_list")
    nullableListOfContentItemEntityAdapter.toJson(writer, value_.itemList)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
