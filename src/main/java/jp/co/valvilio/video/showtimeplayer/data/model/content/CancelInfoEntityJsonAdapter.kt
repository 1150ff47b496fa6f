/*
 * Converts between JSON objects and CancelInfoEntity, mapping item_id, item_type and cancel_type
 * to its three String properties. fromJson records in a bit mask which keys appeared. When all
 * three were read it calls the constructor directly; otherwise it passes the mask to a cached
 * defaults constructor that gives the missing fields their empty-string defaults. toJson writes
 * the three fields in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CancelInfoEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelInfoEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "item_type",
      "cancel_type")

  /**
   * One String adapter serves all three fields, because each one is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  @Volatile
  private var constructorRef: Constructor<CancelInfoEntity>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CancelInfoEntity").append(')') }

  public override fun fromJson(reader: JsonReader): CancelInfoEntity {
    var itemId: String? = null
    var itemType: String? = null
    var cancelType: String? = null
    // Bits 0 to 2 track item_id, item_type and cancel_type, and each bit is cleared when its key
    // is read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws through Util.unexpectedNull, because itemId cannot hold null; the
          // other two fields behave the same way.
          itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "item_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
              "item_type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cancelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelType",
              "cancel_type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all clear. An object holding only item_id leaves mask0 at
    // 0xfffffffe, which takes the defaults path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return CancelInfoEntity(
          itemId = itemId as String,
          itemType = itemType as String,
          cancelType = cancelType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CancelInfoEntity> = this.constructorRef ?:
          CancelInfoEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The cached constructor lets later partial objects skip the reflective lookup.
          this.constructorRef = it }
      return localConstructor.newInstance(
          itemId,
          itemType,
          cancelType,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: CancelInfoEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("item_type")
    stringAdapter.toJson(writer, value_.itemType)
    writer.name("cancel_type")
    stringAdapter.toJson(writer, value_.cancelType)
    writer.endObject()
  }
}
