/*
 * Converts EpisodeListItem to and from JSON with Moshi. fromJson walks the object once and matches
 * each key to an index in options. It decodes each value with a shared nullable String adapter or
 * a List adapter, and clears one bit of a mask for each key it sees. The mask then picks the plain
 * constructor when all fourteen keys arrived. Otherwise it picks Kotlin's defaults constructor,
 * which is looked up once and cached in constructorRef. toJson writes the fourteen keys in a fixed
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Objects

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.Types

class EpisodeListItemJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeListItem>() {

  /**
   * Key order here fixes the index returned by selectName, so the branches in fromJson and the bit
   * each one clears must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "display_no",
      "image_url_thumb", "introduction", "length", "movie_source", "name", "no", "sakuhin_code",
      "sakuhin_name", "sale_start_date", "sale_end_date", "show_started_at", "show_ended_at")

  /**
   * One nullable adapter serves all thirteen String properties, so a JSON null comes back as null
   * rather than failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Built from a parameterized List type so that Moshi resolves an element adapter for
   * MoveSourceListItem.
   */
  private val nullableListOfMoveSourceListItemAdapter: JsonAdapter<List<MoveSourceListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoveSourceListItem::class.java), emptySet(),
      "movieSource")

  @Volatile
  private var constructorRef: Constructor<EpisodeListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EpisodeListItem)"

  override fun fromJson(reader: JsonReader): EpisodeListItem {
    var code: String? = null
    var displayNo: String? = null
    var imageUrlThumb: String? = null
    var introduction: String? = null
    var length: String? = null
    var movieSource: List<MoveSourceListItem>? = null
    var name: String? = null
    var no: String? = null
    var sakuhinCode: String? = null
    var sakuhinName: String? = null
    var saleStartDate: String? = null
    var saleEndDate: String? = null
    var showStartedAt: String? = null
    var showEndedAt: String? = null
    // All bits start set, and the key at index n clears bit n. For example, reading only code and
    // name gives -1 and 0xfffffffe and 0xffffffbf, which is 0xffffffbe.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key not in options; both the name and its whole value must
          // be skipped so the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          // A repeated key overwrites the earlier value, and clearing the same bit again changes
          // nothing.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          displayNo = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          imageUrlThumb = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          introduction = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          length = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          movieSource = nullableListOfMoveSourceListItemAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          no = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          sakuhinCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          sakuhinName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          saleStartDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          saleEndDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          showStartedAt = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          showEndedAt = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing all fourteen low bits gives 0xffffc000, which means every property came from the
    // JSON, explicit nulls included, so no default is needed.
    if (mask == 0xffffc000.toInt() ) {
      // All parameters with defaults are set, invoke the constructor directly
      return EpisodeListItem(
          code = code,
          displayNo = displayNo,
          imageUrlThumb = imageUrlThumb,
          introduction = introduction,
          length = length,
          movieSource = movieSource,
          name = name,
          no = no,
          sakuhinCode = sakuhinCode,
          sakuhinName = sakuhinName,
          saleStartDate = saleStartDate,
          saleEndDate = saleEndDate,
          showStartedAt = showStartedAt,
          showEndedAt = showEndedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which fills in the defaults
      // of the parameters that were not read.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EpisodeListItem> = this.constructorRef ?:
          EpisodeListItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Bits still set in the mask tell the defaults constructor which parameters take their
      // declared defaults. The trailing null fills the DefaultConstructorMarker slot, and the
      // parameter type list above must match this argument order exactly.
      return localConstructor.newInstance(
          code,
          displayNo,
          imageUrlThumb,
          introduction,
          length,
          movieSource,
          name,
          no,
          sakuhinCode,
          sakuhinName,
          saleStartDate,
          saleEndDate,
          showStartedAt,
          showEndedAt,
          mask,
          null
      )
    }
  }

  /**
   * requireNonNull throws a NullPointerException for a null value instead of writing JSON null.
   * Each name is emitted before its value, and for a null property the writer's serializeNulls
   * setting decides whether the pair appears as null or is dropped.
   */
  override fun toJson(writer: JsonWriter, value_: EpisodeListItem?): Unit =
      Objects.requireNonNull<EpisodeListItem>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.").run {
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, code)
    writer.name("display_no")
    nullableStringAdapter.toJson(writer, displayNo)
    writer.name("image_url_thumb")
    nullableStringAdapter.toJson(writer, imageUrlThumb)
    writer.name("introduction")
    nullableStringAdapter.toJson(writer, introduction)
    writer.name("length")
    nullableStringAdapter.toJson(writer, length)
    writer.name("movie_source")
    nullableListOfMoveSourceListItemAdapter.toJson(writer, movieSource)
    writer.name("name")
    nullableStringAdapter.toJson(writer, name)
    writer.name("no")
    nullableStringAdapter.toJson(writer, no)
    writer.name("sakuhin_code")
    nullableStringAdapter.toJson(writer, sakuhinCode)
    writer.name("sakuhin_name")
    nullableStringAdapter.toJson(writer, sakuhinName)
    writer.name("sale_start_date")
    nullableStringAdapter.toJson(writer, saleStartDate)
    writer.name("sale_end_date")
    nullableStringAdapter.toJson(writer, saleEndDate)
    writer.name("show_started_at")
    nullableStringAdapter.toJson(writer, showStartedAt)
    writer.name("show_ended_at")
    nullableStringAdapter.toJson(writer, showEndedAt)
    writer.endObject()
  }
}
