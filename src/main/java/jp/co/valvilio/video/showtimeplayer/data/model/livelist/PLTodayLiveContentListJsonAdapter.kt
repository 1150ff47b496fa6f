/*
 * Reads and writes PLTodayLiveContentList, whose only JSON key is "content", and delegates the
 * list to a Moshi adapter for List<PLTodayLiveContentListItem>. fromJson records in a bit mask
 * whether "content" was seen. It then either calls the constructor directly, or goes through the
 * reflective default-argument constructor so that a missing key takes its Kotlin default. toJson
 * always writes the "content" key.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PLTodayLiveContentListJsonAdapter(moshi: Moshi) : JsonAdapter<PLTodayLiveContentList>() {
  /**
   * selectName returns 0 for "content" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfPLTodayLiveContentListItemAdapter:
      JsonAdapter<List<PLTodayLiveContentListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PLTodayLiveContentListItem::class.java), emptySet(), "contentList")

  /**
   * Cached default-argument constructor, looked up the first time an object lacks "content" and
   * reused after that; concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<PLTodayLiveContentList>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PLTodayLiveContentList").append(')') }

  override fun fromJson(reader: JsonReader): PLTodayLiveContentList {
    var contentList: List<PLTodayLiveContentListItem>? = null

    reader.beginObject()
    // All bits start set, and clearing bit 0 records that "content" was read. For example,
    // {"content": []} leaves 0xfffffffe, while {} leaves -1.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // .contentList
          contentList = listOfPLTodayLiveContentListItemAdapter.fromJson(reader)
          // An explicit JSON null for "content" fails parsing instead of falling back to the
          // default.
          if (contentList == null) {
            throw Util.unexpectedNull("contentList", "content", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return PLTodayLiveContentList(
          contentList as List<PLTodayLiveContentListItem>
      )
    } else {
      // The mask tells the constructor to use the default for each parameter whose bit is still
      // set, and the trailing null fills the marker parameter.
      val localConstructor: Constructor<PLTodayLiveContentList> = this.constructorRef ?:
          PLTodayLiveContentList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          contentList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PLTodayLiveContentList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfPLTodayLiveContentListItemAdapter.toJson(writer, value_.contentList)
    writer.endObject()
  }
}
