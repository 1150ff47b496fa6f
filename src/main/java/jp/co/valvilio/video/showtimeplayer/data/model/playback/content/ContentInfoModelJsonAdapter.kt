/*
 * Converts between JSON objects and ContentInfoModel with Moshi, in both directions, using one
 * fixed table of 43 snake_case keys. fromJson walks the object once and matches each key by its
 * position in that table. It decodes the value through one of five delegate adapters and records
 * which properties arrived in two int bitmasks. When every property arrived, the model is built
 * through its normal constructor; otherwise a reflected default-arguments constructor is looked up
 * once, cached in a volatile field, and given the masks so absent properties take their declared
 * defaults. toJson writes all 43 keys back in the same order through the same delegates.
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
 * Apart from the cached constructor, the adapter keeps no state in fields between calls; every
 * delegate is resolved from the given Moshi once, when the adapter is built.
 */
class ContentInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentInfoModel>() {
  /**
   * Each name's position here is the index selectName returns, and fromJson uses that same index
   * both as the when branch and as the mask bit to clear, so inserting or reordering a name shifts
   * every later case and bit; e.g. "catch_copy" is index 31, the top bit of mask0, and
   * "next_navi_length" at index 32 moves to bit 0 of mask1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_id",
      "content_type", "parent_id", "genre_id", "sub_genre_id", "game_code", "title",
      "title_short", "rating_type", "detail", "comment_short", "comment_long",
      "length", "start_date", "copyright", "image_url_main", "image_url_jacket_h_l",
      "seek_image_parameter", "seek_image_interval", "seek_image_path",
      "chapter_available_flag", "is_live", "peep_flag", "peep_text", "has_prev",
      "has_next", "prev_content_id", "next_content_id", "return_url",
      "supported_device", "supported_device_list", "catch_copy", "next_navi_length",
      "is_drm", "is_dvr_ss", "is_dvr_hls", "is_dvr_dash", "dvr_start_position_ss",
      "dvr_start_position_hls", "dvr_start_position_dash", "genre_name",
      "sub_genre_name", "new_live_flag")

  /**
   * One String delegate is shared by every property that must be non-null, even though it was
   * looked up under the name "contentId"; the null check for each of them happens in fromJson, not
   * in this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "contentId")

  /**
   * Same String type as stringAdapter; only parent_id, length and new_live_flag go through it, and
   * for those keys fromJson accepts a JSON null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "parentId")

  /**
   * Decodes supported_device_list as a List of SupportedDeviceEntity, delegating each element to
   * that type's adapter; a null list is rejected in fromJson.
   */
  private val listOfSupportedDeviceEntityAdapter:
      JsonAdapter<List<SupportedDeviceEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SupportedDeviceEntity::class.java), emptySet(), "supportedDeviceList")

  /**
   * Uses the primitive int type, but the boxed result is still checked for null in fromJson, so a
   * JSON null for next_navi_length or any dvr_start_position key fails rather than being coerced.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "nextNavigationLength")

  /**
   * Serves is_drm, the only boolean-typed key; the other flag-like keys, such as is_live or
   * peep_flag, are read as strings.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDrm")

  @Volatile
  private var constructorRef: Constructor<ContentInfoModel>? = null

  /**
   * The builder capacity 38 matches the output exactly: 21 characters for "GeneratedJsonAdapter(",
   * 16 for "ContentInfoModel" and 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ContentInfoModel").append(')')
      }

  /**
   * Reads one JSON object into a ContentInfoModel; keys may come in any order, unknown keys are
   * skipped, and a repeated key overwrites the earlier value. A null for any property other than
   * parent_id, length and new_live_flag throws a JsonDataException naming the property and key.
   */
  override fun fromJson(reader: JsonReader): ContentInfoModel {
    // Each local keeps its start value when its key is absent; the masks, not these nulls, decide
    // later whether a value was supplied, because a nullable key can also arrive explicitly as
    // null.
    var contentId: String? = null
    var contentType: String? = null
    var parentId: String? = null
    var genreId: String? = null
    var subGenreId: String? = null
    var gameCode: String? = null
    var title: String? = null
    var titleShort: String? = null
    var ratingType: String? = null
    var detail: String? = null
    var commentShort: String? = null
    var commentLong: String? = null
    var length: String? = null
    var startDate: String? = null
    var copyright: String? = null
    var imageUrlMain: String? = null
    var imageUrlJacketHL: String? = null
    var seekImageParameter: String? = null
    var seekImageInterval: String? = null
    var seekImagePath: String? = null
    var isChapterAvailable: String? = null
    var isLive: String? = null
    var isPeep: String? = null
    var peepText: String? = null
    var hasPrev: String? = null
    var hasNext: String? = null
    var prevContentId: String? = null
    var nextContentId: String? = null
    var returnUrl: String? = null
    var supportedDevice: String? = null
    var supportedDeviceList: List<SupportedDeviceEntity>? = null
    var catchCopy: String? = null
    // The Int and Boolean locals start at 0 or false rather than null because the reflective path
    // passes them to primitive int and boolean parameters, which cannot take null; wherever the
    // matching mask bit is still set, these placeholders are replaced by the declared default.
    var nextNavigationLength: Int? = 0
    var isDrm: Boolean? = false
    var isDvrSs: String? = null
    var isDvrHls: String? = null
    var isDvrDash: String? = null
    var dvrStartPositionSs: Int? = 0
    var dvrStartPositionHls: Int? = 0
    var dvrStartPositionDash: Int? = 0
    var genreName: String? = null
    var subGenreName: String? = null
    var newLiveFlag: String? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    // mask1 covers the remaining 11 properties, indices 32 to 42, in its bits 0 to 10; its upper
    // 21 bits are never cleared.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next key against the prepared options and consumes it on a match;
      // on -1 the key is still pending, which is why that branch must skip both the name and its
      // value to stay aligned with the stream.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For required properties a JSON null becomes an exception at once, so a cleared bit for
        // any key outside the three nullable ones always means a non-null value was stored.
        0 -> {
          contentId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
              "content_id", reader)
          // 0xfffffffe is -2 as an Int; the and clears only bit 0 and leaves the bits of the other
          // properties untouched.
          mask0 = mask0 and 0xfffffffe.toInt() // 0b11111111111111111111111111111110
        }
        1 -> {
          contentType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "content_type", reader)
          mask0 = mask0 and 0xfffffffd.toInt() // 0b11111111111111111111111111111101
        }
        2 -> {
          // A JSON null is stored as null and still clears bit 2, so an explicit null reaches the
          // model as null, whereas an absent key leaves the bit set and gets the declared default.
          parentId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt() // 0b11111111111111111111111111111011
        }
        3 -> {
          genreId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreId",
              "genre_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt() // 0b11111111111111111111111111110111
        }
        4 -> {
          subGenreId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subGenreId",
              "sub_genre_id", reader)
          mask0 = mask0 and 0xffffffef.toInt() // 0b11111111111111111111111111101111
        }
        5 -> {
          gameCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameCode",
              "game_code", reader)
          mask0 = mask0 and 0xffffffdf.toInt() // 0b11111111111111111111111111011111
        }
        6 -> {
          title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt() // 0b11111111111111111111111110111111
        }
        7 -> {
          titleShort = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleShort",
              "title_short", reader)
          mask0 = mask0 and 0xffffff7f.toInt() // 0b11111111111111111111111101111111
        }
        8 -> {
          ratingType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingType",
              "rating_type", reader)
          mask0 = mask0 and 0xfffffeff.toInt() // 0b11111111111111111111111011111111
        }
        9 -> {
          detail = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
              "detail", reader)
          mask0 = mask0 and 0xfffffdff.toInt() // 0b11111111111111111111110111111111
        }
        10 -> {
          commentShort = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentShort",
              "comment_short", reader)
          mask0 = mask0 and 0xfffffbff.toInt() // 0b11111111111111111111101111111111
        }
        11 -> {
          commentLong = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentLong",
              "comment_long", reader)
          mask0 = mask0 and 0xfffff7ff.toInt() // 0b11111111111111111111011111111111
        }
        12 -> {
          length = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt() // 0b11111111111111111110111111111111
        }
        13 -> {
          startDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "start_date", reader)
          mask0 = mask0 and 0xffffdfff.toInt() // 0b11111111111111111101111111111111
        }
        14 -> {
          copyright = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright",
              "copyright", reader)
          mask0 = mask0 and 0xffffbfff.toInt() // 0b11111111111111111011111111111111
        }
        15 -> {
          imageUrlMain = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlMain",
              "image_url_main", reader)
          mask0 = mask0 and 0xffff7fff.toInt() // 0b11111111111111110111111111111111
        }
        16 -> {
          imageUrlJacketHL = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageUrlJacketHL", "image_url_jacket_h_l", reader)
          // From here the masks carry no binary comment, but the rule is unchanged: index n clears
          // bit n, e.g. 0xfffeffff clears bit 16 for image_url_jacket_h_l.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          seekImageParameter = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("seekImageParameter", "seek_image_parameter", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          seekImageInterval = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("seekImageInterval", "seek_image_interval", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          seekImagePath = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("seekImagePath", "seek_image_path", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          isChapterAvailable = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isChapterAvailable", "chapter_available_flag", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isLive = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive", "is_live",
              reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          isPeep = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPeep", "peep_flag",
              reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          peepText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peepText",
              "peep_text", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          hasPrev = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPrev",
              "has_prev", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          hasNext = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "has_next", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          prevContentId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prevContentId",
              "prev_content_id", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          nextContentId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextContentId",
              "next_content_id", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          returnUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl",
              "return_url", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          supportedDevice = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedDevice",
              "supported_device", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          // The list delegate returns null only for a JSON null, which is turned into an exception
          // here; an empty array is accepted as an empty list.
          supportedDeviceList = this.listOfSupportedDeviceEntityAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("supportedDeviceList", "supported_device_list", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          catchCopy = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catchCopy",
              "catch_copy", reader)
          // 0x7fffffff already fits in an Int, so no toInt() is needed; it clears bit 31, the sign
          // bit, which is why a fully read mask0 ends at exactly 0.
          mask0 = mask0 and 0x7fffffff // 0b01111111111111111111111111111111
        }
        32 -> {
          nextNavigationLength = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nextNavigationLength", "next_navi_length", reader)
          // Index 32 no longer fits in mask0, so numbering restarts at bit 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt() // 0b11111111111111111111111111111110
        }
        33 -> {
          // The Boolean delegate expects a JSON true or false; a quoted value such as "1" fails
          // there, unlike the string-typed flags.
          isDrm = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDrm",
              "is_drm", reader)
          mask1 = mask1 and 0xfffffffd.toInt() // 0b11111111111111111111111111111101
        }
        34 -> {
          isDvrSs = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDvrSs",
              "is_dvr_ss", reader)
          mask1 = mask1 and 0xfffffffb.toInt() // 0b11111111111111111111111111111011
        }
        35 -> {
          isDvrHls = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDvrHls",
              "is_dvr_hls", reader)
          mask1 = mask1 and 0xfffffff7.toInt() // 0b11111111111111111111111111110111
        }
        36 -> {
          isDvrDash = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDvrDash",
              "is_dvr_dash", reader)
          mask1 = mask1 and 0xffffffef.toInt() // 0b11111111111111111111111111101111
        }
        37 -> {
          dvrStartPositionSs = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dvrStartPositionSs", "dvr_start_position_ss", reader)
          mask1 = mask1 and 0xffffffdf.toInt() // 0b11111111111111111111111111011111
        }
        38 -> {
          dvrStartPositionHls = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dvrStartPositionHls", "dvr_start_position_hls", reader)
          mask1 = mask1 and 0xffffffbf.toInt() // 0b11111111111111111111111110111111
        }
        39 -> {
          dvrStartPositionDash = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dvrStartPositionDash", "dvr_start_position_dash", reader)
          mask1 = mask1 and 0xffffff7f.toInt() // 0b11111111111111111111111101111111
        }
        40 -> {
          genreName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreName",
              "genre_name", reader)
          mask1 = mask1 and 0xfffffeff.toInt() // 0b11111111111111111111111011111111
        }
        41 -> {
          subGenreName = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subGenreName", "sub_genre_name", reader)
          mask1 = mask1 and 0xfffffdff.toInt() // 0b11111111111111111111110111111111
        }
        42 -> {
          newLiveFlag = this.nullableStringAdapter.fromJson(reader)
          // Bit 10 is the last bit mask1 uses: 0xfffffbff clears it for index 42.
          mask1 = mask1 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // Both masks are checked against their all-present values. mask0 == 0 means all 32 properties
    // at indices 0 to 31 were read. -2048 is 0xFFFFF800, with bits 0 to 10 clear and bits 11 to 31
    // untouched, so all 11 properties of mask1 were read too.
    if (mask0 == 0 && mask1 == -2048) {
      // The !! casts cannot fail on this path: each required key was checked for null when it
      // arrived, and the masks prove that every key arrived.
      return ContentInfoModel(
          contentId = contentId!!,
          contentType = contentType!!,
          parentId = parentId,
          genreId = genreId!!,
          subGenreId = subGenreId!!,
          gameCode = gameCode!!,
          title = title!!,
          titleShort = titleShort!!,
          ratingType = ratingType!!,
          detail = detail!!,
          commentShort = commentShort!!,
          commentLong = commentLong!!,
          length = length,
          startDate = startDate!!,
          copyright = copyright!!,
          imageUrlMain = imageUrlMain!!,
          imageUrlJacketHL = imageUrlJacketHL!!,
          seekImageParameter = seekImageParameter!!,
          seekImageInterval = seekImageInterval!!,
          seekImagePath = seekImagePath!!,
          isChapterAvailable = isChapterAvailable!!,
          isLive = isLive!!,
          isPeep = isPeep!!,
          peepText = peepText!!,
          hasPrev = hasPrev!!,
          hasNext = hasNext!!,
          prevContentId = prevContentId!!,
          nextContentId = nextContentId!!,
          returnUrl = returnUrl!!,
          supportedDevice = supportedDevice!!,
          supportedDeviceList = supportedDeviceList!!,
          catchCopy = catchCopy!!,
          nextNavigationLength = nextNavigationLength!!,
          isDrm = isDrm!!,
          isDvrSs = isDvrSs!!,
          isDvrHls = isDvrHls!!,
          isDvrDash = isDvrDash!!,
          dvrStartPositionSs = dvrStartPositionSs!!,
          dvrStartPositionHls = dvrStartPositionHls!!,
          dvrStartPositionDash = dvrStartPositionDash!!,
          genreName = genreName!!,
          subGenreName = subGenreName!!,
          newLiveFlag = newLiveFlag
      )
    }
    // Missing properties take their defaults through the synthetic default-arguments constructor.
    var localConstructor: Constructor<ContentInfoModel>? = this.constructorRef
    // getDeclaredConstructor takes the 43 property types in declaration order, then one Int for
    // each group of 32 parameters (two here, matching mask0 and mask1), then the marker class
    // Kotlin adds to its default-arguments constructor. Any change to ContentInfoModel's parameter
    // list must be mirrored both here and in the newInstance call.
    localConstructor = if (localConstructor == null) {
      val clazz = ContentInfoModel::class.java
      clazz.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        // Storing the constructor lets later partial reads reuse it without another reflective
        // lookup.
        this.constructorRef = it
      }
    } else {
      localConstructor
    }
    // Arguments follow the same order as the types above, and the trailing null fills the marker
    // parameter. Kotlin's default-arguments constructor treats a set bit in mask0 or mask1 as "use
    // the default" for that parameter, which is exactly the bit left set for each absent key. For
    // example, if only length is missing, mask0 is 0x00001000 (bit 12) and mask1 is -2048, so only
    // length takes its default.
    return localConstructor.newInstance(
        contentId,
        contentType,
        parentId,
        genreId,
        subGenreId,
        gameCode,
        title,
        titleShort,
        ratingType,
        detail,
        commentShort,
        commentLong,
        length,
        startDate,
        copyright,
        imageUrlMain,
        imageUrlJacketHL,
        seekImageParameter,
        seekImageInterval,
        seekImagePath,
        isChapterAvailable,
        isLive,
        isPeep,
        peepText,
        hasPrev,
        hasNext,
        prevContentId,
        nextContentId,
        returnUrl,
        supportedDevice,
        supportedDeviceList,
        catchCopy,
        nextNavigationLength,
        isDrm,
        isDvrSs,
        isDvrHls,
        isDvrDash,
        dvrStartPositionSs,
        dvrStartPositionHls,
        dvrStartPositionDash,
        genreName,
        subGenreName,
        newLiveFlag,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes a non-null model as one JSON object, always emitting all 43 keys in the same order as
   * options; a null model throws, and callers who need null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ContentInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content_id")
    this.stringAdapter.toJson(writer, value_.contentId)
    writer.name("content_type")
    this.stringAdapter.toJson(writer, value_.contentType)
    writer.name("parent_id")
    // A null parentId goes through the nullable delegate as a JSON null; whether the key then
    // appears in the output depends on the writer's serializeNulls setting, and the same holds for
    // length and new_live_flag.
    this.nullableStringAdapter.toJson(writer, value_.parentId)
    writer.name("genre_id")
    this.stringAdapter.toJson(writer, value_.genreId)
    writer.name("sub_genre_id")
    this.stringAdapter.toJson(writer, value_.subGenreId)
    writer.name("game_code")
    this.stringAdapter.toJson(writer, value_.gameCode)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("title_short")
    this.stringAdapter.toJson(writer, value_.titleShort)
    writer.name("rating_type")
    this.stringAdapter.toJson(writer, value_.ratingType)
    writer.name("detail")
    this.stringAdapter.toJson(writer, value_.detail)
    writer.name("comment_short")
    this.stringAdapter.toJson(writer, value_.commentShort)
    writer.name("comment_long")
    this.stringAdapter.toJson(writer, value_.commentLong)
    writer.name("length")
    this.nullableStringAdapter.toJson(writer, value_.length)
    writer.name("start_date")
    this.stringAdapter.toJson(writer, value_.startDate)
    writer.name("copyright")
    this.stringAdapter.toJson(writer, value_.copyright)
    writer.name("image_url_main")
    this.stringAdapter.toJson(writer, value_.imageUrlMain)
    writer.name("image_url_jacket_h_l")
    this.stringAdapter.toJson(writer, value_.imageUrlJacketHL)
    writer.name("seek_image_parameter")
    this.stringAdapter.toJson(writer, value_.seekImageParameter)
    writer.name("seek_image_interval")
    this.stringAdapter.toJson(writer, value_.seekImageInterval)
    writer.name("seek_image_path")
    this.stringAdapter.toJson(writer, value_.seekImagePath)
    writer.name("chapter_available_flag")
    this.stringAdapter.toJson(writer, value_.isChapterAvailable)
    writer.name("is_live")
    this.stringAdapter.toJson(writer, value_.isLive)
    writer.name("peep_flag")
    this.stringAdapter.toJson(writer, value_.isPeep)
    writer.name("peep_text")
    this.stringAdapter.toJson(writer, value_.peepText)
    writer.name("has_prev")
    this.stringAdapter.toJson(writer, value_.hasPrev)
    writer.name("has_next")
    this.stringAdapter.toJson(writer, value_.hasNext)
    writer.name("prev_content_id")
    this.stringAdapter.toJson(writer, value_.prevContentId)
    writer.name("next_content_id")
    this.stringAdapter.toJson(writer, value_.nextContentId)
    writer.name("return_url")
    this.stringAdapter.toJson(writer, value_.returnUrl)
    writer.name("supported_device")
    this.stringAdapter.toJson(writer, value_.supportedDevice)
    writer.name("supported_device_list")
    // The list is written as a JSON array, each element through the SupportedDeviceEntity adapter
    // resolved at construction.
    this.listOfSupportedDeviceEntityAdapter.toJson(writer, value_.supportedDeviceList)
    writer.name("catch_copy")
    this.stringAdapter.toJson(writer, value_.catchCopy)
    writer.name("next_navi_length")
    this.intAdapter.toJson(writer, value_.nextNavigationLength)
    writer.name("is_drm")
    this.booleanAdapter.toJson(writer, value_.isDrm)
    writer.name("is_dvr_ss")
    this.stringAdapter.toJson(writer, value_.isDvrSs)
    writer.name("is_dvr_hls")
    this.stringAdapter.toJson(writer, value_.isDvrHls)
    writer.name("is_dvr_dash")
    this.stringAdapter.toJson(writer, value_.isDvrDash)
    writer.name("dvr_start_position_ss")
    this.intAdapter.toJson(writer, value_.dvrStartPositionSs)
    writer.name("dvr_start_position_hls")
    this.intAdapter.toJson(writer, value_.dvrStartPositionHls)
    writer.name("dvr_start_position_dash")
    this.intAdapter.toJson(writer, value_.dvrStartPositionDash)
    writer.name("genre_name")
    this.stringAdapter.toJson(writer, value_.genreName)
    writer.name("sub_genre_name")
    this.stringAdapter.toJson(writer, value_.subGenreName)
    writer.name("new_live_flag")
    this.nullableStringAdapter.toJson(writer, value_.newLiveFlag)
    // endObject closes the object opened by beginObject; without it the writer would be left
    // inside an open object and the output would be incomplete.
    writer.endObject()
  }
}
