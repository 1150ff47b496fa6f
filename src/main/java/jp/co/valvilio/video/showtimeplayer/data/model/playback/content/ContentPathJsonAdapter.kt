/*
 * Converts ContentPath values to and from a JSON object whose snake_case keys map onto its 22
 * properties. Reading walks the object once and dispatches each key by its index in options to one
 * of the shared delegate adapters. It records which properties were seen by clearing bits in
 * mask0. When all 22 were seen it calls the ContentPath constructor directly. Otherwise it hands
 * the values and the mask to a reflective constructor, found once and cached in constructorRef, so
 * absent keys fall back to their declared defaults. Writing emits every key in the same fixed
 * order through the same delegates.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Holds one delegate adapter per distinct value type; each is requested from the given Moshi once
 * at construction and reused by every fromJson and toJson call.
 */
class ContentPathJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentPath>() {
  /**
   * The position of each key here is the index that selectName returns, so the when branches in
   * fromJson and the bit each branch clears (bit n for index n) depend on this order; a new key
   * must be appended with a matching branch, and the full-presence constant compared against mask0
   * must grow with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "item_type",
      "type", "platform_type", "path", "path_ss", "path_hls", "path_hls_aes", "path_dash",
      "resolution", "attribute", "attribute_name", "replace_target_filter_name",
      "hash_for_web", "ams_token", "license_url", "widevine", "fairplay", "aes", "bitrates",
      "bitrates_cache", "audio_tracks")

  /**
   * Serves every required string key; a JSON null read through it comes back as null and is turned
   * into an error by the caller, so it is never stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  /**
   * Serves the optional string keys, where a JSON null is accepted and stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "platformType")

  private val wideVineModelAdapter: JsonAdapter<WideVineModel> = moshi.adapter(
      WideVineModel::class.java, emptySet(), "wideVineModel")

  private val fairPlayModelAdapter: JsonAdapter<FairPlayModel> = moshi.adapter(
      FairPlayModel::class.java, emptySet(), "fairPlayModel")

  /**
   * Only the aes object may be null; widevine and fairplay are read through non-null adapters and
   * are rejected when their value is null.
   */
  private val nullableAesModelAdapter: JsonAdapter<AesModel?> = moshi.adapter(AesModel::class.java,
      emptySet(), "aesModel")

  /**
   * Required list: a null bitrates value is rejected, while audio_tracks below uses the same List
   * shape but may be null.
   */
  private val listOfContentBitrateAdapter: JsonAdapter<List<ContentBitrate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentBitrate::class.java),
      emptySet(), "bitrates")

  /**
   * The primitive boolean is read through a boxed adapter, so a JSON null surfaces as null and can
   * be rejected instead of being unboxed.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "bitrateCache")

  private val nullableListOfAudioTrackAdapter: JsonAdapter<List<AudioTrack>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrack::class.java),
      emptySet(), "audioTracks")

  @Volatile
  private var constructorRef: Constructor<ContentPath>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentPath)"

  /**
   * Requires the next token to be an object; each property starts as null (or false), and if a key
   * repeats, the last value read wins.
   */
  override fun fromJson(reader: JsonReader): ContentPath {
    var itemId: String? = null
    var itemType: String? = null
    var type: String? = null
    var platformType: String? = null
    var path: String? = null
    var pathSs: String? = null
    var pathHls: String? = null
    var pathHlsAes: String? = null
    var pathDash: String? = null
    var resolution: String? = null
    var attribute: String? = null
    var attributeName: String? = null
    var replaceTargetFilterName: String? = null
    var hashForWeb: String? = null
    var amsToken: String? = null
    var licenseUrl: String? = null
    var wideVineModel: WideVineModel? = null
    var fairPlayModel: FairPlayModel? = null
    var aesModel: AesModel? = null
    var bitrates: List<ContentBitrate>? = null
    // Placeholder for a primitive that cannot start as null; when bitrates_cache is missing its
    // bit stays set, so the constructor's own default is used instead of this false.
    var bitrateCache = false
    var audioTracks: List<AudioTrack>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          itemId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemId", "item_id", reader)
          // Branch n clears bit n: here 0xfffffffe clears bit 0 for item_id, and 0xfffffffd below
          // clears bit 1 for item_type.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemType", "item_type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null here still clears the bit, so an explicit null overrides the default,
          // whereas an absent key keeps it.
          platformType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pathSs = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pathSs", "path_ss", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          pathHls = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pathHls", "path_hls", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pathHlsAes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pathDash = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pathDash", "path_dash", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          resolution = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("resolution", "resolution", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          attribute = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attribute", "attribute", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          attributeName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attributeName", "attribute_name", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          replaceTargetFilterName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("replaceTargetFilterName", "replace_target_filter_name",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          hashForWeb = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          amsToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          licenseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          wideVineModel = wideVineModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wideVineModel", "widevine", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          fairPlayModel = fairPlayModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fairPlayModel", "fairplay", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          aesModel = nullableAesModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          bitrates = listOfContentBitrateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bitrates", "bitrates", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          bitrateCache = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bitrateCache", "bitrates_cache", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          audioTracks = nullableListOfAudioTrackAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace of the object opened by beginObject.
    reader.endObject()
    // All 22 low bits cleared gives 0xffc00000. With only item_id and path present, bits 0 and 4
    // are cleared, mask0 is 0xffffffee, and the else branch runs. On the direct path every
    // required value is non-null, because its branch ran and would have thrown on null, so the
    // casts hold.
    if (mask0 == 0xffc00000.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      return ContentPath(
          itemId = itemId as String,
          itemType = itemType as String,
          type = type as String,
          platformType = platformType,
          path = path,
          pathSs = pathSs as String,
          pathHls = pathHls as String,
          pathHlsAes = pathHlsAes,
          pathDash = pathDash as String,
          resolution = resolution as String,
          attribute = attribute as String,
          attributeName = attributeName as String,
          replaceTargetFilterName = replaceTargetFilterName as String,
          hashForWeb = hashForWeb,
          amsToken = amsToken,
          licenseUrl = licenseUrl,
          wideVineModel = wideVineModel as WideVineModel,
          fairPlayModel = fairPlayModel as FairPlayModel,
          aesModel = aesModel,
          bitrates = bitrates as List<ContentBitrate>,
          bitrateCache = bitrateCache,
          audioTracks = audioTracks
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<ContentPath> = this.constructorRef
          ?: ContentPath::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, WideVineModel::class.java,
          FairPlayModel::class.java, AesModel::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared property order, then mask0 to tell which parameters take
      // their defaults, then null for the marker parameter; the values passed for unset properties
      // are ignored.
      return localConstructor.newInstance(
          itemId,
          itemType,
          type,
          platformType,
          path,
          pathSs,
          pathHls,
          pathHlsAes,
          pathDash,
          resolution,
          attribute,
          attributeName,
          replaceTargetFilterName,
          hashForWeb,
          amsToken,
          licenseUrl,
          wideVineModel,
          fairPlayModel,
          aesModel,
          bitrates,
          bitrateCache,
          audioTracks,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in options order through the same delegates used for reading.
   */
  override fun toJson(writer: JsonWriter, value: ContentPath?) {
    // A null ContentPath cannot be written as an object, so it fails with a NullPointerException
    // before any output is emitted.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    stringAdapter.toJson(writer, value.itemId)
    writer.name("item_type")
    stringAdapter.toJson(writer, value.itemType)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("platform_type")
    nullableStringAdapter.toJson(writer, value.platformType)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value.path)
    writer.name("path_ss")
    stringAdapter.toJson(writer, value.pathSs)
    writer.name("path_hls")
    stringAdapter.toJson(writer, value.pathHls)
    writer.name("path_hls_aes")
    nullableStringAdapter.toJson(writer, value.pathHlsAes)
    writer.name("path_dash")
    stringAdapter.toJson(writer, value.pathDash)
    writer.name("resolution")
    stringAdapter.toJson(writer, value.resolution)
    writer.name("attribute")
    stringAdapter.toJson(writer, value.attribute)
    writer.name("attribute_name")
    stringAdapter.toJson(writer, value.attributeName)
    writer.name("replace_target_filter_name")
    stringAdapter.toJson(writer, value.replaceTargetFilterName)
    writer.name("hash_for_web")
    nullableStringAdapter.toJson(writer, value.hashForWeb)
    writer.name("ams_token")
    nullableStringAdapter.toJson(writer, value.amsToken)
    writer.name("license_url")
    nullableStringAdapter.toJson(writer, value.licenseUrl)
    writer.name("widevine")
    wideVineModelAdapter.toJson(writer, value.wideVineModel)
    writer.name("fairplay")
    fairPlayModelAdapter.toJson(writer, value.fairPlayModel)
    writer.name("aes")
    nullableAesModelAdapter.toJson(writer, value.aesModel)
    writer.name("bitrates")
    listOfContentBitrateAdapter.toJson(writer, value.bitrates)
    writer.name("bitrates_cache")
    booleanAdapter.toJson(writer, value.bitrateCache)
    writer.name("audio_tracks")
    nullableListOfAudioTrackAdapter.toJson(writer, value.audioTracks)
    writer.endObject()
  }
}
