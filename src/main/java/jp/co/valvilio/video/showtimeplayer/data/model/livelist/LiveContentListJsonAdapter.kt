/*
 * Reads and writes LiveContentList as a JSON object whose "content" key holds the item list,
 * handing each item to a Moshi list adapter. fromJson records in a bit mask whether "content"
 * appeared. If it did, it calls the constructor directly; if not, it calls Kotlin's
 * default-argument constructor, found by reflection, so the declared default applies. Unknown keys
 * are skipped.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveContentListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveContentList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfLiveContentListItemAdapter: JsonAdapter<List<LiveContentListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveContentListItem::class.java), emptySet(), "contentList")

  /**
   * Holds the reflective constructor after its first use so later reads skip the lookup;
   * concurrent first calls may each look it up before storing it.
   */
  @Volatile
  private var constructorRef: Constructor<LiveContentList>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LiveContentList)"

  override fun fromJson(reader: JsonReader): LiveContentList {
    var contentList: List<LiveContentListItem>? = null
    // Every bit starts set, meaning each parameter takes its default; reading "content" clears bit
    // 0, leaving 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "content" throws here instead of falling back to the default
          // list.
          contentList = listOfLiveContentListItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentList", "content", reader)
          // Clear the default-value bit of contentList
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      LiveContentList(
          contentList = contentList as List<LiveContentListItem>
      )
    } else {
      // Reached only when "content" was missing: the null list plus mask -1 make the constructor
      // use its default.
      val localConstructor: Constructor<LiveContentList> =
          this.constructorRef ?: LiveContentList::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          contentList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiveContentList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfLiveContentListItemAdapter.toJson(writer, value_.contentList)
    writer.endObject()
  }
}
