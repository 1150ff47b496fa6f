/*
 * Converts a ContentDetailInfoMulti to and from a JSON object with Moshi, and maps each snake_case
 * key to one property. Reading walks the object once and matches each key against a fixed option
 * list by index. It passes each value through one of the adapters resolved in the constructor, and
 * clears one bit per constructor parameter across four Int masks. If every parameter bit is
 * cleared, the primary constructor is called directly; otherwise a reflective constructor that
 * takes the masks fills in the declared defaults, and description and code, which are not
 * constructor parameters, are then assigned on the new object. Writing emits every key in the
 * option list's order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import jp.co.valvilio.video.showtimeplayer.data.model.Description
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.SupportedDeviceEntity

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Besides the cached reflective constructor, the adapter keeps no per-call state, so one instance
 * can serve repeated fromJson and toJson calls. Every nested adapter is requested from the given
 * Moshi once, when this adapter is built. A type with no adapter available therefore makes
 * construction fail rather than the first read.
 */
class ContentDetailInfoMultiJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDetailInfoMulti>() {
  /**
   * Each name's position is the index that selectName returns, and the when branches in fromJson
   * use those same numbers. Inserting, removing or reordering a name therefore shifts every later
   * branch onto the wrong property. Indices 0 to 107 follow the constructor's parameter order and
   * map onto the mask bits. Index 108 ("description") and index 109 ("code") are read but assigned
   * after construction.
   */
  private val options: Options = Options.of(
      "id", "type", "pack_type", "series_id", "rating_type", "name", "name_title",
      "name_title_short", "name_original", "contents_amount", "child_count", "released_on",
      "studio", "created_year", "created_country", "staff", "length", "language", "caption",
      "catch_copy", "comment_short", "comment_long", "information", "alert", "relation_link_name",
      "relation_link_url", "copyright", "bg_template_flag", "bg_template_image_url", "keyword",
      "child_default_order", "supported_isp", "recommend_disp_flag", "review_allow_flag",
      "dl_allow_flag", "dl_permission_type", "dl_permission_detail", "product_content_only_flag",
      "sns_share_allow_flag", "show_started_at", "show_ended_at", "prev_content_id",
      "next_content_id", "supported_device", "point_ave", "free_term", "coupon_code",
      "is_coupon_only", "rental_term_available_flag", "peep_text",
      "takarazukahotel_unit_content_list", "content_child_list", "is_bookmark", "parent", "genre",
      "sub_genre", "service", "maker", "label", "cast_staff_list", "tag_list",
      "pack_list",
      "svod_pack_list",
      "relation_content_list", "item_list", "display_item_list", "chapter_list", "is_premium",
      "is_av_mihoudai", "is_add_on", "is_sale_restrict", "progress", "is_reviewed",
      "member_free_term_flag", "included_nba", "included_pacificleague", "is_live", "is_resale",
      "resale_type", "content_label_class", "content_label_name", "pacific_league",
      "campaign_list", "has_dubbed", "cancel_info", "rakuten_ticket_info",
      "search_in_pack_flag", "dl_allow_list", "has_mix_pack", "link_url",
      "prev_content_link_url", "next_content_link_url", "supported_device_list",
      "disp_show_ended_at", "is_cache", "member_id", "item_video_info", "upsell_info",
      "image_url_main", "image_url_jacket", "image_url_jacket_w", "has_trailer", "has_peep",
      "is_playable", "is_purchased", "is_extra_service", "new_live_flag", "has_chat", "description",
      "code"
  )

  /**
   * Backs every non-null String property. It is obtained exactly like nullableStringAdapter. The
   * refusal of JSON null for these properties comes from the ?: throw checks in fromJson, not from
   * the adapter itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  /**
   * Used for the String properties that accept null, such as series_id, released_on and free_term.
   * Their branches store whatever this returns, null included, and still clear the mask bit.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "seriesId")

  /**
   * Int::class.java is the primitive int class, matching the primitive parameters child_count,
   * product_content_only_flag, resale_type and has_mix_pack. A JSON null read through it becomes
   * an unexpectedNull error in the branch, because a primitive slot cannot hold null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "childCount")

  /**
   * Reads the four primitive Boolean parameters: dl_allow_flag, has_dubbed, disp_show_ended_at and
   * is_cache. As with intAdapter, each of their branches rejects null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "dlAllowFlag")

  private val takarazukahotelUnitContentEntityAdapter:
      JsonAdapter<TakarazukahotelUnitContentEntity> =
      moshi.adapter(TakarazukahotelUnitContentEntity::class.java, emptySet(),
          "takarazukahotelUnitContentList")

  /**
   * Types.newParameterizedType builds List<ChildContentInfoEntity>, so Moshi picks a collection
   * adapter that decodes each element with the entity's own adapter. A plain List class would lose
   * the element type.
   */
  private val listOfChildContentInfoEntityAdapter:
      JsonAdapter<List<ChildContentInfoEntity>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ChildContentInfoEntity::class.java), emptySet(),
      "contentChildList")

  private val parentEntityAdapter: JsonAdapter<ParentEntity> = moshi.adapter(ParentEntity::class.java,
      emptySet(), "parent")

  /**
   * Shared by genre and sub_genre. Both keys decode into GenreEntity, so one adapter instance
   * serves two branches.
   */
  private val genreEntityAdapter: JsonAdapter<GenreEntity> = moshi.adapter(GenreEntity::class.java,
      emptySet(), "genre")

  /**
   * The service, maker and label adapters below read single objects, not arrays, and each is used
   * by exactly one branch.
   */
  private val serviceEntityAdapter: JsonAdapter<ServiceEntity> = moshi.adapter(ServiceEntity::class.java,
      emptySet(), "service")

  private val makerEntityAdapter: JsonAdapter<MakerEntity> = moshi.adapter(MakerEntity::class.java,
      emptySet(), "maker")

  private val labelEntityAdapter: JsonAdapter<LabelEntity> = moshi.adapter(LabelEntity::class.java,
      emptySet(), "label")

  /**
   * Typed as Any, so Moshi returns its generic adapter: objects become maps, arrays become lists,
   * numbers become Double values, and strings and booleans stay as they are. It serves
   * cast_staff_list and item_video_info, whose structure this class does not fix, so callers must
   * cast what they get.
   */
  private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "castStaffList")

  private val listOfFacetTagEntityAdapter: JsonAdapter<List<FacetTagEntity>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FacetTagEntity::class.java), emptySet(),
      "tagList")

  /**
   * One adapter serves both pack_list and svod_pack_list, which hold the same element type.
   */
  private val listOfContentPackEntityAdapter: JsonAdapter<List<ContentPackEntity>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ContentPackEntity::class.java), emptySet(),
      "packList")

  private val listOfContentRelationEntityAdapter: JsonAdapter<List<ContentRelationEntity>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, ContentRelationEntity::class.java),
      emptySet(), "relationContentList")

  /**
   * Shared by item_list and display_item_list, which both decode into lists of ContentItemEntity.
   */
  private val listOfContentItemEntityAdapter: JsonAdapter<List<ContentItemEntity>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ContentItemEntity::class.java), emptySet(),
      "itemList")

  private val listOfContentChapterListEntityAdapter:
      JsonAdapter<List<ContentChapterListEntity>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ContentChapterListEntity::class.java),
      emptySet(), "chapterList")

  /**
   * javaObjectType selects the boxed Integer, so progress can be null both in JSON and in the
   * constructor call. This also matches the reflective lookup, where progress is declared as
   * Integer rather than int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "progress")

  /**
   * Declared nullable because its branch keeps a JSON null instead of throwing.
   */
  private val nullableContentPacificLeagueEntityAdapter:
      JsonAdapter<ContentPacificLeagueEntity?> = moshi.adapter(ContentPacificLeagueEntity::class.java,
      emptySet(), "pacificLeague")

  private val listOfCampaignEntityAdapter: JsonAdapter<List<CampaignEntity>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CampaignEntity::class.java), emptySet(),
      "campaignList")

  private val cancelInfoEntityAdapter: JsonAdapter<CancelInfoEntity> = moshi.adapter(CancelInfoEntity::class.java,
      emptySet(), "cancelInfo")

  private val ticketInfoEntityAdapter: JsonAdapter<TicketInfoEntity> =
      moshi.adapter(TicketInfoEntity::class.java, emptySet(),
      "rakutenTicketInfo")

  private val downloadAllowEntityAdapter: JsonAdapter<DownloadAllowEntity> =
      moshi.adapter(DownloadAllowEntity::class.java, emptySet(),
      "dlAllowList")

  /**
   * Serves supported_device_list only. The separate supported_device key is read as a plain
   * String.
   */
  private val listOfSupportedDeviceEntityAdapter: JsonAdapter<List<SupportedDeviceEntity>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, SupportedDeviceEntity::class.java), emptySet(),
      "supportedDeviceList")

  private val upsellInfoEntityAdapter: JsonAdapter<UpsellInfoEntity> = moshi.adapter(UpsellInfoEntity::class.java,
      emptySet(), "upsellInfo")

  /**
   * A boxed Boolean for has_chat, the last constructor parameter. Unlike the branches that use
   * booleanAdapter, this one keeps a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "hasChat")

  /**
   * Reads the description array. The result goes into a property that is set after construction,
   * so a JSON null and a missing key are told apart by _set_descriptionList, not by a mask bit.
   */
  private val nullableListOfDescriptionAdapter: JsonAdapter<List<Description>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Description::class.java), emptySet(),
      "description")

  @Volatile
  private var constructorRef: Constructor<ContentDetailInfoMulti>? = null

  /**
   * Returns a fixed label that names the target type, so the adapter can be identified in logs and
   * debugger output.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ContentDetailInfoMulti)"

  /**
   * Reads one JSON object and returns a new ContentDetailInfoMulti, never null. It throws the
   * JsonDataException built by Util.unexpectedNull when a non-null property is given JSON null.
   * Keys may arrive in any order, and unknown keys are ignored. A key seen twice keeps its last
   * value, because each branch overwrites its local and clears the same bit again.
   */
  override fun fromJson(reader: JsonReader): ContentDetailInfoMulti? {
    var contentId: String? = null
    var type: String? = null
    var packType: String? = null
    var seriesId: String? = null
    var ratingType: String? = null
    var name: String? = null
    var nameTitle: String? = null
    var nameTitleShort: String? = null
    var nameOriginal: String? = null
    var contentsAmount: String? = null
    // Non-null placeholder for a primitive int parameter. When child_count is absent, its mask bit
    // stays set and the reflective constructor ignores this value. newInstance still has to unbox
    // something for an int slot, and a null there would fail. The same holds for the other 0 and
    // false initial values below.
    var childCount: Int? = 0
    var releasedOn: String? = null
    var studio: String? = null
    var createdYear: String? = null
    var createdCountry: String? = null
    var staff: String? = null
    var length: String? = null
    var language: String? = null
    var caption: String? = null
    var catchCopy: String? = null
    var commentShort: String? = null
    var commentLong: String? = null
    var information: String? = null
    var alert: String? = null
    var relationLinkName: String? = null
    var relationLinkUrl: String? = null
    var copyright: String? = null
    var bgTemplateFlag: String? = null
    var bgTemplateImageUrl: String? = null
    var keyword: String? = null
    var childDefaultOrder: String? = null
    var supportedIsp: String? = null
    var recommendDispFlag: String? = null
    var reviewAllowFlag: String? = null
    // Placeholder for a primitive boolean slot, for the same reason as childCount.
    var dlAllowFlag: Boolean? = false
    var dlPermissionType: String? = null
    var dlPermissionDetail: String? = null
    var productContentOnlyFlag: Int? = 0
    var snsShareAllowFlag: String? = null
    var showStartedAt: String? = null
    var showEndedAt: String? = null
    var prevContentId: String? = null
    var nextContentId: String? = null
    var supportedDevice: String? = null
    var pointAve: String? = null
    var freeTerm: String? = null
    var couponCode: String? = null
    var isCouponOnly: String? = null
    var rentalTermAvailableFlag: String? = null
    var peepText: String? = null
    var takarazukahotelUnitContentList: TakarazukahotelUnitContentEntity? = null
    var contentChildList: List<ChildContentInfoEntity>? = null
    var isBookmark: String? = null
    var parent: ParentEntity? = null
    var genre: GenreEntity? = null
    var subGenre: GenreEntity? = null
    var service: ServiceEntity? = null
    var maker: MakerEntity? = null
    var label: LabelEntity? = null
    var castStaffList: Any? = null
    var tagList: List<FacetTagEntity>? = null
    var packList: List<ContentPackEntity>? = null
    var svodPackList: List<ContentPackEntity>? = null
    var relationContentList: List<ContentRelationEntity>? = null
    var itemList: List<ContentItemEntity>? = null
    var displayItemList: List<ContentItemEntity>? = null
    var chapterList: List<ContentChapterListEntity>? = null
    var isPremium: String? = null
    var isAvMihoudai: String? = null
    var isAddOn: String? = null
    var isSaleRestrict: String? = null
    // Starts as null, unlike childCount, because the matching parameter is a boxed Integer that
    // can receive null.
    var progress: Int? = null
    var isReviewed: String? = null
    var memberFreeTermFlag: String? = null
    var includedNba: String? = null
    var includedPacificleague: String? = null
    var isLive: String? = null
    var isResale: String? = null
    var resaleType: Int? = 0
    var contentLabelClass: String? = null
    var contentLabelName: String? = null
    var pacificLeague: ContentPacificLeagueEntity? = null
    var campaignList: List<CampaignEntity>? = null
    var hasDubbed: Boolean? = false
    var cancelInfo: CancelInfoEntity? = null
    var rakutenTicketInfo: TicketInfoEntity? = null
    var searchInPackFlag: String? = null
    var dlAllowList: DownloadAllowEntity? = null
    var hasMixPack: Int? = 0
    var linkUrl: String? = null
    var prevContentLinkUrl: String? = null
    var nextContentLinkUrl: String? = null
    var supportedDeviceList: List<SupportedDeviceEntity>? = null
    var dispShowEndedAt: Boolean? = false
    var isCache: Boolean? = false
    var memberId: String? = null
    var itemVideoInfo: Any? = null
    var upsellInfo: UpsellInfoEntity? = null
    var imageUrlMain: String? = null
    var imageUrlJacket: String? = null
    var imageUrlJacketW: String? = null
    var hasTrailer: String? = null
    var hasPeep: String? = null
    var isPlayable: String? = null
    var isPurchased: String? = null
    var isExtraService: String? = null
    var newLiveFlag: String? = null
    var hasChat: Boolean? = null
    var descriptionList: List<Description>? = null

    // Records whether the "description" key appeared at all. descriptionList can be null either
    // because the key was missing or because the JSON held null, and only the second case should
    // overwrite the property after construction.
    var _set_descriptionList = false

    // Not covered by any mask, because code is not a constructor parameter. Its branch rejects
    // JSON null, so after the loop a null here means the key was absent.
    var code: String? = null
    // One bit per constructor parameter, cleared once the value was read from the JSON;
    // a set bit makes the defaults constructor use the property's default value.
    var mask0 = -1
    // Bits 0 to 31 of mask1 track option indices 32 to 63, and mask2 covers 64 to 95 the same way.
    // Index i therefore lives in mask number i / 32, at bit i % 32.
    var mask1 = -1
    var mask2 = -1
    // Covers indices 96 to 107, which are twelve parameters. Only its low 12 bits (values 1 to
    // 2048) are ever cleared, and its top 20 bits stay set.
    var mask3 = -1

    // Fails unless the next token opens an object, which includes the case where the whole value
    // is JSON null. The loop below then consumes name and value pairs until the closing brace.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Discards the unknown name and its whole value, nested objects and arrays included, so
          // the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Option 0, "id", fills the contentId parameter. A JSON null aborts the read with an
          // error that names the property, the JSON key and the reader's path.
          contentId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentId", "id", reader)
          // 1.inv() is all ones except bit 0, so the AND clears only parameter 0's bit. That
          // cleared bit tells the construction step that contentId was supplied.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          packType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("packType", "pack_type", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // series_id accepts null. The value is stored as read and the bit is still cleared, so
          // an explicit null replaces the property's default rather than falling back to it.
          seriesId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          ratingType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ratingType", "rating_type", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          nameTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nameTitle", "name_title", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          nameTitleShort = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nameTitleShort", "name_title_short", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          nameOriginal = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nameOriginal", "name_original", reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          contentsAmount = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentsAmount", "contents_amount", reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          // child_count goes through the primitive int adapter. A null throws here, which keeps
          // childCount non-null for the !! in the direct construction path.
          childCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childCount", "child_count", reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          releasedOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          studio = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("studio", "studio", reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          createdYear = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          createdCountry = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          staff = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("staff", "staff", reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          length = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          language = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("language", "language", reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          caption = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("caption", "caption", reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          catchCopy = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("catchCopy", "catch_copy", reader)
          mask0 = mask0 and 524288.inv()
        }
        20 -> {
          commentShort = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("commentShort", "comment_short", reader)
          mask0 = mask0 and 1048576.inv()
        }
        21 -> {
          commentLong = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("commentLong", "comment_long", reader)
          mask0 = mask0 and 2097152.inv()
        }
        22 -> {
          information = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("information", "information", reader)
          mask0 = mask0 and 4194304.inv()
        }
        23 -> {
          alert = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("alert", "alert", reader)
          mask0 = mask0 and 8388608.inv()
        }
        24 -> {
          relationLinkName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("relationLinkName", "relation_link_name", reader)
          mask0 = mask0 and 16777216.inv()
        }
        25 -> {
          relationLinkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 33554432.inv()
        }
        26 -> {
          copyright = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("copyright", "copyright", reader)
          mask0 = mask0 and 67108864.inv()
        }
        27 -> {
          bgTemplateFlag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bgTemplateFlag", "bg_template_flag", reader)
          mask0 = mask0 and 134217728.inv()
        }
        28 -> {
          bgTemplateImageUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bgTemplateImageUrl", "bg_template_image_url", reader)
          mask0 = mask0 and 268435456.inv()
        }
        29 -> {
          keyword = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("keyword", "keyword", reader)
          mask0 = mask0 and 536870912.inv()
        }
        30 -> {
          childDefaultOrder = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childDefaultOrder", "child_default_order", reader)
          mask0 = mask0 and 1073741824.inv()
        }
        31 -> {
          supportedIsp = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportedIsp", "supported_isp", reader)
          // Bit 31 is the sign bit. The literal 2147483648 does not fit in an Int, so it is a
          // Long. toInt() wraps it to Int.MIN_VALUE, where only bit 31 is set, and inv() gives
          // 0x7FFFFFFF, which clears that bit alone.
          mask0 = mask0 and 2147483648.toInt().inv()
        }
        32 -> {
          recommendDispFlag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recommendDispFlag", "recommend_disp_flag", reader)
          // First parameter in mask1: option 32 maps to bit 0, whose value is 1.
          mask1 = mask1 and 1.inv()
        }
        33 -> {
          reviewAllowFlag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("reviewAllowFlag", "review_allow_flag", reader)
          mask1 = mask1 and 2.inv()
        }
        34 -> {
          // Option 34 is 32 + 2, so it clears bit 2 of mask1, whose value is 4.
          dlAllowFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlAllowFlag",
              "dl_allow_flag", reader)
          mask1 = mask1 and 4.inv()
        }
        35 -> {
          dlPermissionType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dlPermissionType", "dl_permission_type", reader)
          mask1 = mask1 and 8.inv()
        }
        36 -> {
          dlPermissionDetail = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dlPermissionDetail", "dl_permission_detail", reader)
          mask1 = mask1 and 16.inv()
        }
        37 -> {
          productContentOnlyFlag = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("productContentOnlyFlag", "product_content_only_flag", reader)
          mask1 = mask1 and 32.inv()
        }
        38 -> {
          snsShareAllowFlag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("snsShareAllowFlag", "sns_share_allow_flag", reader)
          mask1 = mask1 and 64.inv()
        }
        39 -> {
          showStartedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showStartedAt",
              "show_started_at", reader)
          mask1 = mask1 and 128.inv()
        }
        40 -> {
          showEndedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showEndedAt",
              "show_ended_at", reader)
          mask1 = mask1 and 256.inv()
        }
        41 -> {
          prevContentId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 512.inv()
        }
        42 -> {
          nextContentId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 1024.inv()
        }
        43 -> {
          supportedDevice = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportedDevice", "supported_device", reader)
          mask1 = mask1 and 2048.inv()
        }
        44 -> {
          pointAve = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointAve",
              "point_ave", reader)
          mask1 = mask1 and 4096.inv()
        }
        45 -> {
          freeTerm = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 8192.inv()
        }
        46 -> {
          couponCode = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 16384.inv()
        }
        47 -> {
          isCouponOnly = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCouponOnly",
              "is_coupon_only", reader)
          mask1 = mask1 and 32768.inv()
        }
        48 -> {
          rentalTermAvailableFlag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rentalTermAvailableFlag", "rental_term_available_flag", reader)
          mask1 = mask1 and 65536.inv()
        }
        49 -> {
          peepText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peepText",
              "peep_text", reader)
          mask1 = mask1 and 131072.inv()
        }
        50 -> {
          takarazukahotelUnitContentList = takarazukahotelUnitContentEntityAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("takarazukahotelUnitContentList",
              "takarazukahotel_unit_content_list", reader)
          mask1 = mask1 and 262144.inv()
        }
        51 -> {
          contentChildList = listOfChildContentInfoEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentChildList", "content_child_list", reader)
          mask1 = mask1 and 524288.inv()
        }
        52 -> {
          isBookmark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookmark",
              "is_bookmark", reader)
          mask1 = mask1 and 1048576.inv()
        }
        53 -> {
          parent = parentEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
              "parent", reader)
          mask1 = mask1 and 2097152.inv()
        }
        54 -> {
          genre = genreEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre", "genre",
              reader)
          mask1 = mask1 and 4194304.inv()
        }
        55 -> {
          subGenre = genreEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subGenre",
              "sub_genre", reader)
          mask1 = mask1 and 8388608.inv()
        }
        56 -> {
          service = serviceEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
              "service", reader)
          mask1 = mask1 and 16777216.inv()
        }
        57 -> {
          maker = makerEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maker", "maker",
              reader)
          mask1 = mask1 and 33554432.inv()
        }
        58 -> {
          label = labelEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
          mask1 = mask1 and 67108864.inv()
        }
        59 -> {
          // cast_staff_list is read as an untyped value. A null still throws, so the property ends
          // up holding a map, list or scalar whenever the key is present.
          castStaffList = objectAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("castStaffList", "cast_staff_list", reader)
          mask1 = mask1 and 134217728.inv()
        }
        60 -> {
          tagList = listOfFacetTagEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tagList", "tag_list", reader)
          mask1 = mask1 and 268435456.inv()
        }
        61 -> {
          packList = listOfContentPackEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("packList", "pack_list", reader)
          mask1 = mask1 and 536870912.inv()
        }
        62 -> {
          svodPackList = listOfContentPackEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("svodPackList", "svod_pack_list", reader)
          mask1 = mask1 and 1073741824.inv()
        }
        63 -> {
          relationContentList = listOfContentRelationEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("relationContentList", "relation_content_list", reader)
          // Option 63 takes mask1's sign bit, using the same toInt() step as option 31.
          mask1 = mask1 and 2147483648.toInt().inv()
        }
        64 -> {
          itemList = listOfContentItemEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemList", "item_list", reader)
          // Option 64 starts mask2, again at bit 0.
          mask2 = mask2 and 1.inv()
        }
        65 -> {
          displayItemList = listOfContentItemEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("displayItemList", "display_item_list", reader)
          mask2 = mask2 and 2.inv()
        }
        66 -> {
          chapterList = listOfContentChapterListEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("chapterList", "chapter_list", reader)
          mask2 = mask2 and 4.inv()
        }
        67 -> {
          isPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium",
              "is_premium", reader)
          mask2 = mask2 and 8.inv()
        }
        68 -> {
          isAvMihoudai = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvMihoudai",
              "is_av_mihoudai", reader)
          mask2 = mask2 and 16.inv()
        }
        69 -> {
          isAddOn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAddOn",
              "is_add_on", reader)
          mask2 = mask2 and 32.inv()
        }
        70 -> {
          isSaleRestrict = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSaleRestrict", "is_sale_restrict", reader)
          mask2 = mask2 and 64.inv()
        }
        71 -> {
          // progress keeps a JSON null, like the nullable String fields. It still clears bit 7 of
          // mask2, because option 71 is 64 + 7, whose value is 128.
          progress = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 128.inv()
        }
        72 -> {
          isReviewed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReviewed",
              "is_reviewed", reader)
          mask2 = mask2 and 256.inv()
        }
        73 -> {
          memberFreeTermFlag = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 512.inv()
        }
        74 -> {
          includedNba = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("includedNba",
              "included_nba", reader)
          mask2 = mask2 and 1024.inv()
        }
        75 -> {
          includedPacificleague = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("includedPacificleague", "included_pacificleague", reader)
          mask2 = mask2 and 2048.inv()
        }
        76 -> {
          isLive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive", "is_live",
              reader)
          mask2 = mask2 and 4096.inv()
        }
        77 -> {
          isResale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isResale",
              "is_resale", reader)
          mask2 = mask2 and 8192.inv()
        }
        78 -> {
          resaleType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resaleType",
              "resale_type", reader)
          mask2 = mask2 and 16384.inv()
        }
        79 -> {
          contentLabelClass = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 32768.inv()
        }
        80 -> {
          contentLabelName = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 65536.inv()
        }
        81 -> {
          // Nullable object: a JSON null is stored and counts as supplied.
          pacificLeague = nullableContentPacificLeagueEntityAdapter.fromJson(reader)
          mask2 = mask2 and 131072.inv()
        }
        82 -> {
          campaignList = listOfCampaignEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("campaignList", "campaign_list", reader)
          mask2 = mask2 and 262144.inv()
        }
        83 -> {
          hasDubbed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDubbed",
              "has_dubbed", reader)
          mask2 = mask2 and 524288.inv()
        }
        84 -> {
          cancelInfo = cancelInfoEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cancelInfo", "cancel_info", reader)
          mask2 = mask2 and 1048576.inv()
        }
        85 -> {
          rakutenTicketInfo = ticketInfoEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rakutenTicketInfo", "rakuten_ticket_info", reader)
          mask2 = mask2 and 2097152.inv()
        }
        86 -> {
          searchInPackFlag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("searchInPackFlag", "search_in_pack_flag", reader)
          mask2 = mask2 and 4194304.inv()
        }
        87 -> {
          dlAllowList = downloadAllowEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dlAllowList", "dl_allow_list", reader)
          mask2 = mask2 and 8388608.inv()
        }
        88 -> {
          hasMixPack = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMixPack",
              "has_mix_pack", reader)
          mask2 = mask2 and 16777216.inv()
        }
        89 -> {
          linkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkUrl", "link_url",
              reader)
          mask2 = mask2 and 33554432.inv()
        }
        90 -> {
          prevContentLinkUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("prevContentLinkUrl", "prev_content_link_url", reader)
          mask2 = mask2 and 67108864.inv()
        }
        91 -> {
          nextContentLinkUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nextContentLinkUrl", "next_content_link_url", reader)
          mask2 = mask2 and 134217728.inv()
        }
        92 -> {
          supportedDeviceList = listOfSupportedDeviceEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportedDeviceList", "supported_device_list", reader)
          mask2 = mask2 and 268435456.inv()
        }
        93 -> {
          dispShowEndedAt = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dispShowEndedAt", "disp_show_ended_at", reader)
          mask2 = mask2 and 536870912.inv()
        }
        94 -> {
          isCache = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCache",
              "is_cache", reader)
          mask2 = mask2 and 1073741824.inv()
        }
        95 -> {
          memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
              "member_id", reader)
          // Option 95 takes mask2's sign bit, again via toInt().
          mask2 = mask2 and 2147483648.toInt().inv()
        }
        96 -> {
          // Read through the same generic Any adapter as cast_staff_list, so its shape depends
          // entirely on the JSON.
          itemVideoInfo = objectAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemVideoInfo", "item_video_info", reader)
          // Option 96 starts mask3 at bit 0. mask3 only ever loses its low 12 bits.
          mask3 = mask3 and 1.inv()
        }
        97 -> {
          upsellInfo = upsellInfoEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("upsellInfo", "upsell_info", reader)
          mask3 = mask3 and 2.inv()
        }
        98 -> {
          imageUrlMain = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("imageUrlMain", "image_url_main", reader)
          mask3 = mask3 and 4.inv()
        }
        99 -> {
          imageUrlJacket = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("imageUrlJacket", "image_url_jacket", reader)
          mask3 = mask3 and 8.inv()
        }
        100 -> {
          imageUrlJacketW = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("imageUrlJacketW", "image_url_jacket_w", reader)
          mask3 = mask3 and 16.inv()
        }
        101 -> {
          hasTrailer = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasTrailer", "has_trailer", reader)
          mask3 = mask3 and 32.inv()
        }
        102 -> {
          hasPeep = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPeep", "has_peep",
              reader)
          mask3 = mask3 and 64.inv()
        }
        103 -> {
          isPlayable = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlayable",
              "is_playable", reader)
          mask3 = mask3 and 128.inv()
        }
        104 -> {
          isPurchased = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPurchased",
              "is_purchased", reader)
          mask3 = mask3 and 256.inv()
        }
        105 -> {
          isExtraService = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isExtraService", "is_extra_service", reader)
          mask3 = mask3 and 512.inv()
        }
        106 -> {
          newLiveFlag = nullableStringAdapter.fromJson(reader)
          mask3 = mask3 and 1024.inv()
        }
        107 -> {
          hasChat = nullableBooleanAdapter.fromJson(reader)
          // has_chat is option 107, the last constructor parameter, at bit 11 of mask3 (value
          // 2048). After this branch, every parameter has a bit.
          mask3 = mask3 and 2048.inv()
        }
        108 -> {
          // description (option 108) has no mask bit because the constructor does not take it. The
          // flag records instead that the key was present, whether its value was null or not.
          descriptionList = nullableListOfDescriptionAdapter.fromJson(reader)
          _set_descriptionList = true
        }
        // code (option 109) is also outside the constructor and has no flag. Because of the
        // non-null check, a null local can stand for an absent key.
        109 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
      }
    }
    // Consumes the closing brace. The loop above has already read until hasNext returned false.
    reader.endObject()
    // All constructor parameters present: call the primary constructor directly.
    if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == -4096) {
      // Reached only when all 108 parameter bits are cleared. mask0, mask1 and mask2 are then 0,
      // and mask3 is -1 with its low 12 bits cleared: 0xFFFFF000, which is -4096. Each non-null
      // local was either read or its read threw, so none of the !! operators below can fail.
      return ContentDetailInfoMulti(
          contentId = contentId!!,
          type = type!!,
          packType = packType!!,
          seriesId = seriesId,
          ratingType = ratingType!!,
          name = name!!,
          nameTitle = nameTitle!!,
          nameTitleShort = nameTitleShort!!,
          nameOriginal = nameOriginal!!,
          contentsAmount = contentsAmount!!,
          childCount = childCount!!,
          releasedOn = releasedOn,
          studio = studio!!,
          createdYear = createdYear,
          createdCountry = createdCountry,
          staff = staff!!,
          length = length,
          language = language!!,
          caption = caption!!,
          catchCopy = catchCopy!!,
          commentShort = commentShort!!,
          commentLong = commentLong!!,
          information = information!!,
          alert = alert!!,
          relationLinkName = relationLinkName!!,
          relationLinkUrl = relationLinkUrl,
          copyright = copyright!!,
          bgTemplateFlag = bgTemplateFlag!!,
          bgTemplateImageUrl = bgTemplateImageUrl!!,
          keyword = keyword!!,
          childDefaultOrder = childDefaultOrder!!,
          supportedIsp = supportedIsp!!,
          recommendDispFlag = recommendDispFlag!!,
          reviewAllowFlag = reviewAllowFlag!!,
          dlAllowFlag = dlAllowFlag!!,
          dlPermissionType = dlPermissionType!!,
          dlPermissionDetail = dlPermissionDetail!!,
          productContentOnlyFlag = productContentOnlyFlag!!,
          snsShareAllowFlag = snsShareAllowFlag!!,
          showStartedAt = showStartedAt!!,
          showEndedAt = showEndedAt!!,
          prevContentId = prevContentId,
          nextContentId = nextContentId,
          supportedDevice = supportedDevice!!,
          pointAve = pointAve!!,
          freeTerm = freeTerm,
          couponCode = couponCode,
          isCouponOnly = isCouponOnly!!,
          rentalTermAvailableFlag = rentalTermAvailableFlag!!,
          peepText = peepText!!,
          takarazukahotelUnitContentList = takarazukahotelUnitContentList!!,
          contentChildList = contentChildList!!,
          isBookmark = isBookmark!!,
          parent = parent!!,
          genre = genre!!,
          subGenre = subGenre!!,
          service = service!!,
          maker = maker!!,
          label = label!!,
          castStaffList = castStaffList!!,
          tagList = tagList!!,
          packList = packList!!,
          svodPackList = svodPackList!!,
          relationContentList = relationContentList!!,
          itemList = itemList!!,
          displayItemList = displayItemList!!,
          chapterList = chapterList!!,
          isPremium = isPremium!!,
          isAvMihoudai = isAvMihoudai!!,
          isAddOn = isAddOn!!,
          isSaleRestrict = isSaleRestrict!!,
          progress = progress,
          isReviewed = isReviewed!!,
          memberFreeTermFlag = memberFreeTermFlag,
          includedNba = includedNba!!,
          includedPacificleague = includedPacificleague!!,
          isLive = isLive!!,
          isResale = isResale!!,
          resaleType = resaleType!!,
          contentLabelClass = contentLabelClass,
          contentLabelName = contentLabelName,
          pacificLeague = pacificLeague,
          campaignList = campaignList!!,
          hasDubbed = hasDubbed!!,
          cancelInfo = cancelInfo!!,
          rakutenTicketInfo = rakutenTicketInfo!!,
          searchInPackFlag = searchInPackFlag!!,
          dlAllowList = dlAllowList!!,
          hasMixPack = hasMixPack!!,
          linkUrl = linkUrl!!,
          prevContentLinkUrl = prevContentLinkUrl!!,
          nextContentLinkUrl = nextContentLinkUrl!!,
          supportedDeviceList = supportedDeviceList!!,
          dispShowEndedAt = dispShowEndedAt!!,
          isCache = isCache!!,
          memberId = memberId!!,
          itemVideoInfo = itemVideoInfo!!,
          upsellInfo = upsellInfo!!,
          imageUrlMain = imageUrlMain!!,
          imageUrlJacket = imageUrlJacket!!,
          imageUrlJacketW = imageUrlJacketW!!,
          hasTrailer = hasTrailer!!,
          hasPeep = hasPeep!!,
          isPlayable = isPlayable!!,
          isPurchased = isPurchased!!,
          isExtraService = isExtraService!!,
          newLiveFlag = newLiveFlag,
          hasChat = hasChat
      ).apply {
        // Assigns description only when its key was present, including an explicit null. When the
        // key is absent, the value set during construction stays.
        if (_set_descriptionList) {
          this.description = descriptionList
        }
        // A missing code key leaves the property as constructed, and any value that was read
        // replaces it.
        this.code = code ?: this.code
      }
    } else {
      // Some parameters are missing: use the synthetic defaults constructor with the masks.
      val localConstructor: Constructor<ContentDetailInfoMulti> = this.constructorRef ?: ContentDetailInfoMulti::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java,
          TakarazukahotelUnitContentEntity::class.java, List::class.java,
          String::class.java, ParentEntity::class.java, GenreEntity::class.java, GenreEntity::class.java,
          ServiceEntity::class.java, MakerEntity::class.java, LabelEntity::class.java, Any::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, ContentPacificLeagueEntity::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, CancelInfoEntity::class.java, TicketInfoEntity::class.java, String::class.java,
          DownloadAllowEntity::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Any::class.java, UpsellInfoEntity::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: a payload lacking only series_id leaves bit 3 of mask0 set, so mask0 is 8 and
      // this path runs. The constructor handle is fetched once into constructorRef and reused. It
      // takes the 108 parameters in declaration order, then the four masks, then a marker
      // parameter passed as null. newInstance matches arguments by position, so the list below
      // must follow exactly that order. Primitive slots are unboxed from the locals, which is why
      // those locals start at 0 or false.
      return localConstructor.newInstance(
          contentId,
          type,
          packType,
          seriesId,
          ratingType,
          name,
          nameTitle,
          nameTitleShort,
          nameOriginal,
          contentsAmount,
          childCount,
          releasedOn,
          studio,
          createdYear,
          createdCountry,
          staff,
          length,
          language,
          caption,
          catchCopy,
          commentShort,
          commentLong,
          information,
          alert,
          relationLinkName,
          relationLinkUrl,
          copyright,
          bgTemplateFlag,
          bgTemplateImageUrl,
          keyword,
          childDefaultOrder,
          supportedIsp,
          recommendDispFlag,
          reviewAllowFlag,
          dlAllowFlag,
          dlPermissionType,
          dlPermissionDetail,
          productContentOnlyFlag,
          snsShareAllowFlag,
          showStartedAt,
          showEndedAt,
          prevContentId,
          nextContentId,
          supportedDevice,
          pointAve,
          freeTerm,
          couponCode,
          isCouponOnly,
          rentalTermAvailableFlag,
          peepText,
          takarazukahotelUnitContentList,
          contentChildList,
          isBookmark,
          parent,
          genre,
          subGenre,
          service,
          maker,
          label,
          castStaffList,
          tagList,
          packList,
          svodPackList,
          relationContentList,
          itemList,
          displayItemList,
          chapterList,
          isPremium,
          isAvMihoudai,
          isAddOn,
          isSaleRestrict,
          progress,
          isReviewed,
          memberFreeTermFlag,
          includedNba,
          includedPacificleague,
          isLive,
          isResale,
          resaleType,
          contentLabelClass,
          contentLabelName,
          pacificLeague,
          campaignList,
          hasDubbed,
          cancelInfo,
          rakutenTicketInfo,
          searchInPackFlag,
          dlAllowList,
          hasMixPack,
          linkUrl,
          prevContentLinkUrl,
          nextContentLinkUrl,
          supportedDeviceList,
          dispShowEndedAt,
          isCache,
          memberId,
          itemVideoInfo,
          upsellInfo,
          imageUrlMain,
          imageUrlJacket,
          imageUrlJacketW,
          hasTrailer,
          hasPeep,
          isPlayable,
          isPurchased,
          isExtraService,
          newLiveFlag,
          hasChat,
          mask0,
          mask1,
          mask2,
          mask3,
          null
      ).apply {
        // Same post-construction step as the direct path: description is touched only when its key
        // appeared.
        if (_set_descriptionList) {
          this.description = descriptionList
        }
        // When the key is missing, code keeps the value the defaults constructor left in place.
        this.code = code ?: this.code
      }
    }
  }

  /**
   * Writes every property as one JSON object, under the same keys fromJson reads and in options
   * order, so fromJson can read the output back. Each property is passed as it is to the adapter
   * chosen for its declared type.
   */
  override fun toJson(writer: JsonWriter, multi: ContentDetailInfoMulti?) {
    if (multi == null) {
      // A null object cannot be written as an object here. The message points callers who need to
      // write null to nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // JsonWriter expects exactly one value after each name call, so every name below is paired
    // with a single adapter write.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, multi.contentId)
    writer.name("type")
    stringAdapter.toJson(writer, multi.type)
    writer.name("pack_type")
    stringAdapter.toJson(writer, multi.packType)
    writer.name("series_id")
    // Nullable properties go through the nullable adapters, which can write JSON null. Whether a
    // null pair is kept in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, multi.seriesId)
    writer.name("rating_type")
    stringAdapter.toJson(writer, multi.ratingType)
    writer.name("name")
    stringAdapter.toJson(writer, multi.name)
    writer.name("name_title")
    stringAdapter.toJson(writer, multi.nameTitle)
    writer.name("name_title_short")
    stringAdapter.toJson(writer, multi.nameTitleShort)
    writer.name("name_original")
    stringAdapter.toJson(writer, multi.nameOriginal)
    writer.name("contents_amount")
    stringAdapter.toJson(writer, multi.contentsAmount)
    writer.name("child_count")
    // The Int property is handed to the primitive int adapter. The property is non-null, so no
    // null reaches that adapter.
    intAdapter.toJson(writer, multi.childCount)
    writer.name("released_on")
    nullableStringAdapter.toJson(writer, multi.releasedOn)
    writer.name("studio")
    stringAdapter.toJson(writer, multi.studio)
    writer.name("created_year")
    nullableStringAdapter.toJson(writer, multi.createdYear)
    writer.name("created_country")
    nullableStringAdapter.toJson(writer, multi.createdCountry)
    writer.name("staff")
    stringAdapter.toJson(writer, multi.staff)
    writer.name("length")
    nullableStringAdapter.toJson(writer, multi.length)
    writer.name("language")
    stringAdapter.toJson(writer, multi.language)
    writer.name("caption")
    stringAdapter.toJson(writer, multi.caption)
    writer.name("catch_copy")
    stringAdapter.toJson(writer, multi.catchCopy)
    writer.name("comment_short")
    stringAdapter.toJson(writer, multi.commentShort)
    writer.name("comment_long")
    stringAdapter.toJson(writer, multi.commentLong)
    writer.name("information")
    stringAdapter.toJson(writer, multi.information)
    writer.name("alert")
    stringAdapter.toJson(writer, multi.alert)
    writer.name("relation_link_name")
    stringAdapter.toJson(writer, multi.relationLinkName)
    writer.name("relation_link_url")
    nullableStringAdapter.toJson(writer, multi.relationLinkUrl)
    writer.name("copyright")
    stringAdapter.toJson(writer, multi.copyright)
    writer.name("bg_template_flag")
    stringAdapter.toJson(writer, multi.bgTemplateFlag)
    writer.name("bg_template_image_url")
    stringAdapter.toJson(writer, multi.bgTemplateImageUrl)
    writer.name("keyword")
    stringAdapter.toJson(writer, multi.keyword)
    writer.name("child_default_order")
    stringAdapter.toJson(writer, multi.childDefaultOrder)
    writer.name("supported_isp")
    stringAdapter.toJson(writer, multi.supportedIsp)
    writer.name("recommend_disp_flag")
    stringAdapter.toJson(writer, multi.recommendDispFlag)
    writer.name("review_allow_flag")
    stringAdapter.toJson(writer, multi.reviewAllowFlag)
    writer.name("dl_allow_flag")
    booleanAdapter.toJson(writer, multi.dlAllowFlag)
    writer.name("dl_permission_type")
    stringAdapter.toJson(writer, multi.dlPermissionType)
    writer.name("dl_permission_detail")
    stringAdapter.toJson(writer, multi.dlPermissionDetail)
    writer.name("product_content_only_flag")
    intAdapter.toJson(writer, multi.productContentOnlyFlag)
    writer.name("sns_share_allow_flag")
    stringAdapter.toJson(writer, multi.snsShareAllowFlag)
    writer.name("show_started_at")
    stringAdapter.toJson(writer, multi.showStartedAt)
    writer.name("show_ended_at")
    stringAdapter.toJson(writer, multi.showEndedAt)
    writer.name("prev_content_id")
    nullableStringAdapter.toJson(writer, multi.prevContentId)
    writer.name("next_content_id")
    nullableStringAdapter.toJson(writer, multi.nextContentId)
    writer.name("supported_device")
    stringAdapter.toJson(writer, multi.supportedDevice)
    writer.name("point_ave")
    stringAdapter.toJson(writer, multi.pointAve)
    writer.name("free_term")
    nullableStringAdapter.toJson(writer, multi.freeTerm)
    writer.name("coupon_code")
    nullableStringAdapter.toJson(writer, multi.couponCode)
    writer.name("is_coupon_only")
    stringAdapter.toJson(writer, multi.isCouponOnly)
    writer.name("rental_term_available_flag")
    stringAdapter.toJson(writer, multi.rentalTermAvailableFlag)
    writer.name("peep_text")
    stringAdapter.toJson(writer, multi.peepText)
    writer.name("takarazukahotel_unit_content_list")
    takarazukahotelUnitContentEntityAdapter.toJson(writer, multi.takarazukahotelUnitContentList)
    writer.name("content_child_list")
    listOfChildContentInfoEntityAdapter.toJson(writer, multi.contentChildList)
    writer.name("is_bookmark")
    stringAdapter.toJson(writer, multi.isBookmark)
    writer.name("parent")
    parentEntityAdapter.toJson(writer, multi.parent)
    writer.name("genre")
    genreEntityAdapter.toJson(writer, multi.genre)
    writer.name("sub_genre")
    genreEntityAdapter.toJson(writer, multi.subGenre)
    writer.name("service")
    serviceEntityAdapter.toJson(writer, multi.service)
    writer.name("maker")
    makerEntityAdapter.toJson(writer, multi.maker)
    writer.name("label")
    labelEntityAdapter.toJson(writer, multi.label)
    writer.name("cast_staff_list")
    // The generic Any adapter picks a writer from the runtime type of the stored value. Maps and
    // lists produced by fromJson are therefore written back in the same shape.
    objectAdapter.toJson(writer, multi.castStaffList)
    writer.name("tag_list")
    listOfFacetTagEntityAdapter.toJson(writer, multi.tagList)
    writer.name("pack_list")
    listOfContentPackEntityAdapter.toJson(writer, multi.packList)
    writer.name("svod_pack_list")
    listOfContentPackEntityAdapter.toJson(writer, multi.svodPackList)
    writer.name("relation_content_list")
    listOfContentRelationEntityAdapter.toJson(writer, multi.relationContentList)
    writer.name("item_list")
    listOfContentItemEntityAdapter.toJson(writer, multi.itemList)
    writer.name("display_item_list")
    listOfContentItemEntityAdapter.toJson(writer, multi.displayItemList)
    writer.name("chapter_list")
    listOfContentChapterListEntityAdapter.toJson(writer, multi.chapterList)
    writer.name("is_premium")
    stringAdapter.toJson(writer, multi.isPremium)
    writer.name("is_av_mihoudai")
    stringAdapter.toJson(writer, multi.isAvMihoudai)
    writer.name("is_add_on")
    stringAdapter.toJson(writer, multi.isAddOn)
    writer.name("is_sale_restrict")
    stringAdapter.toJson(writer, multi.isSaleRestrict)
    writer.name("progress")
    // progress may be null, so it uses the nullable Integer adapter.
    nullableIntAdapter.toJson(writer, multi.progress)
    writer.name("is_reviewed")
    stringAdapter.toJson(writer, multi.isReviewed)
    writer.name("member_free_term_flag")
    nullableStringAdapter.toJson(writer, multi.memberFreeTermFlag)
    writer.name("included_nba")
    stringAdapter.toJson(writer, multi.includedNba)
    writer.name("included_pacificleague")
    stringAdapter.toJson(writer, multi.includedPacificleague)
    writer.name("is_live")
    stringAdapter.toJson(writer, multi.isLive)
    writer.name("is_resale")
    stringAdapter.toJson(writer, multi.isResale)
    writer.name("resale_type")
    intAdapter.toJson(writer, multi.resaleType)
    writer.name("content_label_class")
    nullableStringAdapter.toJson(writer, multi.contentLabelClass)
    writer.name("content_label_name")
    nullableStringAdapter.toJson(writer, multi.contentLabelName)
    writer.name("pacific_league")
    nullableContentPacificLeagueEntityAdapter.toJson(writer, multi.pacificLeague)
    writer.name("campaign_list")
    listOfCampaignEntityAdapter.toJson(writer, multi.campaignList)
    writer.name("has_dubbed")
    booleanAdapter.toJson(writer, multi.hasDubbed)
    writer.name("cancel_info")
    cancelInfoEntityAdapter.toJson(writer, multi.cancelInfo)
    writer.name("rakuten_ticket_info")
    ticketInfoEntityAdapter.toJson(writer, multi.rakutenTicketInfo)
    writer.name("search_in_pack_flag")
    stringAdapter.toJson(writer, multi.searchInPackFlag)
    writer.name("dl_allow_list")
    downloadAllowEntityAdapter.toJson(writer, multi.dlAllowList)
    writer.name("has_mix_pack")
    intAdapter.toJson(writer, multi.hasMixPack)
    writer.name("link_url")
    stringAdapter.toJson(writer, multi.linkUrl)
    writer.name("prev_content_link_url")
    stringAdapter.toJson(writer, multi.prevContentLinkUrl)
    writer.name("next_content_link_url")
    stringAdapter.toJson(writer, multi.nextContentLinkUrl)
    writer.name("supported_device_list")
    listOfSupportedDeviceEntityAdapter.toJson(writer, multi.supportedDeviceList)
    writer.name("disp_show_ended_at")
    booleanAdapter.toJson(writer, multi.dispShowEndedAt)
    writer.name("is_cache")
    booleanAdapter.toJson(writer, multi.isCache)
    writer.name("member_id")
    stringAdapter.toJson(writer, multi.memberId)
    writer.name("item_video_info")
    // Written through the generic Any adapter, in the same way as cast_staff_list.
    objectAdapter.toJson(writer, multi.itemVideoInfo)
    writer.name("upsell_info")
    upsellInfoEntityAdapter.toJson(writer, multi.upsellInfo)
    writer.name("image_url_main")
    stringAdapter.toJson(writer, multi.imageUrlMain)
    writer.name("image_url_jacket")
    stringAdapter.toJson(writer, multi.imageUrlJacket)
    writer.name("image_url_jacket_w")
    stringAdapter.toJson(writer, multi.imageUrlJacketW)
    writer.name("has_trailer")
    stringAdapter.toJson(writer, multi.hasTrailer)
    writer.name("has_peep")
    stringAdapter.toJson(writer, multi.hasPeep)
    writer.name("is_playable")
    stringAdapter.toJson(writer, multi.isPlayable)
    writer.name("is_purchased")
    stringAdapter.toJson(writer, multi.isPurchased)
    writer.name("is_extra_service")
    stringAdapter.toJson(writer, multi.isExtraService)
    writer.name("new_live_flag")
    nullableStringAdapter.toJson(writer, multi.newLiveFlag)
    writer.name("has_chat")
    nullableBooleanAdapter.toJson(writer, multi.hasChat)
    writer.name("description")
    // description is written here even though reads assign it after construction. A null list goes
    // through the nullable adapter.
    nullableListOfDescriptionAdapter.toJson(writer, multi.description)
    writer.name("code")
    // code is written with the non-null String adapter. It comes last, matching its last position
    // in options.
    stringAdapter.toJson(writer, multi.code)
    // Closes the object opened at the start. There is no early return in between, so each call
    // either writes a complete object or throws partway through.
    writer.endObject()
  }
}
