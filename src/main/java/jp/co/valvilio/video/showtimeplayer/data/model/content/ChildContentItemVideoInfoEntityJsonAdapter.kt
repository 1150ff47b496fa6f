/*
 * Reads and writes ChildContentItemVideoInfoEntity as JSON using snake_case keys. fromJson matches
 * each key to an index, parses its value with a per-type adapter obtained from Moshi when the
 * adapter is constructed, and clears a bit in a mask for each property it reads. If every property
 * arrived, the primary constructor is called directly; otherwise a reflective constructor fills
 * the absent properties with their declared defaults. toJson writes all five keys in a fixed
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChildContentItemVideoInfoEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChildContentItemVideoInfoEntity>() {
  /**
   * The position of each name here is the index selectName returns, and it decides which when
   * branch handles that key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_purchased",
      "count_video_info", "video_info_list", "is_purchased_est", "is_member_free")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "isPurchased")

  private val listOfChildContentVideoInfoEntityAdapter:
      JsonAdapter<List<ChildContentVideoInfoEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ChildContentVideoInfoEntity::class.java), emptySet(), "videoInfoList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "isPurchasedEst")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isMemberFree")

  @Volatile
  private var constructorRef: Constructor<ChildContentItemVideoInfoEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChildContentItemVideoInfoEntity)"

  override fun fromJson(reader: JsonReader): ChildContentItemVideoInfoEntity {
    // Bit i set means property i has not been read; -1 starts with all bits set.
    var mask0 = -1
    var isPurchased: Int? = 0
    var countVideoInfo: Int? = 0
    var videoInfoList: List<ChildContentVideoInfoEntity>? = null
    var isPurchasedEst: String? = null
    var isMemberFree: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are discarded so that parsing continues with the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of falling back to the default value.
          isPurchased = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPurchased",
              "is_purchased", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          countVideoInfo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countVideoInfo",
              "count_video_info", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          videoInfoList = listOfChildContentVideoInfoEntityAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("videoInfoList", "video_info_list", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          isPurchasedEst = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPurchasedEst",
              "is_purchased_est", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          isMemberFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMemberFree",
              "is_member_free", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }

    reader.endObject()
    // All five properties were present, so the primary constructor can be used directly
    if (mask0 == 0xffffffe0.toInt()) {
      return ChildContentItemVideoInfoEntity(
        isPurchased = isPurchased!!,
        countVideoInfo = countVideoInfo!!,
        videoInfoList = videoInfoList!!,
        isPurchasedEst = isPurchasedEst!!,
        isMemberFree = isMemberFree!!
      )
    } else {
      // The defaults constructor takes the five values, the mask and a marker, and it substitutes
      // the default for each argument whose mask bit is still set. For example, if only
      // video_info_list was absent, the mask is 0xffffffe4, so the null list is replaced by
      // listOf().
      val localConstructor: Constructor<ChildContentItemVideoInfoEntity> =
          this.constructorRef ?:
          ChildContentItemVideoInfoEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(isPurchased, countVideoInfo, videoInfoList, isPurchasedEst,
          isMemberFree, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChildContentItemVideoInfoEntity?) {
    if (value_ == null) {
      // The adapter does not accept a null value itself; null values must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, including values that equal their defaults, so the output always
    // has the same five keys.
    writer.beginObject()
    writer.name("is_purchased")
    intAdapter.toJson(writer, value_.isPurchased)
    writer.name("count_video_info")
    intAdapter.toJson(writer, value_.countVideoInfo)
    writer.name("video_info_list")
    listOfChildContentVideoInfoEntityAdapter.toJson(writer, value_.videoInfoList)
    writer.name("is_purchased_est")
    stringAdapter.toJson(writer, value_.isPurchasedEst)
    writer.name("is_member_free")
    booleanAdapter.toJson(writer, value_.isMemberFree)
    writer.endObject()
  }
}
