/*
 * Converts between JSON objects with snake_case keys and SearchSvodContentListItem. fromJson
 * matches each key against a fixed options table and decodes its value with one of the delegate
 * adapters built once in the constructor. It also records in a bit mask which properties with
 * defaults were seen. When all of them were present it calls the primary constructor directly;
 * otherwise it looks up, caches and invokes the defaults-filling constructor, handing it the mask.
 * toJson writes the same 28 keys back in a fixed order, and after construction only constructorRef
 * ever changes.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildContentItemVideoInfoEntity

/**
 * Delegate adapters come from the given Moshi instance, so any adapters registered there for
 * SearchSvodGenre, SearchSvodPrIconListItem or ChildContentItemVideoInfoEntity decide how those
 * nested objects are read and written.
 */
class SearchSvodContentListItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SearchSvodContentListItem>() {
	/**
	 * selectName returns a key's position in this list. That position is the when branch in
	 * fromJson and, for properties with a mask bit, the bit cleared in mask0 (position 7, price,
	 * clears bit 7). Reordering or inserting names here without shifting both breaks that mapping.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id", "parent_id", "type", "name", "comment_short", "copyright", "rating_type", "price",
		"genre", "pr_icon_list", "image_dir", "image_dir_thumb", "child_count", "child_hit_count",
		"name_title", "name_title_short", "is_supported_device", "image_url_thumb",
		"is_bookmark", "is_play", "progress", "label_class", "label_name", "length",
		"item_video_info", "is_free", "is_member_free", "is_pay"
	)

	/**
	 * One instance serves every non-null String property; the last argument only names a property
	 * for error messages.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	/**
	 * Built for primitive int and shared by rating_type, child_count, child_hit_count, is_free,
	 * is_member_free and is_pay.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
			"ratingType")

	private val searchSvodGenreAdapter: JsonAdapter<SearchSvodGenre> =
			moshi.adapter(SearchSvodGenre::class.java, emptySet(), "genre")

	private val listOfSearchSvodPrIconListItemAdapter: JsonAdapter<List<SearchSvodPrIconListItem>> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
			SearchSvodPrIconListItem::class.java), emptySet(), "prIconList")

	/**
	 * Unlike stringAdapter, a JSON null passes through here, so label_class and label_name can end
	 * up null instead of failing the read.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"labelClass")

	/**
	 * The boxed Int type lets a JSON null for length yield null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
			"length")

	private val childContentItemVideoInfoEntityAdapter: JsonAdapter<ChildContentItemVideoInfoEntity> =
			moshi.adapter(ChildContentItemVideoInfoEntity::class.java, emptySet(), "itemVideoInfo")

	@Volatile
	private var constructorRef: Constructor<SearchSvodContentListItem>? =
			null

	/**
	 * Names the adapter in logs and error messages.
	 */
	override fun toString(): String = "GeneratedJsonAdapter(SearchSvodContentListItem)"

	/**
	 * Reads one JSON object. Unknown keys are skipped, and a repeated key keeps its last value. A
	 * JSON null for any non-nullable property throws through Util.unexpectedNull, and a missing
	 * genre or item_video_info throws through Util.missingProperty.
	 */
	override fun fromJson(reader: JsonReader): SearchSvodContentListItem {
		reader.beginObject()
		// The initial 0 for each Int reaches the object only through the reflective path when its
		// key is absent. It is needed because that call fills primitive int slots, which cannot
		// take null. The still-set mask bit then makes the constructor apply the property's
		// declared default instead.
		var ratingType: Int? = 0
		var id: String? = null
		var parentId: String? = null
		var type: String? = null
		var name: String? = null
		var commentShort: String? = null
		var copyright: String? = null
		var price: String? = null
		var genre: SearchSvodGenre? = null
		var prIconList: List<SearchSvodPrIconListItem>? = null
		var imageDir: String? = null
		var imageDirThumb: String? = null
		var childCount: Int? = 0
		var childHitCount: Int? = 0
		var nameTitle: String? = null
		var nameTitleShort: String? = null
		var isSupportedDevice: String? = null
		var imageUrlThumb: String? = null
		var isBookmark: String? = null
		var isPlay: String? = null
		var progress: String? = null
		var labelClass: String? = null
		var labelName: String? = null
		var length: Int? = null
		var itemVideoInfo: ChildContentItemVideoInfoEntity? = null
		var isFree: Int? = 0
		var isMemberFree: Int? = 0
		var isPay: Int? = 0
		// Starts with all 32 bits set; reading the property at position i clears bit i. genre (8)
		// and item_video_info (24) never touch their bits, and bits 28 to 31 match no property, so
		// those bits always stay set.
		var mask0 = -1
		while (reader.hasNext()) {
			// A result of -1 means the key is not in options.
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// A JSON null throws here at once instead of reaching the constructor; every
					// branch using a non-null adapter behaves the same way.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
					"id",
							reader)
					// 0xfffffffe has only bit 0 off; each branch below ANDs in a mask with just
					// its own position's bit off.
					mask0 = mask0 and (0xfffffffe).toInt()
				}
				1 -> {
					parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
					"parent_id", reader)
					mask0 = mask0 and (0xfffffffd).toInt()
				}
				2 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
					"type",
							reader)
					mask0 = mask0 and (0xfffffffb).toInt()
				}
				3 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
					"name",
							reader)
					mask0 = mask0 and (0xfffffff7).toInt()
				}
				4 -> {
					commentShort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentShort",
					"comment_short", reader)
					mask0 = mask0 and (0xffffffef).toInt()
				}
				5 -> {
					copyright = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright",
					"copyright", reader)
					mask0 = mask0 and (0xffffffdf).toInt()
				}
				6 -> {
					ratingType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingType",
						"rating_type", reader)
					mask0 = mask0 and (0xffffffbf).toInt()
				}
				7 -> {
					price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
					"price",
							reader)
					mask0 = mask0 and (0xffffff7f).toInt()
				}
				// No mask update here: genre has no default, so its presence is checked after the
				// loop instead.
				8 -> genre = searchSvodGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre",
				"genre",
						reader)
				9 -> {
					prIconList = listOfSearchSvodPrIconListItemAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("prIconList", "pr_icon_list", reader)
					mask0 = mask0 and (0xfffffdff).toInt()
				}
				10 -> {
					imageDir = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageDir",
					"image_dir",
							reader)
					mask0 = mask0 and (0xfffffbff).toInt()
				}
				11 -> {
					imageDirThumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageDirThumb",
					"image_dir_thumb", reader)
					mask0 = mask0 and (0xfffff7ff).toInt()
				}
				12 -> {
					childCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childCount",
						"child_count", reader)
					mask0 = mask0 and (0xffffefff).toInt()
				}
				13 -> {
					childHitCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childHitCount",
						"child_hit_count", reader)
					mask0 = mask0 and (0xffffdfff).toInt()
				}
				14 -> {
					nameTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameTitle",
					"name_title", reader)
					mask0 = mask0 and (0xffffbfff).toInt()
				}
				15 -> {
					nameTitleShort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameTitleShort",
					"name_title_short", reader)
					mask0 = mask0 and (0xffff7fff).toInt()
				}
				16 -> {
					isSupportedDevice = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("isSupportedDevice", "is_supported_device", reader)
					mask0 = mask0 and (0xfffeffff).toInt()
				}
				17 -> {
					imageUrlThumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlThumb",
					"image_url_thumb", reader)
					mask0 = mask0 and (0xfffdffff).toInt()
				}
				18 -> {
					isBookmark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookmark",
					"is_bookmark", reader)
					mask0 = mask0 and (0xfffbffff).toInt()
				}
				19 -> {
					isPlay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlay",
					"is_play",
							reader)
					mask0 = mask0 and (0xfff7ffff).toInt()
				}
				20 -> {
					progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
					"progress",
							reader)
					mask0 = mask0 and (0xffefffff).toInt()
				}
				21 -> {
					// An explicit JSON null still clears the bit, so null is used rather than the
					// property's default.
					labelClass = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (0xffdfffff).toInt()
				}
				22 -> {
					labelName = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (0xffbfffff).toInt()
				}
				23 -> {
					length = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and (0xff7fffff).toInt()
				}
				// Like genre, there is no bit to clear; a missing item_video_info is caught after
				// the loop.
				24 -> itemVideoInfo = childContentItemVideoInfoEntityAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("itemVideoInfo", "item_video_info", reader)
				25 -> {
					isFree = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFree",
					"is_free",
							reader)
					mask0 = mask0 and (0xfdffffff).toInt()
				}
				26 -> {
					isMemberFree = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMemberFree",
						"is_member_free", reader)
					mask0 = mask0 and (0xfbffffff).toInt()
				}
				27 -> {
					isPay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPay",
					"is_pay",
							reader)
					mask0 = mask0 and (0xf7ffffff).toInt()
				}
			}
		}
		reader.endObject()
		// 0xf1000100 is the mask when bits 0 to 27 are cleared except 8 and 24, meaning every key
		// with a default appeared. For example, JSON without price leaves bit 7 set, giving
		// 0xf1000180, which fails this test and goes to the reflective branch. The casts below
		// therefore only unwrap values already known to be non-null.
		if (mask0 == (0xf1000100).toInt()) {
			// All parameters with reflection default values are present.
			return SearchSvodContentListItem(
				id = id as String,
				parentId = parentId as String,
				type = type as String,
				name = name as String,
				commentShort = commentShort as String,
				copyright = copyright as String,
				ratingType = ratingType as Int,
				price = price as String,
				genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
				prIconList = prIconList as List<SearchSvodPrIconListItem>,
				imageDir = imageDir as String,
				imageDirThumb = imageDirThumb as String,
				childCount = childCount as Int,
				childHitCount = childHitCount as Int,
				nameTitle = nameTitle as String,
				nameTitleShort = nameTitleShort as String,
				isSupportedDevice = isSupportedDevice as String,
				imageUrlThumb = imageUrlThumb as String,
				isBookmark = isBookmark as String,
				isPlay = isPlay as String,
				progress = progress as String,
				labelClass = labelClass,
				labelName = labelName,
				length = length,
				itemVideoInfo = itemVideoInfo ?: throw Util.missingProperty("itemVideoInfo",
				"item_video_info", reader),
				isFree = isFree as Int,
				isMemberFree = isMemberFree as Int,
				isPay = isPay as Int
			)
		} else {
			// The lookup asks for the 28 property types, then an int mask, then
			// Util.DEFAULT_CONSTRUCTOR_MARKER, the parameter shape Kotlin gives the constructor
			// that fills in defaults. getDeclaredConstructor throws NoSuchMethodException if no
			// constructor matches.
			@Suppress("UNCHECKED_CAST")
			val localConstructor = this.constructorRef ?: run {
				val typedValue = SearchSvodContentListItem::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					String::class.java,
					SearchSvodGenre::class.java,
					List::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaObjectType,
					ChildContentItemVideoInfoEntity::class.java,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				)
				// Stored without locking: two threads racing here may each look up the
				// constructor, and whichever value is stored last is kept.
				this.constructorRef = typedValue
				typedValue
			}
			// mask0 goes in the mask slot, so each property whose bit is still set takes its
			// default, and null fills the marker slot. In the price example, price's default
			// replaces the null read here, while properties whose bits were cleared keep their
			// JSON values. Boxed Ints such as ratingType are unboxed by reflection into the
			// primitive int slots.
			return localConstructor.newInstance(
				id,
				parentId,
				type,
				name,
				commentShort,
				copyright,
				ratingType,
				price,
				genre ?: throw Util.missingProperty("genre", "genre", reader),
				prIconList,
				imageDir,
				imageDirThumb,
				childCount,
				childHitCount,
				nameTitle,
				nameTitleShort,
				isSupportedDevice,
				imageUrlThumb,
				isBookmark,
				isPlay,
				progress,
				labelClass,
				labelName,
				length,
				itemVideoInfo ?: throw Util.missingProperty("itemVideoInfo", "item_video_info", reader),
				isFree,
				isMemberFree,
				isPay,
				mask0,
				/* DefaultConstructorMarker */ null
			)
		}
	}

	/**
	 * Writes every property under its JSON key in options order, so fromJson can read the output
	 * back.
	 */
	override fun toJson(writer: JsonWriter, value_: SearchSvodContentListItem?) {
		// A null item is rejected here; wrapping the adapter with nullSafe() makes it write JSON
		// null instead.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("parent_id")
		stringAdapter.toJson(writer, value_.parentId)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("comment_short")
		stringAdapter.toJson(writer, value_.commentShort)
		writer.name("copyright")
		stringAdapter.toJson(writer, value_.copyright)
		writer.name("rating_type")
		intAdapter.toJson(writer, value_.ratingType)
		writer.name("price")
		stringAdapter.toJson(writer, value_.price)
		writer.name("genre")
		searchSvodGenreAdapter.toJson(writer, value_.genre)
		writer.name("pr_icon_list")
		listOfSearchSvodPrIconListItemAdapter.toJson(writer, value_.prIconList)
		writer.name("image_dir")
		stringAdapter.toJson(writer, value_.imageDir)
		writer.name("image_dir_thumb")
		stringAdapter.toJson(writer, value_.imageDirThumb)
		writer.name("child_count")
		intAdapter.toJson(writer, value_.childCount)
		writer.name("child_hit_count")
		intAdapter.toJson(writer, value_.childHitCount)
		writer.name("name_title")
		stringAdapter.toJson(writer, value_.nameTitle)
		writer.name("name_title_short")
		stringAdapter.toJson(writer, value_.nameTitleShort)
		writer.name("is_supported_device")
		stringAdapter.toJson(writer, value_.isSupportedDevice)
		writer.name("image_url_thumb")
		stringAdapter.toJson(writer, value_.imageUrlThumb)
		writer.name("is_bookmark")
		stringAdapter.toJson(writer, value_.isBookmark)
		writer.name("is_play")
		stringAdapter.toJson(writer, value_.isPlay)
		writer.name("progress")
		stringAdapter.toJson(writer, value_.progress)
		writer.name("label_class")
		// With Moshi's serializeNulls left off, a null value drops this name from the output, so
		// label_class, label_name and length may be absent. Reading that output back treats them
		// as missing, and the constructor's defaults apply.
		nullableStringAdapter.toJson(writer, value_.labelClass)
		writer.name("label_name")
		nullableStringAdapter.toJson(writer, value_.labelName)
		writer.name("length")
		nullableIntAdapter.toJson(writer, value_.length)
		writer.name("item_video_info")
		childContentItemVideoInfoEntityAdapter.toJson(writer, value_.itemVideoInfo)
		writer.name("is_free")
		intAdapter.toJson(writer, value_.isFree)
		writer.name("is_member_free")
		intAdapter.toJson(writer, value_.isMemberFree)
		writer.name("is_pay")
		intAdapter.toJson(writer, value_.isPay)
		writer.endObject()
	}
}
