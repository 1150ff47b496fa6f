/*
 * Reads and writes PlGameInningPlayModel as a JSON object for Moshi. fromJson matches each key
 * against the options table, decodes its value through the shared boolean or string adapter, and
 * clears one bit of mask0 for each field it sees. If every field arrived, it calls the public
 * constructor. Otherwise it calls the synthetic defaults constructor, which it finds by reflection
 * once and caches, and passes the mask so absent fields take their declared defaults. toJson
 * always writes all seven keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class PlGameInningPlayModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlGameInningPlayModel>() {
  /**
   * Key order here fixes the indexes that selectName returns, from available as 0 through
   * next_inning as 6, and these must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available",
      "filter_name", "filter_disp_name", "start_position", "end_position", "next_attacking",
      "next_inning")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "available")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterName")

  @Volatile
  private var constructorRef: Constructor<PlGameInningPlayModel>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PlGameInningPlayModel").append(')') }

  public override fun fromJson(reader: JsonReader): PlGameInningPlayModel {
    // These locals start unset, and a field only counts as present once its bit in mask0 is
    // cleared, so the initial false for available is never used as a value.
    var available: Boolean? = false
    var filterName: String? = null
    var filterDisplayName: String? = null
    var startPosition: String? = null
    var endPosition: String? = null
    var nextAttacking: String? = null
    var nextInning: String? = null
    // All bits start set, and bit i set means parameter i is still absent. For example, reading
    // only available and filter_name gives -1 and ~1 and ~2 = -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          available = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("available", "available", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          filterName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterName", "filter_name", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          filterDisplayName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterDisplayName", "filter_disp_name", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          startPosition = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("startPosition", "start_position", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          endPosition = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("endPosition", "end_position", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          nextAttacking = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nextAttacking", "next_attacking", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          nextInning = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nextInning", "next_inning", reader)
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    // -128 is -1 with its low seven bits cleared, meaning all seven keys were read, since -1 and
    // ~127 = -128.
    if (mask0 == -128) {
      // All parameters present, we can call the constructor directly
      return PlGameInningPlayModel(
          available!!,
          filterName!!,
          filterDisplayName!!,
          startPosition!!,
          endPosition!!,
          nextAttacking!!,
          nextInning!!
      )
    } else {
      // We have markers for absent parameters, so we use the ctor with marker types
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = PlGameInningPlayModel::class.java.getDeclaredConstructor(
            Boolean::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)!!.apply {
          this@PlGameInningPlayModelJsonAdapter.constructorRef = this
        }
      }
      // The trailing arguments are the mask, which tells the constructor which parameters to
      // replace with defaults, and a null marker, so null locals for absent fields are ignored.
      return localConstructor.newInstance(
          available,
          filterName,
          filterDisplayName,
          startPosition,
          endPosition,
          nextAttacking,
          nextInning,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PlGameInningPlayModel?) {
    if (value == null) {
      // A null value is rejected rather than written as JSON null, and the check runs before
      // beginObject, so nothing has been written when it throws.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.name("filter_name")
    stringAdapter.toJson(writer, value.filterName)
    writer.name("filter_disp_name")
    stringAdapter.toJson(writer, value.filterDisplayName)
    writer.name("start_position")
    stringAdapter.toJson(writer, value.startPosition)
    writer.name("end_position")
    stringAdapter.toJson(writer, value.endPosition)
    writer.name("next_attacking")
    stringAdapter.toJson(writer, value.nextAttacking)
    writer.name("next_inning")
    stringAdapter.toJson(writer, value.nextInning)
    writer.endObject()
  }
}
