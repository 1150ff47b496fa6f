/*
 * Builds the Cast payloads for this player and reads values back from the media on the receiver.
 * buildMediaInfo wraps buildCustomData, which in turn uses buildQueryParams to form the license
 * string. queueChildContents builds one queue item for each playable child after the current one
 * and appends them to the receiver queue. The getters read customData from the media that
 * CastRemoteMediaClientHelper returns. The access token and the language setting come from
 * RTVSharedPreference on every call, and readers only work if they use the same key constants as
 * the writers.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.images.WebImage
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VideoAttribute
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastPlaybackUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.enums.PlaybackSpeed
import logging.AppLogger
import org.json.JSONObject

object CastDataHelper {
    private const val CUSTOM_DATA_NAME_FILE_CODE = "file_code"
    private const val CUSTOM_DATA_NAME_EPISODE_CODE = "episode_code"
    private const val CUSTOM_DATA_NAME_UNEXT_ID = "unext_id"
    private const val CUSTOM_DATA_NAME_CONTENT_ID = "contentId"
    private const val CUSTOM_DATA_PARAMS_O = "O="
    private const val CUSTOM_DATA_NAME_LICENSE_CUSTOM_DATA = "licenseCustomData"
    private const val CUSTOM_DATA_NAME_IS_LIVE = "isLive"
    private const val CUSTOM_DATA_NAME_RESOLUTION = "resolution"
    private const val CUSTOM_DATA_NAME_ATTRIBUTE = "attribute"
    private const val CUSTOM_DATA_NAME_IS_LAST = "isLast"
    /**
     * CUSTOM_DATA_NAME_SENDER and CUSTOM_DATA_NAME_SENDER_DEVICE hold the same key, so a put
     * through either one writes a single entry.
     */
    private const val CUSTOM_DATA_NAME_SENDER = "sender"
    private const val CUSTOM_DATA_NAME_SENDER_DEVICE_NAME = "android"
    private const val CUSTOM_DATA_NAME_TRAILER = "trailer"
    private const val CUSTOM_DATA_NAME_PEEP = "peep"
    private const val CUSTOM_DATA_NAME_FILTER = "filter"
    private const val CUSTOM_DATA_NAME_PLAYBACK_RATE = "playback_rate"
    private const val CAST_CONTENT_TYPE = "application/vnd.ms-sstr+xml"
    private const val CUSTOM_DATA_NAME_SENDER_DEVICE = "sender"
    private const val CUSTOM_DATA_NAME_IS_NEW_LIVE = "is_live_content"
    private const val CUSTOM_DATA_NAME_IS_UNEXT = "is_unext_content"
    private const val CUSTOM_DATA_NAME_AUDIO_TRACK_NAME = "track_name"
    private const val CUSTOM_DATA_NAME_ADULT_FLG = "adult_flg"
    /**
     * Caps how many items one queueChildContents call inserts; the loop stops once the list
     * reaches this size.
     */
    private const val CAST_QUEUE_LIMITED_NUMBER = 20
    /**
     * values() iterates in declaration order, so each queued item gets its jacket image at index 0
     * and its main image at index 1, which matches the order buildMediaInfo uses.
     */
    enum class NextContentOrder {
        JACKET_IMAGE_URL,
        MAIN_IMAGE_URL
    }

    /**
     * buildQueryParams joins these prefixes with "&", for example "O=tok&Resolution=2&ItemId=abc".
     */
    private const val CUSTOM_DATA_PARAMS_ITEM_ID = "ItemId="
    private const val CUSTOM_DATA_PARAMS_RESOLUTION = "Resolution="
    private const val CUSTOM_DATA_PARAMS_JOIN = "&"

    /**
     * Walks childInfoList in order and ignores children until it reaches the current content. It
     * then turns each following playable child into an autoplaying queue item and stops at the
     * first unplayable child or at CAST_QUEUE_LIMITED_NUMBER items. The final item is flagged
     * isLast and the batch is appended to the receiver queue.
     */
    fun queueChildContents(
        castSession: CastSession?,
        currentContentId: String,
        isUnext: Boolean,
        isLive: Boolean,
        trackName: String?,
        childInfoList: List<ContentChildContentModel>,
        queueResultCallback: ResultCallback<RemoteMediaClient.MediaChannelResult>
    ) {
        val location = CastPlaybackUtils.getCastDeviceName(castSession)

        // get sharedPreference for setting locale and fetch access token.
        val sharedPreference = RTVSharedPreference.getOrCreateInstance(
                RTVApplication.context
        )
        val localeDevice = sharedPreference.settingLang
        val oToken = sharedPreference.accessToken
        val mediaQueueItemList: MutableList<MediaQueueItem> = mutableListOf()
        // This flag only turns on when a child's chosen videoInfo matches currentContentId. If the
        // current child has an empty video list, the flag never turns on and nothing is queued.
        var isReachedCurrentContent = false

        for (contentChildContentModel in childInfoList) {
            // An unplayable child before the current one is skipped, but one after it ends the
            // loop, so the queue holds one contiguous playable run. For [A, B current, C, D
            // unplayable, E], only C is queued.
            if (contentChildContentModel.isPlayable.not() && (isReachedCurrentContent.not())) {
                continue
            }
            if (contentChildContentModel.isPlayable.not()) {
                break
            }

            val videoInfoList = contentChildContentModel.itemVideoInfo.videoInfoList
            if (videoInfoList.isEmpty()) {
                continue
            }

            // Get VideoInfo with setting locale's attribute. If not exists, get first one
            var videoInfo = videoInfoList[0]
            for (item in videoInfoList) {
                if (item.attribute == localeDevice) {
                    videoInfo = item
                    break
                }
            }

            // The match uses the chosen videoInfo's contentId, not the child id. Only the first
            // match turns the flag on and is skipped, so a later child with the same contentId is
            // queued.
            if ((videoInfo.contentId == currentContentId)) {
                if (isReachedCurrentContent.not()) {
                    isReachedCurrentContent = true
                    continue
                }
            }
            if (isReachedCurrentContent.not()) {
                continue
            }

            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            mediaMetadata.putString(MediaMetadata.KEY_LOCATION_NAME, location)
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, contentChildContentModel.nameTitle)
            mediaMetadata.putString(
                MediaMetadata.KEY_SUBTITLE,
                contentChildContentModel.copyright
            )
            for (nextContentOrder in NextContentOrder.values()) {
                when (nextContentOrder) {
                    NextContentOrder.JACKET_IMAGE_URL -> {
                        val webImage = WebImage(
                            Uri.parse(contentChildContentModel.imageUrlJacket)
                        )
                        mediaMetadata.addImage(webImage)
                    }
                    NextContentOrder.MAIN_IMAGE_URL -> {
                        val webImage = WebImage(
                            Uri.parse(contentChildContentModel.imageUrlMain)
                        )
                        mediaMetadata.addImage(webImage)
                    }
                }
            }

            // A null or empty resolution becomes "0". That value is non-empty, so the license
            // string always gets a Resolution= part for queued items.
            val resolution = videoInfo.resolution.let {
                if (it.isNullOrEmpty()) {
                    "0"
                } else {
                    it
                }
            }
            val licenseCustomData = buildQueryParams(oToken, resolution, videoInfo.itemId)
            val customData = JSONObject()
            customData.put(
                CUSTOM_DATA_NAME_LICENSE_CUSTOM_DATA,
                licenseCustomData
            )
            customData.put(CUSTOM_DATA_NAME_CONTENT_ID, videoInfo.contentId)
            customData.put(
                CUSTOM_DATA_NAME_RESOLUTION,
                resolution
            )
            // Every item starts as not last; only the final item is switched to true after the
            // loop.
            customData.put(CUSTOM_DATA_NAME_IS_LAST, false)
            customData.put(CUSTOM_DATA_NAME_ATTRIBUTE, videoInfo.attribute)
            // An item counts as a trailer when its attribute equals the ordinal of
            // VideoAttribute.TRAILER.
            customData.put(
                CUSTOM_DATA_NAME_TRAILER,
                VideoAttribute.TRAILER.ordinal == videoInfo.attribute
            )
            // The peep string maps "true" to 1 and "false" to 0, and any other text is parsed as
            // an int. For example, "1" gives 1, while "x" is logged and gives 0.
            val peep = when (videoInfo.isPeep) {
                "true" -> 1
                "false" -> 0
                else -> {
                    try {
                        videoInfo.isPeep!!.toInt()
                    } catch (exception: java.lang.NumberFormatException) {
                        AppLogger.logError(exception)
                        0
                    }
                }
            }
            customData.put(CUSTOM_DATA_NAME_PEEP, peep)
            customData.put(
                CUSTOM_DATA_NAME_SENDER,
                CUSTOM_DATA_NAME_SENDER_DEVICE_NAME
            )
            customData.put(
                CUSTOM_DATA_NAME_SENDER_DEVICE,
                CUSTOM_DATA_NAME_SENDER_DEVICE_NAME
            )
            customData.put(CUSTOM_DATA_NAME_IS_NEW_LIVE, isLive)
            customData.put(CUSTOM_DATA_NAME_IS_UNEXT, isUnext)
            // The same track name, when given, is attached to every queued item.
            trackName?.let {
                customData.put(CUSTOM_DATA_NAME_AUDIO_TRACK_NAME, it)
            }

            // The stream type is always buffered here; the isLive argument only reaches the
            // receiver through custom data.
            val mediaInfo = MediaInfo.Builder(contentChildContentModel.id)
                .setContentType(CAST_CONTENT_TYPE)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setCustomData(customData)
                .setMetadata(mediaMetadata)
                .build()
            // Preload time is in seconds, so the receiver may start buffering this item 5 seconds
            // before the previous one ends.
            val mediaQueueItem = MediaQueueItem.Builder(mediaInfo)
                .setAutoplay(true)
                .setPreloadTime(5.0)
                .build()
            mediaQueueItemList.add(mediaQueueItem)
            if (mediaQueueItemList.size >= CAST_QUEUE_LIMITED_NUMBER) {
                break
            }
        }
        // When no child qualifies, nothing is sent and the callback is never called.
        if (mediaQueueItemList.isNotEmpty()) {
            val lastMediaQueueItem = mediaQueueItemList.last()
            try {
                // Flags the final item as last. If its media or custom data is missing, the thrown
                // exception is only recorded, and the insert still goes ahead.
                lastMediaQueueItem
                    .media
                    ?.customData
                    ?.put(
                        CUSTOM_DATA_NAME_IS_LAST,
                        true
                    ) ?: throw NullPointerException("Media custom data is null.")
            } catch (exception: Exception) {
                CrashlyticsHelper.recordException(exception)
            }
            // Without a remote client the built items are dropped silently. Passing
            // INVALID_ITEM_ID as the insert-before id appends the batch to the end of the receiver
            // queue.
            CastRemoteMediaClientHelper.getRemoteMediaClient(castSession)?.let {
                try {
                    it.queueInsertItems(
                            mediaQueueItemList.toTypedArray(),
                            MediaQueueItem.INVALID_ITEM_ID,
                            JSONObject()
                    ).setResultCallback(queueResultCallback)
                } catch (exception: Exception) {
                    CrashlyticsHelper.recordException(exception)
                }
            }
        }
    }

    /**
     * Joins only the non-empty parts, in the order O, Resolution, ItemId. For example, ("tok",
     * null, "abc") gives "O=tok&ItemId=abc", and all-empty input gives "".
     */
    fun buildQueryParams(accessToken: String, resolution: String?, itemId: String?): String {
        val params: MutableList<String> = mutableListOf()
        if (accessToken.isNotEmpty()) {
            params.add(CUSTOM_DATA_PARAMS_O + accessToken)
        }

        if (!resolution.isNullOrEmpty()) {
            params.add(CUSTOM_DATA_PARAMS_RESOLUTION + resolution)
        }

        if (!itemId.isNullOrEmpty()) {
            params.add(CUSTOM_DATA_PARAMS_ITEM_ID + itemId)
        }

        return params.joinToString(CUSTOM_DATA_PARAMS_JOIN)
    }

    fun buildMediaInfo(
        castSession: CastSession?,
        contentPlayInfo: ContentPlayInfo,
        childInfoList: List<ContentChildContentModel>
    ): MediaInfo {
        val location = CastPlaybackUtils.getCastDeviceName(castSession)
        val selectedContentId = if (contentPlayInfo is UNextContentPlayInfo)
            contentPlayInfo.uNextId else contentPlayInfo.contentInfo.contentId
        val streamType =
            if (contentPlayInfo.isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED

        val mediaInfoBuilder = MediaInfo.Builder(selectedContentId)
            .setContentType(CAST_CONTENT_TYPE)
            .setStreamType(streamType)
            .setCustomData(buildCustomData(contentPlayInfo, childInfoList))

        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_LOCATION_NAME, location)
            // clearImages guarantees the metadata ends with exactly the jacket image followed by
            // the main image.
            clearImages()
            putString(MediaMetadata.KEY_TITLE, contentPlayInfo.castData.contentTitle)
            putString(MediaMetadata.KEY_SUBTITLE, contentPlayInfo.castData.castCopyright)
            addImage(
                    WebImage(
                            Uri.parse(
                                    contentPlayInfo.castData.castJacketImageURL
                            )
                    )
            )
            addImage(
                    WebImage(
                            Uri.parse(
                                    contentPlayInfo.castData.castMainImageURL
                            )
                    )
            )
        }

        return mediaInfoBuilder.setMetadata(mediaMetadata).build()
    }

    /**
     * Returns "" when there is no media, no custom data or no attribute key.
     */
    fun getAttribute(castSession: CastSession?): String {
        return getCustomDataString(castSession, CUSTOM_DATA_NAME_ATTRIBUTE) ?: ""
    }

    /**
     * Produces one of two custom data shapes. U-NEXT content gets a license string without ItemId
     * plus the U-NEXT ids. Other content gets a license string with the selected path's itemId,
     * plus contentId, resolution, attribute, playback rate and isLast. The second shape can
     * rewrite contentPlayInfo.playbackSpeed.
     */
    fun buildCustomData(
        contentPlayInfo: ContentPlayInfo,
        contentChildContentModelList: List<ContentChildContentModel>
    ): JSONObject {
        val oToken = RTVSharedPreference.getOrCreateInstance(
                RTVApplication.context
        ).accessToken

        // This default is only used when the selected path's resolution is empty.
        var defaultResolution = "0"
        return if (contentPlayInfo is UNextContentPlayInfo) {
            val resolution = contentPlayInfo.castData.castResolution
            val licenseCustomData = buildQueryParams(oToken, resolution, null)
            if (contentPlayInfo is UNextContentPlayInfo) {
                JSONObject().apply {
                    put(
                        CUSTOM_DATA_NAME_LICENSE_CUSTOM_DATA,
                        licenseCustomData
                    )
                    // These U-NEXT keys replace the contentId, resolution and attribute keys, so
                    // getContentId and getAttribute return "" for such media.
                    put(CUSTOM_DATA_NAME_UNEXT_ID, contentPlayInfo.uNextId)
                    put(CUSTOM_DATA_NAME_EPISODE_CODE, contentPlayInfo.uNextEpisodeCode)
                    put(CUSTOM_DATA_NAME_FILE_CODE, contentPlayInfo.uNextFileCode)
                    // The adult flag is sent as the string "1" or "0", not as a boolean.
                    put(
                        CUSTOM_DATA_NAME_ADULT_FLG,
                        if (contentPlayInfo.uNextAdultFlag) "1" else "0"
                    )
                    put(CUSTOM_DATA_NAME_SENDER, CUSTOM_DATA_NAME_SENDER_DEVICE_NAME)
                }
            } else {
                throw IllegalArgumentException("ContentPlayInfo type should be UNextContentPlayInfo.")
            }
        } else {
            // The license string takes its resolution from castData, while the resolution key
            // below takes it from the selected content path, so the two values can differ.
            val resolution = contentPlayInfo.castData.castResolution

            val contentPath = ContentPlayInfoDataHelper.selectContentPath(
                RTVApplication.context,
                contentPlayInfo
            )
            val itemId = contentPath.itemId
            // Without a token, resolution or itemId, the license string can be "" or shorter, for
            // example "Resolution=2" alone.
            val licenseCustomData = buildQueryParams(oToken, resolution, itemId)

            val currentContentPath = ContentPlayInfoDataHelper.selectContentPath(
                    RTVApplication.context,
                    contentPlayInfo
            )

            val isTrailer = VideoAttribute.TRAILER.ordinal ==
                    currentContentPath.attribute.toInt()

            JSONObject().apply {
                val peep = if (contentPlayInfo.isPeep) 1 else 0
                val sharedPreference = RTVSharedPreference.getOrCreateInstance(
                        RTVApplication.context
                )
                put(
                    CUSTOM_DATA_NAME_LICENSE_CUSTOM_DATA,
                    licenseCustomData
                )
                put(CUSTOM_DATA_NAME_CONTENT_ID, contentPlayInfo.contentInfo.contentId)
                put(CUSTOM_DATA_NAME_RESOLUTION, currentContentPath.resolution.let {
                    if (it.isEmpty()) defaultResolution else it
                })
                put(CUSTOM_DATA_NAME_ATTRIBUTE, currentContentPath.attribute.toInt())
                put(CUSTOM_DATA_NAME_TRAILER, isTrailer)
                put(CUSTOM_DATA_NAME_PEEP, peep)
                // The receiver filter is read from the stored Cast bitrate setting on each build.
                put(CUSTOM_DATA_NAME_FILTER, sharedPreference.castSettingBitrate)
                // Live content is forced to 1.0 and anything below 0.5 is raised to 0.5. Both
                // changes are written back into contentPlayInfo. For example, a speed of 0.25 is
                // sent and stored as 0.5, while 1.5 passes through unchanged.
                put(
                    CUSTOM_DATA_NAME_PLAYBACK_RATE,
                    if (contentPlayInfo.isLive) {
                        contentPlayInfo.playbackSpeed = PlaybackSpeed.SPEED_1_00.speed
                        PlaybackSpeed.SPEED_1_00.speed
                    } else if (contentPlayInfo.playbackSpeed < PlaybackSpeed.SPEED_0_50.speed) {
                        contentPlayInfo.playbackSpeed = PlaybackSpeed.SPEED_0_50.speed
                        PlaybackSpeed.SPEED_0_50.speed.toDouble()
                    }
                    else contentPlayInfo.playbackSpeed.toDouble()
                )
                put(CUSTOM_DATA_NAME_SENDER, CUSTOM_DATA_NAME_SENDER_DEVICE_NAME)
                put(CUSTOM_DATA_NAME_IS_LIVE, contentPlayInfo.isLive)
                put(CUSTOM_DATA_NAME_SENDER, CUSTOM_DATA_NAME_SENDER_DEVICE_NAME)

                val currentContentId = contentPlayInfo.contentInfo.contentId
                // isLast is false only when the current child has a next child that is playable.
                // It stays true when the current id is not in the list at all.
                var isLast = true
                // The index comes from the first child whose id equals the content id. For [A, B
                // current, C unplayable], B sits at index 1 and C is not playable, so isLast is
                // true; if C were playable it would be false.
                contentChildContentModelList.filter { it.id == currentContentId }
                        .map { contentChildContentModelList.indexOf(it) }
                        .firstOrNull()?.let {
                            isLast =
                                it == contentChildContentModelList.size - 1 || !contentChildContentModelList[it + 1].isPlayable
                        }
                put(CUSTOM_DATA_NAME_IS_LAST, isLast)
                // is_live_content carries isNewLive, which is separate from the isLive key set
                // above.
                put(CUSTOM_DATA_NAME_IS_NEW_LIVE, contentPlayInfo.isNewLive)

                // The track name is added only when both the audio track data and its name are
                // non-null.
                contentPlayInfo.castData.audioTrackData?.let { trackData ->
                    trackData.trackName?.let { track ->
                        put(
                            CUSTOM_DATA_NAME_AUDIO_TRACK_NAME, track
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns "" when the current media has no contentId key, which also applies to U-NEXT media.
     */
    fun getContentId(castSession: CastSession?): String {
        return getCustomDataString(castSession, CUSTOM_DATA_NAME_CONTENT_ID) ?: ""
    }

    /**
     * The content id of the item the receiver is loading; "" when nothing is loading.
     */
    fun getLoadingContentId(castSession: CastSession?): String {
        // optString also gives an empty string when a loading item exists but has no contentId
        // key.
        return CastRemoteMediaClientHelper.getRemoteMediaClient(castSession)?.loadingItem?.media
            ?.customData?.optString(CUSTOM_DATA_NAME_CONTENT_ID).orEmpty()
    }

    /**
     * Returns an empty list when there is no client, no loading item or no metadata.
     */
    fun getLoadingImages(castSession: CastSession?): List<WebImage> {
        return CastRemoteMediaClientHelper.getRemoteMediaClient(castSession)?.loadingItem?.media
            ?.metadata?.images.orEmpty()
    }

    /**
     * Falls back to defaultValue when there is no media, no custom data or no key, or when
     * getBoolean throws. org.json also accepts the strings "true" and "false" here.
     */
    fun getBooleanCustomData(castSession: CastSession?, key: String, defaultValue: Boolean): Boolean {
        CastRemoteMediaClientHelper.getMediaInfo(castSession)?.let {
            val customData: JSONObject? = it.customData
            customData?.let { data ->
                try {
                    if (data.has(key)) {
                        return data.getBoolean(key)
                    }
                } catch (exception: Exception) {
                    // A value of the wrong type falls back to the default.
                }
                return defaultValue
            }
            return defaultValue
        } ?: return defaultValue
    }

    /**
     * Returns null in the same cases where getBooleanCustomData falls back to its default.
     */
    fun getCustomDataString(castSession: CastSession?, key: String): String? {
        CastRemoteMediaClientHelper.getMediaInfo(castSession)?.let {
            val customData: JSONObject? = it.customData
            customData?.let { data ->
                try {
                    if (data.has(key)) {
                        return data.getString(key)
                    }
                } catch (exception: Exception) {
                    // An unreadable value is treated as missing.
                }
                return null
            }
            return null
        } ?: return null
    }

    /**
     * Unlike getCustomDataString, this returns "" rather than null when the custom data or the
     * attribute key is missing.
     */
    fun getAttributeFromMedia(mediaInfo: MediaInfo): String? {
        return if (mediaInfo.customData == null ||
            mediaInfo.customData?.has(CUSTOM_DATA_NAME_ATTRIBUTE) != true
        ) {
            ""
        } else mediaInfo.customData?.getString(CUSTOM_DATA_NAME_ATTRIBUTE)
    }

    /**
     * Only a stored peep of exactly 1 counts as enabled; 0, other numbers, a missing key or an
     * unreadable value all give false.
     */
    fun isPeepEnabled(castSession: CastSession?): Boolean {
        var peep: Int? = null
        CastRemoteMediaClientHelper.getMediaInfo(castSession)?.customData?.let { data ->
            try {
                if (data.has(CUSTOM_DATA_NAME_PEEP)) {
                    peep = data.getInt(CUSTOM_DATA_NAME_PEEP)
                }
            } catch (exception: Exception) {
                // An unreadable value is treated as disabled.
            }
        }
        return (peep ?: 0) == 1
    }

    /**
     * Removes every queue item except the currently playing one and reports the result through the
     * callback. Without a remote client it returns without calling the callback, and a thrown
     * exception is recorded instead of propagated.
     */
    fun removeNonCurrentQueueItems(
            castSession: CastSession?,
            queueResultCallback: ResultCallback<RemoteMediaClient.MediaChannelResult>
    ) {
        val remoteClient = CastRemoteMediaClientHelper.getRemoteMediaClient(
                castSession
        ) ?: return
        try {
            // For queue ids [3, 4, 5] with current item 4, ids [3, 5] are removed. When there is
            // no current item, nothing equals null, so every id is removed.
            val notCurrentItemIds = remoteClient.mediaQueue.itemIds.filter {
                it != remoteClient.currentItem?.itemId
            }
            remoteClient
                    .queueRemoveItems(
                            notCurrentItemIds.toIntArray(),
                            JSONObject()
                    )
                    .setResultCallback(queueResultCallback)
        } catch (exception: Exception) {
            CrashlyticsHelper.recordException(exception)
        }
    }
}
