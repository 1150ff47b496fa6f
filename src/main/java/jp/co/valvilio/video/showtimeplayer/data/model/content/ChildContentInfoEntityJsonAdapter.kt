/*
 * Converts between JSON objects and ChildContentInfoEntity with Moshi, mapping 41 snake_case JSON
 * names onto the entity's constructor properties. fromJson reads the object once and sends each
 * known name through a delegate adapter into a fresh LocalValues holder. For every property that
 * has a constructor default, it also clears that property's bit in one of two Int masks. Once the
 * object closes, the masks decide between two calls: the primary constructor when every defaulted
 * property was read, otherwise a reflective default-argument constructor that is cached after its
 * first lookup. toJson writes all 41 properties in one fixed order through the same delegates,
 * which are all resolved from the given Moshi when the adapter is built.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.SupportedDeviceEntity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ChildResumeModel

/**
 * MagicNumber is suppressed for the hex bit masks and the two mask constants that fromJson
 * compares against. The Moshi instance is only used in the field initializers below, so it must
 * already be able to build adapters for every nested entity type when this class is created.
 */
@Suppress("MagicNumber")
class ChildContentInfoEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChildContentInfoEntity>() {
    /**
     * The fixed label only identifies this adapter when Moshi prints it in messages and debug
     * output. It has no effect on parsing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChildContentInfoEntity)"
    }
    /**
     * A name's position in this list is the index that selectName returns and that the when
     * branches in fromJson switch on. For defaulted properties it is also the bit position in the
     * masks, so inserting or reordering a name here shifts all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "parent_id", "type", "name", "name_title",
        "name_title_short", "created_year", "comment_short",
        "copyright", "supported_device", "rating_type",
        "dl_permission_type", "dl_permission_detail", "price",
        "selling_min_price", "original_min_price", "genre",
        "cast_staff_list", "child_count", "is_supported_device",
        "is_bookmark", "length", "pr_icon_list", "item_video_info",
        "is_new", "has_peep", "is_premium", "item_count", "is_play",
        "progress", "item_mark_text", "is_resale", "dl_allow_list",
        "is_purchased", "image_url_main", "image_url_jacket",
        "supported_device_list", "is_member_free", "is_free",
        "resume", "new_live_flag"
    )

    /**
     * Shared by every nullable String property for both reading and writing. A JSON null is
     * returned as null instead of raising an error, and the call sites keep that null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "contentId"
        )

    /**
     * This is the same String type as nullableStringAdapter, but its declared type is non-null.
     * fromJson can still produce null for a JSON null, which is why each call site adds an elvis
     * that throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "type"
        )

    /**
     * Built for the primitive Int class. It serves ratingType, itemCount and progress, each of
     * which rejects a JSON null at its call site.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(), "ratingType"
        )

    /**
     * Delegate for the nested genre object. It is non-null, so a JSON null for genre throws in
     * fromJson.
     */
    private val contentInfoGenreEntityAdapter: JsonAdapter<ContentInfoGenreEntity> =
        moshi.adapter(
            ContentInfoGenreEntity::class.java, emptySet(), "genre"
        )

    /**
     * cast_staff_list goes through Moshi's Object adapter. Reading yields plain maps, lists,
     * strings, numbers or booleans rather than a typed model, and writing picks an adapter from
     * the runtime class of the value.
     */
    private val objectAdapter: JsonAdapter<Any> =
        moshi.adapter(
            Any::class.java, emptySet(), "castStaffList"
        )

    /**
     * Uses the boxed Integer class so that a JSON null for is_supported_device can be stored as
     * null instead of being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(), "isSupportedDevice"
        )

    /**
     * Parameterized List<PRIconEntity> type built with Types so Moshi can find the element
     * adapter. pr_icon_list is required, so a null result throws in fromJson.
     */
    private val listOfPRIconEntityAdapter: JsonAdapter<List<PRIconEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PRIconEntity::class.java),
            emptySet(), "prIconList"
        )

    /**
     * Delegate for the nested item_video_info object, which is a required property with no
     * default.
     */
    private val childContentItemVideoInfoEntityAdapter: JsonAdapter<ChildContentItemVideoInfoEntity> =
        moshi.adapter(
            ChildContentItemVideoInfoEntity::class.java,
            emptySet(), "itemVideoInfo"
        )

    /**
     * Delegate for dl_allow_list, read as a single DownloadAllowEntity object and not as a JSON
     * array, despite the key.
     */
    private val downloadAllowEntityAdapter: JsonAdapter<DownloadAllowEntity> =
        moshi.adapter(
            DownloadAllowEntity::class.java,
            emptySet(), "dlAllowList"
        )

    /**
     * List<SupportedDeviceEntity> delegate for supported_device_list. It is a defaulted property,
     * so reading it clears its bit in box2.
     */
    private val listOfSupportedDeviceEntityAdapter:
        JsonAdapter<List<SupportedDeviceEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, SupportedDeviceEntity::class.java
            ),
            emptySet(), "supportedDeviceList"
        )

    /**
     * Nullable delegate for resume. A JSON null is kept and still counts as a read value.
     */
    private val nullableChildResumeModelAdapter: JsonAdapter<ChildResumeModel?> =
        moshi.adapter(
            ChildResumeModel::class.java, emptySet(), "resume"
        )

    @Volatile
    private var constructorRef: Constructor<ChildContentInfoEntity>? = null

    /**
     * Fills a LocalValues holder from one JSON object, then builds the entity from it. Unknown
     * names are skipped, and a duplicate name overwrites the earlier value. An explicit JSON null
     * for a non-null property throws unexpectedNull as soon as it is read. A required property
     * that is absent throws missingProperty only after the whole object has been consumed, and the
     * first missing one in constructor order is the one reported.
     */
    override fun fromJson(reader: JsonReader): ChildContentInfoEntity {
        // A new holder per call keeps one parse's values and masks apart from any other parse
        // running on the same adapter instance.
        var localValues = LocalValues()
        reader.beginObject()

        // Fields may arrive in any order. Each branch overwrites its slot, so with repeated keys
        // the last occurrence wins, and a bit that has already been cleared stays cleared.
        while (reader.hasNext()) {
            // selectName matches the next name against the prepared options and returns its index
            // in that list, or -1 when the name is not in it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }

                // Bit 0 of box1 belongs to constructor parameter 0. It is cleared even when the
                // value read is null, so an explicit "id": null replaces the constructor's default
                // with null.
                0 -> {
                    localValues.contentId = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x1.inv()
                }

                1 -> {
                    localValues.parentId = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x2.inv()
                }

                // type has no default and therefore no bit. A JSON null fails here immediately,
                // naming both the Kotlin property and the JSON key. An absent key is caught only
                // later, by missingProperty.
                2 -> {
                    localValues.type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }

                3 -> {
                    localValues.name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }

                4 -> {
                    localValues.nameTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "nameTitle", "name_title", reader
                            )
                }

                5 -> {
                    localValues.nameTitleShort =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "nameTitleShort", "name_title_short",
                                reader
                            )
                }

                // Each mask equals 1 shifted left by the option index. created_year is index 6, so
                // it clears 0x40 (1 shl 6), and comment_short at index 7 clears 0x80.
                6 -> {
                    localValues.createdYear = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x40.inv()
                }

                7 -> {
                    localValues.commentShort = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x80.inv()
                }

                8 -> {
                    localValues.copyright = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x100.inv()
                }

                9 -> {
                    localValues.supportedDevice =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "supportedDevice", "supported_device",
                                reader
                            )
                }

                // rating_type is a primitive Int with a default. A JSON null throws, and only a
                // real number clears 0x400 (bit 10). When the key is absent, the 0 in LocalValues
                // is discarded because the set bit makes the constructor use its default.
                10 -> {
                    localValues.ratingType =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ratingType", "rating_type",
                                reader
                            )
                    localValues.box1 = localValues.box1 and 0x400.inv()

                }

                // dl_permission_type is non-null but defaulted. It rejects JSON null like a
                // required property, yet an absent key is allowed and leaves bit 11 set for the
                // default.
                11 -> {
                    localValues.dlPermissionType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dlPermissionType", "dl_permission_type",
                                reader
                            )
                    localValues.box1 = localValues.box1 and 0x800.inv()

                }

                12 -> {
                    localValues.dlPermissionDetail =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dlPermissionDetail",
                                "dl_permission_detail",
                                reader
                            )
                    localValues.box1 = localValues.box1 and 0x1000.inv()

                }

                13 -> {
                    localValues.price = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x2000.inv()

                }

                14 -> {
                    localValues.sellingMinPrice = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x4000.inv()

                }

                15 -> {
                    localValues.originalMinPrice = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x8000.inv()

                }

                // genre follows the same pattern as the other defaulted non-null properties: the
                // genre value must be a non-null object, and bit 16 (0x10000) is cleared only
                // after a successful read.
                16 -> {
                    localValues.genre =
                        contentInfoGenreEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("genre", "genre", reader)
                    localValues.box1 = localValues.box1 and 0x10000.inv()

                }

                // Any JSON value except null is accepted here and stored as whatever the Object
                // adapter produced. Bit 17 then marks the constructor's default as overridden.
                17 -> {
                    localValues.castStaffList =
                        objectAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "castStaffList",
                                "cast_staff_list",
                                reader
                            )
                    localValues.box1 = localValues.box1 and 0x20000.inv()

                }

                // child_count is required and has no bit. A numeric JSON value is read through the
                // String adapter, and whether that passes depends on Moshi's string reading, not
                // on this adapter.
                18 -> {
                    localValues.childCount =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("childCount", "child_count", reader)
                }

                // The boxed Int adapter keeps an explicit null. Bit 19 is cleared in that case
                // too, so null overrides the default.
                19 -> {
                    localValues.isSupportedDevice = nullableIntAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x80000.inv()

                }

                20 -> {
                    localValues.isBookmark =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isBookmark", "is_bookmark", reader)
                    localValues.box1 = localValues.box1 and 0x100000.inv()

                }

                // length is nullable and defaulted at index 21, clearing 0x200000 (1 shl 21).
                21 -> {
                    localValues.length = nullableStringAdapter.fromJson(reader)
                    localValues.box1 = localValues.box1 and 0x200000.inv()
                }

                // Indices 22 through 27 belong to properties without defaults. None of them clears
                // a bit, which is why bits 22–27 always stay set in box1.
                22 -> {
                    localValues.prIconList =
                        listOfPRIconEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "prIconList", "pr_icon_list",
                                reader
                            )
                }

                23 -> {
                    localValues.itemVideoInfo =
                        childContentItemVideoInfoEntityAdapter
                            .fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "itemVideoInfo", "item_video_info",
                                reader
                            )
                }

                24 -> {
                    localValues.isNew =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNew", "is_new", reader)
                }

                25 -> {
                    localValues.hasPeep =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasPeep", "has_peep", reader)
                }

                26 -> {
                    localValues.isPremium =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPremium", "is_premium", reader)
                }

                // item_count is required. LocalValues holds it as Int? so that an absent key
                // remains null and can be reported by missingProperty at construction.
                27 -> {
                    localValues.itemCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "itemCount", "item_count"
                                , reader
                            )
                }

                // is_play is index 28, and its mask 0x10000000 is 1 shl 28.
                28 -> {
                    localValues.isPlay =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPlay", "is_play", reader)
                    localValues.box1 = localValues.box1 and 0x10000000.inv()
                }

                29 -> {
                    localValues.progress =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("progress", "progress", reader)
                    localValues.box1 = localValues.box1 and 0x20000000.inv()

                }

                30 -> {
                    localValues.itemMarkText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "itemMarkText", "item_mark_text",
                                reader
                            )
                    localValues.box1 = localValues.box1 and 0x40000000.inv()
                }

                31 -> {
                    localValues.isResale =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isResale", "is_resale", reader)
                    // Index 31 is the sign bit. In Kotlin the literal 0x80000000 does not fit in
                    // Int and is a Long, so toInt() turns it into Int.MIN_VALUE before inv(),
                    // keeping the mask arithmetic in Int.
                    localValues.box1 = localValues.box1 and 0x80000000.toInt().inv()
                }

                // dl_allow_list (index 32) is required and clears nothing. Its bit, bit 0 of box2,
                // therefore stays set in every parse.
                32 -> {
                    localValues.dlAllowList =
                        downloadAllowEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dlAllowList", "dl_allow_list",
                                reader
                            )
                }

                // From index 32 onward, bits live in box2 at position index − 32. is_purchased is
                // index 33 and clears 0x2, and new_live_flag at index 40 clears 0x100.
                33 -> {
                    localValues.isPurchased =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isPurchased", "is_purchased",
                                reader
                            )
                    localValues.box2 = localValues.box2 and 0x2.inv()
                }

                34 -> {
                    localValues.imageUrlMain =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "imageUrlMain", "image_url_main",
                                reader
                            )
                    localValues.box2 = localValues.box2 and 0x4.inv()
                }

                35 -> {
                    localValues.imageUrlJacket =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "imageUrlJacket", "image_url_jacket",
                                reader
                            )
                    localValues.box2 = localValues.box2 and 0x8.inv()
                }

                // The list delegate throws for a JSON null. Only a non-null list clears bit 4 of
                // box2 (index 36 − 32).
                36 -> {
                    localValues.supportedDeviceList =
                        listOfSupportedDeviceEntityAdapter.fromJson(
                            reader
                        )
                            ?: throw Util.unexpectedNull(
                                "supportedDeviceList",
                                "supported_device_list", reader
                            )
                    localValues.box2 = localValues.box2 and 0x10.inv()
                }

                37 -> {
                    localValues.isMemberFree =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isMemberFree",
                                "is_member_free", reader
                            )
                    localValues.box2 = localValues.box2 and 0x20.inv()
                }

                38 -> {
                    localValues.isFree =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFree", "is_free", reader)
                    localValues.box2 = localValues.box2 and 0x40.inv()
                }

                // resume is nullable and defaulted. A JSON null is stored and clears 0x80 (index
                // 39 − 32 = 7), so null overrides the default.
                39 -> {
                    localValues.resume = nullableChildResumeModelAdapter.fromJson(reader)
                    localValues.box2 = localValues.box2 and 0x80.inv()
                }

                40 -> {
                    localValues.newLiveFlag = nullableStringAdapter.fromJson(reader)
                    localValues.box2 = localValues.box2 and 0x100.inv()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for whichever
        // caller or parent adapter continues reading.
        reader.endObject()
        // Every property that has a default was read, so the primary constructor can be used.
        return if (localValues.box1 == 264503868 && localValues.box2 == -511) {
            // box1 equals 264503868 exactly when all twenty clearable bits (0, 1, 6–8, 10–17,
            // 19–21, 28–31) are cleared and bits 2–5, 9, 18 and 22–27, which no branch touches,
            // are still set. box2 equals −511 when bits 1–8 are cleared (−1 − 510) and the
            // untouched bit 0 is still set.
            with(localValues) {
                // The as casts on defaulted non-null properties cannot fail on this path, because
                // each of their bits is cleared only after the adapter returned non-null. Required
                // properties still need missingProperty checks, since the masks record nothing
                // about them.
                ChildContentInfoEntity(
                    contentId = contentId,
                    parentId = parentId,
                    type =
                    type
                        ?: throw Util.missingProperty("type", "type", reader),
                    name =
                    name
                        ?: throw Util.missingProperty("name", "name", reader),
                    nameTitle =
                    nameTitle
                        ?: throw Util.missingProperty(
                            "nameTitle", "name_title",
                            reader
                        ),
                    nameTitleShort =
                    nameTitleShort
                        ?: throw Util.missingProperty(
                            "nameTitleShort",
                            "name_title_short", reader
                        ),
                    createdYear = createdYear,
                    commentShort = commentShort,
                    copyright = copyright,
                    supportedDevice =
                    supportedDevice
                        ?: throw Util.missingProperty(
                            "supportedDevice",
                            "supported_device", reader
                        ),
                    ratingType = ratingType,
                    dlPermissionType =
                    dlPermissionType as String,
                    dlPermissionDetail =
                    dlPermissionDetail as String,
                    price = price,
                    sellingMinPrice = sellingMinPrice,
                    originalMinPrice = originalMinPrice,
                    genre =
                    genre as ContentInfoGenreEntity,
                    castStaffList =
                    castStaffList as Any,
                    childCount =
                    childCount
                        ?: throw Util.missingProperty(
                            "childCount",
                            "child_count", reader
                        ),
                    isSupportedDevice = isSupportedDevice,
                    isBookmark =
                    isBookmark as String,
                    length = length,
                    prIconList =
                    prIconList
                        ?: throw Util.missingProperty(
                            "prIconList",
                            "pr_icon_list", reader
                        ),
                    itemVideoInfo =
                    itemVideoInfo
                        ?: throw Util.missingProperty(
                            "itemVideoInfo",
                            "item_video_info", reader
                        ),
                    isNew =
                    isNew
                        ?: throw Util.missingProperty("isNew", "is_new", reader),
                    hasPeep =
                    hasPeep
                        ?: throw Util.missingProperty("hasPeep", "has_peep", reader),
                    isPremium =
                    isPremium
                        ?: throw Util.missingProperty(
                            "isPremium", "is_premium",
                            reader
                        ),
                    itemCount =
                    itemCount
                        ?: throw Util.missingProperty(
                            "itemCount", "item_count",
                            reader
                        ),
                    isPlay =
                    isPlay as String,
                    progress = progress,
                    itemMarkText =
                    itemMarkText as String,
                    isResale =
                    isResale as String,
                    dlAllowList =
                    dlAllowList
                        ?: throw Util.missingProperty(
                            "dlAllowList",
                            "dl_allow_list", reader
                        ),
                    isPurchased =
                    isPurchased as String,
                    imageUrlMain =
                    imageUrlMain as String,
                    imageUrlJacket =
                    imageUrlJacket as String,
                    supportedDeviceList =
                    supportedDeviceList as List<SupportedDeviceEntity>,
                    isMemberFree =
                    isMemberFree as String,
                    isFree =
                    isFree as String,
                    resume = resume, newLiveFlag = newLiveFlag
                )
            }
        } else {
            // When some defaulted property was not read, Kotlin's synthetic constructor is used.
            // Its parameters are the 41 property types in declaration order, then the two Int
            // masks, then the marker class. Primitive and boxed Int must match the entity exactly,
            // or getDeclaredConstructor throws NoSuchMethodException. In the call below, any
            // parameter whose bit is still set receives its declared default in place of the null
            // or 0 placeholder from LocalValues. Required properties are checked with
            // missingProperty before newInstance runs.
            val constructorRef =
                this.constructorRef
                    ?: ChildContentInfoEntity::class.java
                        .getDeclaredConstructor(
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
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            ContentInfoGenreEntity::class.java,
                            Any::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            ChildContentItemVideoInfoEntity::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            DownloadAllowEntity::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            ChildResumeModel::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also {
                            // Storing the constructor here means later parses skip the reflective
                            // lookup and reuse the cached Constructor.
                            this.constructorRef = it
                        }

            // 41 values + localValues.box1 + localValues.box2 + Util.DEFAULT_CONSTRUCTOR_MARKER
            constructorRef.newInstance(
                localValues.contentId,
                localValues.parentId,
                localValues.type
                    ?: throw Util.missingProperty("type", "type", reader),
                localValues.name
                    ?: throw Util.missingProperty("name", "name", reader),
                localValues.nameTitle
                    ?: throw Util.missingProperty(
                        "nameTitle", "name_title",
                        reader
                    ),
                localValues.nameTitleShort
                    ?: throw Util.missingProperty(
                        "nameTitleShort", "name_title_short",
                        reader
                    ),
                localValues.createdYear,
                localValues.commentShort,
                localValues.copyright,
                localValues.supportedDevice
                    ?: throw Util.missingProperty(
                        "supportedDevice",
                        "supported_device", reader
                    ),
                localValues.ratingType,
                localValues.dlPermissionType,
                localValues.dlPermissionDetail,
                localValues.price,
                localValues.sellingMinPrice,
                localValues.originalMinPrice,
                localValues.genre,
                localValues.castStaffList,
                localValues.childCount
                    ?: throw Util.missingProperty("childCount", "child_count", reader),
                localValues.isSupportedDevice,
                localValues.isBookmark,
                localValues.length,
                localValues.prIconList
                    ?: throw Util.missingProperty("prIconList", "pr_icon_list", reader),
                localValues.itemVideoInfo
                    ?: throw Util.missingProperty(
                        "itemVideoInfo", "item_video_info",
                        reader
                    ),
                localValues.isNew
                    ?: throw Util.missingProperty("isNew", "is_new", reader),
                localValues.hasPeep
                    ?: throw Util.missingProperty("hasPeep", "has_peep", reader),
                localValues.isPremium
                    ?: throw Util.missingProperty("isPremium", "is_premium", reader),
                localValues.itemCount
                    ?: throw Util.missingProperty("itemCount", "item_count", reader),
                localValues.isPlay,
                localValues.progress,
                localValues.itemMarkText,
                localValues.isResale,
                localValues.dlAllowList
                    ?: throw Util.missingProperty("dlAllowList", "dl_allow_list", reader),
                localValues.isPurchased,
                localValues.imageUrlMain,
                localValues.imageUrlJacket,
                localValues.supportedDeviceList,
                localValues.isMemberFree,
                localValues.isFree,
                localValues.resume,
                localValues.newLiveFlag,
                localValues.box1,
                localValues.box2,
                null
            )
        }
    }

    /**
     * Writes all 41 properties in the same order as the options list, each through the same
     * delegate that fromJson uses for that name. Defaults play no part when writing.
     */
    override fun toJson(writer: JsonWriter, value_: ChildContentInfoEntity?) {
        // The adapter itself is non-null. Callers that need to write a null entity must go through
        // a nullSafe() wrapper around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are handed to their nullable delegates as they are. Whether a null
        // name/value pair actually appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_title")
        stringAdapter.toJson(writer, value_.nameTitle)
        writer.name("name_title_short")
        stringAdapter.toJson(writer, value_.nameTitleShort)
        writer.name("created_year")
        nullableStringAdapter.toJson(writer, value_.createdYear)
        writer.name("comment_short")
        nullableStringAdapter.toJson(writer, value_.commentShort)
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, value_.copyright)
        writer.name("supported_device")
        stringAdapter.toJson(writer, value_.supportedDevice)
        writer.name("rating_type")
        // ratingType, itemCount and progress are written as plain JSON numbers through the
        // primitive Int adapter.
        intAdapter.toJson(writer, value_.ratingType)
        writer.name("dl_permission_type")
        stringAdapter.toJson(writer, value_.dlPermissionType)
        writer.name("dl_permission_detail")
        stringAdapter.toJson(writer, value_.dlPermissionDetail)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("selling_min_price")
        nullableStringAdapter.toJson(writer, value_.sellingMinPrice)
        writer.name("original_min_price")
        nullableStringAdapter.toJson(writer, value_.originalMinPrice)
        writer.name("genre")
        contentInfoGenreEntityAdapter.toJson(writer, value_.genre)
        writer.name("cast_staff_list")
        // The Object adapter chooses how to write castStaffList from the value's runtime class. A
        // value of a type Moshi cannot serialize fails here.
        objectAdapter.toJson(writer, value_.castStaffList)
        writer.name("child_count")
        stringAdapter.toJson(writer, value_.childCount)
        writer.name("is_supported_device")
        // isSupportedDevice may be null and goes through the boxed delegate, unlike the three
        // primitive Int properties.
        nullableIntAdapter.toJson(writer, value_.isSupportedDevice)
        writer.name("is_bookmark")
        stringAdapter.toJson(writer, value_.isBookmark)
        writer.name("length")
        nullableStringAdapter.toJson(writer, value_.length)
        writer.name("pr_icon_list")
        listOfPRIconEntityAdapter.toJson(writer, value_.prIconList)
        writer.name("item_video_info")
        childContentItemVideoInfoEntityAdapter.toJson(writer, value_.itemVideoInfo)
        writer.name("is_new")
        stringAdapter.toJson(writer, value_.isNew)
        writer.name("has_peep")
        stringAdapter.toJson(writer, value_.hasPeep)
        writer.name("is_premium")
        stringAdapter.toJson(writer, value_.isPremium)
        writer.name("item_count")
        intAdapter.toJson(writer, value_.itemCount)
        writer.name("is_play")
        stringAdapter.toJson(writer, value_.isPlay)
        writer.name("progress")
        intAdapter.toJson(writer, value_.progress)
        writer.name("item_mark_text")
        stringAdapter.toJson(writer, value_.itemMarkText)
        writer.name("is_resale")
        stringAdapter.toJson(writer, value_.isResale)
        writer.name("dl_allow_list")
        // dlAllowList is written as a single object under the key dl_allow_list, matching how
        // fromJson reads it.
        downloadAllowEntityAdapter.toJson(writer, value_.dlAllowList)
        writer.name("is_purchased")
        stringAdapter.toJson(writer, value_.isPurchased)
        writer.name("image_url_main")
        stringAdapter.toJson(writer, value_.imageUrlMain)
        writer.name("image_url_jacket")
        stringAdapter.toJson(writer, value_.imageUrlJacket)
        writer.name("supported_device_list")
        listOfSupportedDeviceEntityAdapter.toJson(writer, value_.supportedDeviceList)
        writer.name("is_member_free")
        stringAdapter.toJson(writer, value_.isMemberFree)
        writer.name("is_free")
        stringAdapter.toJson(writer, value_.isFree)
        writer.name("resume")
        nullableChildResumeModelAdapter.toJson(writer, value_.resume)
        writer.name("new_live_flag")
        nullableStringAdapter.toJson(writer, value_.newLiveFlag)
        // Closes the object that beginObject opened. Every name above was written between the two
        // calls.
        writer.endObject()
    }

    /**
     * Holds the values of one fromJson call. Every slot starts as null or 0, so an absent required
     * property shows up as null, while absence of a defaulted property is tracked through the mask
     * bits instead.
     */
    private class LocalValues {
        var contentId: String? = null
        var parentId: String? = null
        var type: String? = null
        var name: String? = null
        var nameTitle: String? = null
        var nameTitleShort: String? = null
        var createdYear: String? = null
        var commentShort: String? = null
        var copyright: String? = null
        var supportedDevice: String? = null
        /**
         * 0 is only a placeholder. If rating_type never appears, bit 10 stays set and the
         * constructor's default replaces this value.
         */
        var ratingType: Int = 0
        var dlPermissionType: String? = null
        var dlPermissionDetail: String? = null
        var price: String? = null
        var sellingMinPrice: String? = null
        var originalMinPrice: String? = null
        var genre: ContentInfoGenreEntity? = null
        var castStaffList: Any? = null
        var childCount: String? = null
        /**
         * Nullable by type, because is_supported_device accepts JSON null. A null here is
         * therefore ambiguous, and only bit 19 tells whether the key was read.
         */
        var isSupportedDevice: Int? = null
        var isBookmark: String? = null
        var length: String? = null
        var prIconList: List<PRIconEntity>? = null
        var itemVideoInfo: ChildContentItemVideoInfoEntity? = null
        var isNew: String? = null
        var hasPeep: String? = null
        var isPremium: String? = null
        /**
         * Boxed even though the entity parameter is a primitive Int. Absence has to stay visible
         * so that missingProperty can be thrown for item_count.
         */
        var itemCount: Int? = null
        var isPlay: String? = null
        /**
         * Placeholder like ratingType. When progress is absent, bit 29 stays set and the
         * constructor's default applies instead of 0.
         */
        var progress: Int = 0
        var itemMarkText: String? = null
        var isResale: String? = null
        var dlAllowList: DownloadAllowEntity? = null
        var isPurchased: String? = null
        var imageUrlMain: String? = null
        var imageUrlJacket: String? = null
        var supportedDeviceList: List<SupportedDeviceEntity>? = null
        var isMemberFree: String? = null
        var isFree: String? = null
        var resume: ChildResumeModel? = null
        var newLiveFlag: String? = null

        /**
         * Bit masks of constructor parameters that still take their default value;
         * a bit is cleared once the matching property has been read.
         */
        var box1 = -1
        /**
         * Holds the bits for indices 32–40 at position index − 32. Bit 0 (dl_allow_list) is never
         * cleared, and a full read leaves the value −511.
         */
        var box2 = -1
    }
}
