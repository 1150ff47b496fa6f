/*
 * Converts between JSON objects and NewLiveContentResult with Moshi, mapping snake_case keys to
 * the model's properties. Reading walks the object once and hands each known key to a per-type
 * adapter held in a field. It also records, in two bit masks, which of the 39 constructor-backed
 * keys appeared. When all of them appeared the primary constructor is called directly; otherwise a
 * defaults constructor is looked up by reflection, cached in constructorRef, and given the masks
 * so that absent properties take their declared defaults. The code key is kept outside the masks
 * and assigned after construction, and writing emits the same 40 keys in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All sub-adapters are resolved in the field initialisers, so creating this adapter fails at once
 * if Moshi cannot supply one of them, rather than on the first parse.
 */
class NewLiveContentResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewLiveContentResult>() {

    /**
     * Key order here drives fromJson: selectName returns the index of the matched key, which picks
     * the when branch. Indexes 0–31 map to bits of mask0 and 32–38 to bits of mask1. Inserting or
     * reordering a name shifts every later branch and bit, and the constructor call must still
     * line up.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "type",
            "genre",
            "sub_genre",
            "parent_id",
            "items",
            "packs",
            "catch_copy",
            "comment_short",
            "comment_long",
            "information",
            "copy_right",
            "bg_image_url",
            "image_url_main",
            "image_url_jacket",
            "supported_device",
            "supported_devices",
            "rating_type",
            "show_started_at",
            "show_ended_at",
            "has_chat",
            "has_dvr",
            "has_multi_view",
            "related_url",
            "related_text",
            "search_disp_flag",
            "live_unit_disp_flag",
            "casts",
            "sns_share_allow_flag",
            "multi_play_allow_flag",
            "coupon_available_flag",
            "img_protection_flag",
            "link_url",
            "is_bookmark",
            "is_purchased",
            "is_member_free",
            "is_free",
            "breakthrough_flag",
            "code")

    /**
     * Shared by id, type, supported_device and rating_type. Using the boxed Integer type lets a
     * JSON null come back as null instead of failing, and the name argument only serves Moshi's
     * error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * This one instance reads and writes every nullable string key, not just name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Serves both genre and sub_genre.
     */
    private val nullableNewLiveGenreAdapter: JsonAdapter<NewLiveGenre?> = moshi.adapter(NewLiveGenre::class.java,
            emptySet(), "genre")

    /**
     * Types.newParameterizedType builds List<NewLiveItemList> so that Moshi resolves an element
     * adapter for the list contents.
     */
    private val nullableListOfNewLiveItemListAdapter: JsonAdapter<List<NewLiveItemList>?> = moshi.adapter(Types.newParameterizedType(List::class.java ,
                NewLiveItemList::class.java), emptySet(), "items")

    /**
     * Same pattern as items, for the packs list.
     */
    private val nullableListOfNewLivePackItemAdapter: JsonAdapter<List<NewLivePackItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java ,
                NewLivePackItem::class.java), emptySet(), "packs")

    /**
     * Kept apart from the Int key supported_device; the two keys fill different properties.
     */
    private val nullableListOfNewLiveSupportedDeviceAdapter: JsonAdapter<List<NewLiveSupportedDevice>?> = moshi.adapter(Types.newParameterizedType(List::class.java ,
                NewLiveSupportedDevice::class.java), emptySet(), "supportedDevices")

    /**
     * Shared by every nullable flag key, from has_chat through breakthrough_flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hasChat")

    /**
     * List adapter for casts, built the same way as the other list adapters.
     */
    private val nullableListOfNewLiveCastAdapter: JsonAdapter<List<NewLiveCast>?> = moshi.adapter(Types.newParameterizedType(List::class.java ,
                NewLiveCast::class.java), emptySet(), "casts")

    /**
     * Non-null String adapter used only for code. fromJson checks its result for null and throws,
     * and toJson passes value.code through it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            "code")

    @Volatile
    private var constructorRef: Constructor<NewLiveContentResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveContentResult)"

    /**
     * Expects the reader to be at the start of an object and consumes the whole object. Every
     * local starts as null, so an absent key and an explicit JSON null both leave null in the
     * local. Only the masks tell these two cases apart.
     */
    override fun fromJson(reader: JsonReader): NewLiveContentResult {
        var id: Int? = null

        var name: String? = null

        var type: Int? = null

        var genre: NewLiveGenre? = null

        var subGenre: NewLiveGenre? = null

        var parentId: String? = null

        var items: List<NewLiveItemList>? = null

        var packs: List<NewLivePackItem>? = null

        var catchCopy: String? = null

        var commentShort: String? = null

        var commentLong: String? = null

        var information: String? = null

        var copyRight: String? = null

        var bgImageUrl: String? = null

        var imageUrlMain: String? = null

        var imageUrlJacket: String? = null

        var supportedDevice: Int? = null

        var supportedDevices: List<NewLiveSupportedDevice>? = null

        var ratingType: Int? = null

        var showStartedAt: String? = null

        var showEndedAt: String? = null

        var hasChat: Boolean? = null

        var hasDvr: Boolean? = null

        var hasMultiView: Boolean? = null

        var relatedUrl: String? = null

        var relatedText: String? = null

        var searchDisplayFlag: Boolean? = null

        var liveUnitDisplayFlag: Boolean? = null

        var casts: List<NewLiveCast>? = null

        var snsShareAllowFlag: Boolean? = null

        var multiPlayAllowFlag: Boolean? = null

        var couponAvailableFlag: Boolean? = null

        var imgProtectionFlag: Boolean? = null

        var linkUrl: String? = null

        var isBookmark: Boolean? = null

        var isPurchased: Boolean? = null

        var isMemberFree: Boolean? = null

        var isFree: Boolean? = null

        var breakthroughFlag: Boolean? = null
        // code has no mask bit because it is not a constructor parameter; it is applied to the
        // finished object.
        var code: String? = null
        // All 32 bits start set, and each branch clears its field's bit when that key is read. A
        // bit still set at the end means the key was absent.
        var mask0 = -1
        // Only the low seven bits (fields 32–38) are ever cleared, so bits 7–31 stay set in every
        // outcome.
        var mask1 = -1

        reader.beginObject()
        // Loops until the object ends, so keys may arrive in any order.
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options and returns its
            // index, or -1 for a name not among them.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed, so extra fields are ignored
                    // rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    type = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    genre = this.nullableNewLiveGenreAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    subGenre = this.nullableNewLiveGenreAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    parentId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    items = this.nullableListOfNewLiveItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    packs = this.nullableListOfNewLivePackItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    catchCopy = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    commentShort = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    commentLong = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    information = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    copyRight = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    bgImageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    imageUrlMain = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    imageUrlJacket = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    supportedDevice = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    // Fills a different local than supported_device even though the key names
                    // differ only by a final s.
                    supportedDevices = this.nullableListOfNewLiveSupportedDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }

                18 -> {
                    ratingType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    showStartedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    showEndedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    hasChat = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    hasDvr = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    hasMultiView = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    relatedUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    relatedText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }

                26 -> {
                    searchDisplayFlag = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }

                27 -> {
                    liveUnitDisplayFlag = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }

                28 -> {
                    casts = this.nullableListOfNewLiveCastAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    snsShareAllowFlag = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    multiPlayAllowFlag = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    couponAvailableFlag = this.nullableBooleanAdapter.fromJson(reader)
                    // 0x80000000 is a Long literal in Kotlin because it exceeds Int.MAX_VALUE.
                    // toInt() turns it into Int.MIN_VALUE, bit 31, before the inversion.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    imgProtectionFlag = this.nullableBooleanAdapter.fromJson(reader)
                    // Index 32 starts over at bit 0 of the second mask.
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    linkUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                34 -> {
                    isBookmark = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                35 -> {
                    isPurchased = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                36 -> {
                    isMemberFree = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }

                37 -> {
                    isFree = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }

                38 -> {
                    breakthroughFlag = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }

                39 -> {
                    // A missing code key leaves code null without error. An explicit JSON null
                    // makes the non-null adapter return null, and the check below then throws a
                    // JsonDataException naming the field and the reader path.
                    code = this.stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()
        // The direct path runs only when every constructor key appeared: mask0 fully cleared, and
        // mask1 with its seven low bits cleared. For example, a body with all 40 keys gives mask0
        // = 0 and mask1 = -1 & ~0x7F = 0xFFFFFF80. Dropping is_free leaves bit 5 of mask1 set
        // (0xFFFFFFA0), which falls through to the reflective path.
        return if (mask0 == 0 && mask1 == 0xFFFFFF80.toInt()) {
            // Every value read, including nulls, is passed as is, so an explicit JSON null
            // replaces any declared default.
            val result = NewLiveContentResult(id = id,
                    name = name,
                    type = type,
                    genre = genre,
                    subGenre = subGenre,
                    parentId = parentId,
                    items = items,
                    packs = packs,
                    catchCopy = catchCopy,
                    commentShort = commentShort,
                    commentLong = commentLong,
                    information = information,
                    copyRight = copyRight,
                    bgImageUrl = bgImageUrl,
                    imageUrlMain = imageUrlMain,
                    imageUrlJacket = imageUrlJacket,
                    supportedDevice = supportedDevice,
                    supportedDevices = supportedDevices,
                    ratingType = ratingType,
                    showStartedAt = showStartedAt,
                    showEndedAt = showEndedAt,
                    hasChat = hasChat,
                    hasDvr = hasDvr,
                    hasMultiView = hasMultiView,
                    relatedUrl = relatedUrl,
                    relatedText = relatedText,
                    searchDisplayFlag = searchDisplayFlag,
                    liveUnitDisplayFlag = liveUnitDisplayFlag,
                    casts = casts,
                    snsShareAllowFlag = snsShareAllowFlag,
                    multiPlayAllowFlag = multiPlayAllowFlag,
                    couponAvailableFlag = couponAvailableFlag,
                    imgProtectionFlag = imgProtectionFlag,
                    linkUrl = linkUrl,
                    isBookmark = isBookmark,
                    isPurchased = isPurchased,
                    isMemberFree = isMemberFree,
                    isFree = isFree,
                    breakthroughFlag = breakthroughFlag)

            result.apply {
                // If the code key was absent, the object's own code value is kept. If the key was
                // present its value is non-null here, since a null was rejected while reading.
                this.code = code ?: this.code
            }
        } else {
            // The parameter types must match NewLiveContentResult's constructor properties in
            // order, followed by two Int masks and Kotlin's default-argument marker. A mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException on the first parse that
            // lacks a key.
            val constructorRef = this.constructorRef
                ?: NewLiveContentResult::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        NewLiveGenre::class.java,
                        NewLiveGenre::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached so that the reflective lookup runs once per adapter, not on every
                    // fallback parse.
                    this.constructorRef = it
                }
            // Arguments follow the same order as the lookup. In each mask a set bit tells the
            // constructor to ignore the passed value and use the declared default. For example, if
            // only id and code are present, mask0 = 0xFFFFFFFE, so id is taken and the other 38
            // properties default. The final null fills the marker slot.
            constructorRef.newInstance(id,
                    name,
                    type,
                    genre,
                    subGenre,
                    parentId,
                    items,
                    packs,
                    catchCopy,
                    commentShort,
                    commentLong,
                    information,
                    copyRight,
                    bgImageUrl,
                    imageUrlMain,
                    imageUrlJacket,
                    supportedDevice,
                    supportedDevices,
                    ratingType,
                    showStartedAt,
                    showEndedAt,
                    hasChat,
                    hasDvr,
                    hasMultiView,
                    relatedUrl,
                    relatedText,
                    searchDisplayFlag,
                    liveUnitDisplayFlag,
                    casts,
                    snsShareAllowFlag,
                    multiPlayAllowFlag,
                    couponAvailableFlag,
                    imgProtectionFlag,
                    linkUrl,
                    isBookmark,
                    isPurchased,
                    isMemberFree,
                    isFree,
                    breakthroughFlag,
                    mask0,
                    mask1,
                    null).apply {
                // Applies the same code step as the direct path.
                this.code = code ?: this.code
            }
        }
    }

    /**
     * Writes a name for every key even when its value is null; whether null entries stay in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NewLiveContentResult?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() is needed to write a
        // nullable result.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order mirrors options, so reading and then writing gives the same key sequence,
        // minus any ignored unknown keys.
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        this.nullableIntAdapter.toJson(writer, value.type)
        writer.name("genre")
        this.nullableNewLiveGenreAdapter.toJson(writer, value.genre)
        writer.name("sub_genre")
        this.nullableNewLiveGenreAdapter.toJson(writer, value.subGenre)
        writer.name("parent_id")
        this.nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("items")
        this.nullableListOfNewLiveItemListAdapter.toJson(writer, value.items)
        writer.name("packs")
        this.nullableListOfNewLivePackItemAdapter.toJson(writer, value.packs)
        writer.name("catch_copy")
        this.nullableStringAdapter.toJson(writer, value.catchCopy)
        writer.name("comment_short")
        this.nullableStringAdapter.toJson(writer, value.commentShort)
        writer.name("comment_long")
        this.nullableStringAdapter.toJson(writer, value.commentLong)
        writer.name("information")
        this.nullableStringAdapter.toJson(writer, value.information)
        writer.name("copy_right")
        this.nullableStringAdapter.toJson(writer, value.copyRight)
        writer.name("bg_image_url")
        this.nullableStringAdapter.toJson(writer, value.bgImageUrl)
        writer.name("image_url_main")
        this.nullableStringAdapter.toJson(writer, value.imageUrlMain)
        writer.name("image_url_jacket")
        this.nullableStringAdapter.toJson(writer, value.imageUrlJacket)
        // supported_device (Int) and supported_devices (list) are written as two separate keys
        // from separate properties.
        writer.name("supported_device")
        this.nullableIntAdapter.toJson(writer, value.supportedDevice)
        writer.name("supported_devices")
        this.nullableListOfNewLiveSupportedDeviceAdapter.toJson(writer, value.supportedDevices)
        writer.name("rating_type")
        this.nullableIntAdapter.toJson(writer, value.ratingType)
        writer.name("show_started_at")
        this.nullableStringAdapter.toJson(writer, value.showStartedAt)
        writer.name("show_ended_at")
        this.nullableStringAdapter.toJson(writer, value.showEndedAt)
        writer.name("has_chat")
        this.nullableBooleanAdapter.toJson(writer, value.hasChat)
        writer.name("has_dvr")
        this.nullableBooleanAdapter.toJson(writer, value.hasDvr)
        writer.name("has_multi_view")
        this.nullableBooleanAdapter.toJson(writer, value.hasMultiView)
        writer.name("related_url")
        this.nullableStringAdapter.toJson(writer, value.relatedUrl)
        writer.name("related_text")
        this.nullableStringAdapter.toJson(writer, value.relatedText)
        writer.name("search_disp_flag")
        this.nullableBooleanAdapter.toJson(writer, value.searchDisplayFlag)
        writer.name("live_unit_disp_flag")
        this.nullableBooleanAdapter.toJson(writer, value.liveUnitDisplayFlag)
        writer.name("casts")
        this.nullableListOfNewLiveCastAdapter.toJson(writer, value.casts)
        writer.name("sns_share_allow_flag")
        this.nullableBooleanAdapter.toJson(writer, value.snsShareAllowFlag)
        writer.name("multi_play_allow_flag")
        this.nullableBooleanAdapter.toJson(writer, value.multiPlayAllowFlag)
        writer.name("coupon_available_flag")
        this.nullableBooleanAdapter.toJson(writer, value.couponAvailableFlag)
        writer.name("img_protection_flag")
        this.nullableBooleanAdapter.toJson(writer, value.imgProtectionFlag)
        writer.name("link_url")
        this.nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("is_bookmark")
        this.nullableBooleanAdapter.toJson(writer, value.isBookmark)
        writer.name("is_purchased")
        this.nullableBooleanAdapter.toJson(writer, value.isPurchased)
        writer.name("is_member_free")
        this.nullableBooleanAdapter.toJson(writer, value.isMemberFree)
        writer.name("is_free")
        this.nullableBooleanAdapter.toJson(writer, value.isFree)
        writer.name("breakthrough_flag")
        this.nullableBooleanAdapter.toJson(writer, value.breakthroughFlag)
        // code goes through the non-null adapter and is written last, matching its position in
        // options.
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
