/*
 * Converts PLScheduleAnnualGameInfoListItem to and from JSON with Moshi, passing the month string
 * and the nested list to adapters built once from the given Moshi. Reading records in a bitmask
 * which keys appeared, then picks either the plain constructor or a reflected constructor that
 * fills in defaults. Writing always emits both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLScheduleAnnualGameInfoListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PLScheduleAnnualGameInfoListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("month", "month_game_info_list")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "month")
  private val listOfPLScheduleMonthGameInfoListItemAdapter:
      JsonAdapter<List<PLScheduleMonthGameInfoListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PLScheduleMonthGameInfoListItem::class.java), emptySet(), "monthGameInfoList")

  @Volatile
  private var constructorRef: Constructor<PLScheduleAnnualGameInfoListItem>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(PLScheduleAnnualGameInfoListItem)"
  }

  override fun fromJson(reader: JsonReader): PLScheduleAnnualGameInfoListItem {
    reader.beginObject()
    // All bits start set, and each key that is read clears its bit, so any bits still set mark the
    // parameters the constructor fills from their Kotlin defaults.
    var mask0 = -1
    var month: String? = null
    var monthGameInfoList: List<PLScheduleMonthGameInfoListItem>? = null
    while (reader.hasNext()) {
      // Returns the key's index in options; -1 means an unknown key, and its name and value are
      // skipped so extra fields are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here instead of falling back to the default value.
          month = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("month", "month", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          monthGameInfoList = listOfPLScheduleMonthGameInfoListItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("monthGameInfoList", "month_game_info_list", reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared, so both keys were present; if only month was read,
    // the mask is -2 and the list defaults to empty.
    return if (mask0 == -4) {
      PLScheduleAnnualGameInfoListItem(
        month = month!!,
        monthGameInfoList = monthGameInfoList!!
      )
    } else {
      // The reflective lookup of the synthetic default-argument constructor runs on first use
      // only, and the result is cached in the volatile field.
      val localConstructor: Constructor<PLScheduleAnnualGameInfoListItem> =
          this.constructorRef ?:
          PLScheduleAnnualGameInfoListItem::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          month,
          monthGameInfoList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PLScheduleAnnualGameInfoListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("month")
    stringAdapter.toJson(writer, value_.month)
    writer.name("month_game_info_list")
    listOfPLScheduleMonthGameInfoListItemAdapter.toJson(writer, value_.monthGameInfoList)
    writer.endObject()
  }
}
