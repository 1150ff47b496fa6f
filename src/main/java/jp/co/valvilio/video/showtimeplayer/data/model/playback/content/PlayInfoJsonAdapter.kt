/*
 * Converts PlayInfo to and from JSON with Moshi. It maps snake_case and hyphenated keys to
 * properties and hands each nested value to an adapter obtained from the Moshi instance at
 * construction. Reading collects fields into locals and clears one bit per constructor parameter
 * found. It then builds PlayInfo through the primary constructor when all fourteen parameters were
 * present, or through the reflective defaults constructor that fills in the missing ones. The code
 * key is set afterwards as a property, and writing emits every key in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class PlayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PlayInfo>() {
  /**
   * selectName returns the position of a matched key in this list, so this order must stay in step
   * with the when branches in fromJson: index 0 is bitrates, 14 is code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bitrates", "paths",
      "content_info", "content_relation_info", "polling_time", "resume", "single-session",
      "ad_info", "is_vip", "mno_user_flag", "is_attribute_nba_adapted", "valnora", "lang",
      "bitrate_filter", "code")

  /**
   * Nested adapters are looked up once here and reused on every read and write; list types are
   * built with Types.newParameterizedType so Moshi knows the element class.
   */
  private val listOfContentBitrateAdapter: JsonAdapter<List<ContentBitrate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentBitrate::class.java),
      emptySet(), "bitrates")

  private val listOfContentPathAdapter: JsonAdapter<List<ContentPath>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentPath::class.java),
      emptySet(), "paths")

  private val contentInfoModelAdapter: JsonAdapter<ContentInfoModel> =
      moshi.adapter(ContentInfoModel::class.java, emptySet(), "contentInfo")

  private val listOfContentRelationInfoAdapter: JsonAdapter<List<ContentRelationInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentRelationInfo::class.java),
      emptySet(), "contentRelationInfo")

  /**
   * Non-null Int adapter, used only for polling_time; a JSON null there throws instead of reaching
   * the constructor.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pollingTime")

  private val resumeModelAdapter: JsonAdapter<ResumeModel> = moshi.adapter(ResumeModel::class.java,
      emptySet(), "resume")

  private val singleSessionAdapter: JsonAdapter<SingleSession> = moshi.adapter(SingleSession::class.java,
      emptySet(), "singleSession")

  private val adInfoAdapter: JsonAdapter<AdInfo> = moshi.adapter(AdInfo::class.java, emptySet(),
      "adsInfo")

  /**
   * One non-null String adapter serves is_vip, bitrate_filter and code alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "isVip")

  /**
   * Accepts JSON null, which is why mno_user_flag may be null while is_vip may not.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mnoUserFlag")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAttributeNbaAdapted")

  private val playValnoraModelAdapter: JsonAdapter<PlayValnoraModel> =
      moshi.adapter(PlayValnoraModel::class.java, emptySet(), "valnora")

  /**
   * Boxed Int type so that lang can be read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "lang")

  @Volatile
  private var constructorRef: Constructor<PlayInfo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PlayInfo").append(')') }

  /**
   * Keys may arrive in any order, unknown keys are skipped, and a repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): PlayInfo {
    var bitrates: List<ContentBitrate>? = null
    var paths: List<ContentPath>? = null
    var contentInfoModel: ContentInfoModel? = null
    var contentRelationInfo: List<ContentRelationInfo>? = null
    var resumeModel: ResumeModel? = null
    var singleSession: SingleSession? = null
    var adInfo: AdInfo? = null
    var isVip: String? = null
    var mnoUserFlag: String? = null
    var valnora: PlayValnoraModel? = null
    var lang: Int? = null
    var bitrateFilter: String? = null
    var code: String? = null
    // These two start non-null because the reflective constructor takes them as primitive int and
    // boolean, and newInstance cannot unbox null when the key is absent.
    var pollingTime: Int? = 0
    var isAttributeNbaAdapted: Boolean? = false
    // All bits set: bit n stays 1 until the parameter at position n is read, and a set bit tells
    // the defaults constructor to use that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown key: both the name and its whole value, nested or not, are consumed so the
          // reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property fails with a JsonDataException naming both the
          // Kotlin property and the JSON key.
          bitrates = listOfContentBitrateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bitrates", "bitrates", reader)
          // Clears bit 0; for example, reading only bitrates and paths leaves mask at -1 and ~1
          // and ~2, which is 0xfffffffc.
          mask = mask and 1.inv()
        }
        1 -> {
          paths = listOfContentPathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paths", "paths",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          contentInfoModel = contentInfoModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentInfo", "content_info", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          contentRelationInfo = listOfContentRelationInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentRelationInfo", "content_relation_info", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          pollingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pollingTime",
              "polling_time", reader)
          mask = mask and 16.inv()
        }
        5 -> {
          resumeModel = resumeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resume",
              "resume", reader)
          mask = mask and 32.inv()
        }
        6 -> {
          singleSession = singleSessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singleSession", "single-session", reader)
          mask = mask and 64.inv()
        }
        7 -> {
          adInfo = adInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsInfo", "ad_info",
              reader)
          mask = mask and 128.inv()
        }
        8 -> {
          isVip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          mask = mask and 256.inv()
        }
        9 -> {
          // Null is accepted here and still clears the bit, so an explicit null replaces any
          // default for mnoUserFlag.
          mnoUserFlag = nullableStringAdapter.fromJson(reader)
          mask = mask and 512.inv()
        }
        10 -> {
          isAttributeNbaAdapted = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAttributeNbaAdapted", "is_attribute_nba_adapted", reader)
          mask = mask and 1024.inv()
        }
        11 -> {
          valnora = playValnoraModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valnora",
              "valnora", reader)
          mask = mask and 2048.inv()
        }
        12 -> {
          // As with mno_user_flag, an explicit null is kept and clears bit 4096.
          lang = nullableIntAdapter.fromJson(reader)
          mask = mask and 4096.inv()
        }
        13 -> {
          bitrateFilter = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bitrateFilter", "bitrate_filter", reader)
          mask = mask and 8192.inv()
        }
        // code has no mask bit because it is not a constructor parameter; it is applied after
        // construction.
        14 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    // Consumes the closing brace so an enclosing reader continues after this object.
    reader.endObject()
    val playInfo: PlayInfo
    // Every defaulted property was read, so the primary constructor can be called directly.
    if (mask == 0xffffc000.toInt()) {
      // The mask proves every local was assigned, and each non-null one was checked when read, so
      // these casts cannot meet null; mnoUserFlag and lang pass through as nullable.
      playInfo = PlayInfo(
          bitrates as List<ContentBitrate>,
          paths as List<ContentPath>,
          contentInfoModel as ContentInfoModel,
          contentRelationInfo as List<ContentRelationInfo>,
          pollingTime as Int,
          resumeModel as ResumeModel,
          singleSession as SingleSession,
          adInfo as AdInfo,
          isVip as String,
          mnoUserFlag,
          isAttributeNbaAdapted as Boolean,
          valnora as PlayValnoraModel,
          lang,
          bitrateFilter as String)
    } else {
      // Looks up the defaults constructor: the fourteen parameter types followed by an Int mask
      // and DefaultConstructorMarker; this type list must match PlayInfo's constructor exactly or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<PlayInfo> = constructorRef ?: PlayInfo::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, ContentInfoModel::class.java, List::class.java,
          Int::class.javaPrimitiveType, ResumeModel::class.java, SingleSession::class.java,
          AdInfo::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, PlayValnoraModel::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      // mask is passed as the extra argument so that unread parameters get their defaults, and the
      // trailing null fills the marker slot.
      playInfo = localConstructor.newInstance(bitrates, paths, contentInfoModel,
          contentRelationInfo, pollingTime, resumeModel, singleSession, adInfo, isVip, mnoUserFlag,
          isAttributeNbaAdapted, valnora, lang, bitrateFilter, mask, null)
    }
    // Overwrites code only when the key was present, so an absent code keeps the value PlayInfo
    // sets itself.
    playInfo.also { it.code = code ?: it.code }
    return playInfo
  }

  /**
   * Keys are written in a fixed order whatever their order on input; a null PlayInfo is rejected,
   * so callers that need null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PlayInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bitrates")
    listOfContentBitrateAdapter.toJson(writer, value.bitrates)
    writer.name("paths")
    listOfContentPathAdapter.toJson(writer, value.paths)
    writer.name("content_info")
    contentInfoModelAdapter.toJson(writer, value.contentInfo)
    writer.name("content_relation_info")
    listOfContentRelationInfoAdapter.toJson(writer, value.contentRelationInfo)
    writer.name("polling_time")
    intAdapter.toJson(writer, value.pollingTime)
    writer.name("resume")
    resumeModelAdapter.toJson(writer, value.resume)
    writer.name("single-session")
    singleSessionAdapter.toJson(writer, value.singleSession)
    writer.name("ad_info")
    adInfoAdapter.toJson(writer, value.adsInfo)
    writer.name("is_vip")
    stringAdapter.toJson(writer, value.isVip)
    writer.name("mno_user_flag")
    // Null handling here is left to the nullable adapter.
    nullableStringAdapter.toJson(writer, value.mnoUserFlag)
    writer.name("is_attribute_nba_adapted")
    booleanAdapter.toJson(writer, value.isAttributeNbaAdapted)
    writer.name("valnora")
    playValnoraModelAdapter.toJson(writer, value.valnora)
    writer.name("lang")
    nullableIntAdapter.toJson(writer, value.lang)
    writer.name("bitrate_filter")
    stringAdapter.toJson(writer, value.bitrateFilter)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
