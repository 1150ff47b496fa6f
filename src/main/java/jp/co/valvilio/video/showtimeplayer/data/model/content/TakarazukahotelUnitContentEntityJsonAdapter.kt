/*
 * Converts the entity to and from a JSON object with keys "id" and "exclusive_flag", both read and
 * written as nullable strings through one shared adapter. fromJson records which keys appeared in
 * a bit mask. When both appear it calls the constructor directly; otherwise it uses a cached
 * reflective call that lets the entity's own defaults fill the absent fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TakarazukahotelUnitContentEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<TakarazukahotelUnitContentEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "exclusive_flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<TakarazukahotelUnitContentEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TakarazukahotelUnitContentEntity)"

  override fun fromJson(reader: JsonReader): TakarazukahotelUnitContentEntity {
    var id: String? = null
    var exclusiveFlag: String? = null
    // Every bit starts set and each key found clears its bit, so a bit still set at the end means
    // that key was missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is accepted here and still clears the bit, so the null overrides
          // any default.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          exclusiveFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. If only "id" is present, mask0 ends at -2 and
    // the reflective branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TakarazukahotelUnitContentEntity(id, exclusiveFlag)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TakarazukahotelUnitContentEntity> =
          this.constructorRef ?: TakarazukahotelUnitContentEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // The mask tells the defaults constructor which parameters should take their declared
      // defaults; the trailing null fills the marker slot.
      localConstructor.newInstance(id, exclusiveFlag, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: TakarazukahotelUnitContentEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("exclusive_flag")
    nullableStringAdapter.toJson(writer, value.exclusiveFlag)
    writer.endObject()
  }
}
