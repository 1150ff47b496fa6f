/*
 * Converts between JSON objects and CampaignEntity, mapping the snake_case keys ended_at and
 * expire_rest to endedAt and expireRest. fromJson reads the object once, matches each key against
 * a prepared options table, stores its value and clears that field's bit in a mask, and skips
 * unknown keys. The mask then decides between calling the constructor directly and calling a
 * defaults constructor, found by reflection and cached, which fills every field that was left
 * unset. toJson writes all seven fields back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CampaignEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampaignEntity>() {
  /**
   * The order of these keys sets the index that selectName returns, so each index must match its
   * when branch and its mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "ended_at",
      "description", "note", "expire_rest")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The boxed Integer type lets a JSON null for type be read as null, where id and expire_rest
   * would throw instead.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "type")

  /**
   * Holds the defaults constructor after its first lookup; volatile so a reference cached on one
   * thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<CampaignEntity>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CampaignEntity").append(')') }

  public override fun fromJson(reader: JsonReader): CampaignEntity {
    var id: Int = 0
    var name: String? = null
    var type: Int? = null
    var endedAt: String? = null
    var description: String? = null
    var note: String? = null
    var expireRest: Int = 0
    // Every bit starts set, and bit n is cleared when the key at options index n is read, so a bit
    // still set marks an absent field.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A null that is present is kept as null and still clears bit 2, so only a missing type
          // falls back to the default 0.
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          endedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endedAt",
              "ended_at", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          expireRest = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireRest",
              "expire_rest", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the low seven bits clear, meaning all seven keys appeared; the String casts
    // hold because each cleared bit came with a non-null value.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return CampaignEntity(
          id = id,
          name = name as String,
          type = type,
          endedAt = endedAt as String,
          description = description as String,
          note = note as String,
          expireRest = expireRest
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CampaignEntity> = this.constructorRef ?:
          CampaignEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For input holding only id and name, mask0 is 0xfffffffc, so the constructor keeps those
      // two values and uses defaults for the other five fields.
      return localConstructor.newInstance(
          id,
          name,
          type,
          endedAt,
          description,
          note,
          expireRest,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CampaignEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("ended_at")
    stringAdapter.toJson(writer, value_.endedAt)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("expire_rest")
    intAdapter.toJson(writer, value_.expireRest)
    writer.endObject()
  }
}
