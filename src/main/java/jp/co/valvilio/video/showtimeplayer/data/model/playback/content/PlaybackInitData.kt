/*
 * Keeps every start value as a mutable property, resolves alias constructor arguments by a fixed
 * precedence, and mirrors contentId and isAutoPlay into LiveData that any thread can update. One
 * ordered list of property references, fields(), drives copying in setFrom, writing to a parcel
 * and reading back in CREATOR. All three therefore move the same properties in the same order. The
 * companion's convertFrom makes a fresh copy of a base with a new content id and auto-play flag,
 * optionally marked isUNext with its codes.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KMutableProperty0

/**
 * What the player starts with: built from a deep link, a content click or a cast session and handed
 * to PlayerViewActivity as an intent extra. The callers name some values in several ways (autoPlay and
 * isAutoPlay, mContentId and titleId, isDownloaded and mIsOnLineContent ...); each such name sets the
 * one property that the player reads.
 */
class PlaybackInitData(
    contentId: String = "",
    mContentId: String? = null,
    titleId: String? = null,
    isStreaming: Boolean? = null,
    mIsOnLineContent: Boolean? = null,
    isDownloaded: Boolean? = null,
    isDownloadContent: Boolean? = null,
    autoPlay: Boolean? = null,
    isAutoPlay: Boolean? = null,
    var isTrailer: Boolean = false,
    var isPeep: Boolean = false,
    isNewLive: Boolean = false,
    isLiveContent: Boolean = false,
    isLive: Boolean = false,
    isPLContent: Boolean? = null,
    clearData: ClearDataType? = null,
    clearDataType: ClearDataType? = null,
    shouldDeleteAllLocalCaches: ClearDataType? = null,
    isUnextId: Boolean = false,
    mustForceUnextPlayer: Boolean = false,
    fileCode: String = "",
    deepLinkFileCode: String = "",
    episodeCode: String = "",
    deepLinkEpisodeCode: String = "",
    adultContent: Boolean = false,
    resumePosition: Int? = null,
    deepLinkPosition: Int? = null,
    isResume: Boolean = true,
    var resolution: String = "",
    var attribute: String = "",
    isUnextDeepLinkFormat: Boolean? = null,
    var inning: String = "",
    isContentAtHome: Boolean = false,
    deepLinkFilterValues: String = "",
    isFilterValuePresent: Boolean = false,
    isFreeContent: Boolean = false,
    isFree: Boolean = false,
    isFreeContents: Boolean = false,
    freeContentId: Boolean = false,
    var isPLFreeContents: Boolean = false,
    var isUnextLiveContent: Boolean = false,
    var isAvailable: Boolean = true,
    var isCasting: Boolean = false,
    var fromCast: Boolean = false,
    var fromMiniPlayer: Boolean = false,
    var fromNotification: Boolean = false,
    var failedCast: String? = null,
    var isContinuousPlayback: Boolean = false,
    var isFromViewingHistory: Boolean = false,
    var isLaterViewing: Boolean = false,
    var saveWatchHistory: Boolean = false,
    var isTestContent: Boolean = false,
    var showDrmStatus: Boolean = false,
    var isHnext0401: Boolean = false,
    var isPackItem: Boolean = false,
    var mInEpisodeGuide: Boolean = false,
    var isPlayButtonEnable: Boolean = true,
    var deepLinkFlag: Boolean = false,
    var isOad: Boolean = false,
    var isPlayerInOrientation: Boolean = false,
    var isFireBackNavigationEventForPlayButton: Boolean = false
) : Parcelable {

    // Built with the same starting value as contentId, because the property initializer below sets
    // the field directly without running the setter.
    val currentContentIdLiveData = MutableLiveData(mContentId ?: titleId ?: contentId)

    // Only null falls through the chain: mContentId wins, then titleId, then contentId. So
    // mContentId = "" still beats titleId = "b".
    var contentId: String = mContentId ?: titleId ?: contentId
        set(value) {
            field = value
            currentContentIdLiveData.update(value)
        }

    val isAutoPlayLiveData = MutableLiveData(isAutoPlay ?: autoPlay ?: false)

    // isAutoPlay wins over autoPlay, and the value is false when neither is given.
    var isAutoPlay: Boolean = isAutoPlay ?: autoPlay ?: false
        set(value) {
            field = value
            isAutoPlayLiveData.update(value)
        }

    // Reads and writes through isAutoPlay, so the LiveData is notified either way. The Java setter
    // is renamed so it does not clash with isAutoPlay's own setAutoPlay.
    var autoPlay: Boolean
        get() = isAutoPlay
        @JvmName("setAutoPlayAlias") set(value) { isAutoPlay = value }

    /** Streaming unless the caller says the content is played from its download. */
    var isStreaming: Boolean = isStreaming ?: mIsOnLineContent ?: isDownloaded?.not() ?: isDownloadContent?.not() ?: true

    // Alias of isStreaming. Its default takes isStreaming, then mIsOnLineContent, then the
    // negation of isDownloaded, then the negation of isDownloadContent, so isDownloaded = true
    // alone gives false. The Java setter is renamed for the same clash as autoPlay.
    var streaming: Boolean
        get() = isStreaming
        @JvmName("setStreamingAlias") set(value) { isStreaming = value }

    var trailer: Boolean
        get() = isTrailer
        @JvmName("setTrailerAlias") set(value) { isTrailer = value }

    var peep: Boolean
        get() = isPeep
        @JvmName("setPeepAlias") set(value) { isPeep = value }

    // True if either argument is true; the convertFrom overload that takes codes also sets it.
    var isUNext: Boolean = isUnextId || mustForceUnextPlayer
    var isUnextEpisode: Boolean = false
    // ifEmpty falls back only on an empty string: fileCode "" with deepLinkFileCode "x" gives "x".
    // The episode code below works the same way.
    var unextFileCode: String = fileCode.ifEmpty { deepLinkFileCode }
    var unextEpisodeCode: String = episodeCode.ifEmpty { deepLinkEpisodeCode }
    var unextAdultFlag: Boolean = adultContent
    val adultFlag: Boolean get() = unextAdultFlag
    var isNewLiveFlag: Boolean = isNewLive
    var isLiveContent: Boolean = isLiveContent || isLive
    var isPlContent: Boolean? = isPLContent
    var isFreeContent: Boolean = isFreeContent || isFree || isFreeContents || freeContentId
    var isDeletedContent: Boolean = false
    var refreshScreenType: ClearDataType = clearData ?: clearDataType ?: shouldDeleteAllLocalCaches ?: ClearDataType.NONE
    var resumePosition: Int = resumePosition ?: deepLinkPosition ?: 0
    var resumeEnable: Boolean = isResume
    var playbackSpeed: Float = 1.0f

    /** A deep link comes from the web. */
    var isFromWeb: Boolean = isUnextDeepLinkFormat != null
    // isFromWeb tests only whether this argument was given, while this property keeps its value:
    // passing false gives isFromWeb true and this false.
    var isUnextDeepLinkFormat: Boolean = isUnextDeepLinkFormat ?: false
    var webFreeFilmFlag: Boolean = false

    /** Data that comes from the cast session itself needs no confirmation before it opens the player. */
    var showConfirmDialogWhenCastIsConnected: Boolean = !fromCast

    var inningHome: Boolean = isContentAtHome
    var inningFilterName: String = deepLinkFilterValues
    var inningPlayback: Boolean = isFilterValuePresent
    var forcePlayInningLive: Boolean = false

    // The property's setter is renamed so it does not clash with the explicit setBeginningLive
    // function, which has the same JVM signature.
    @set:JvmName("setBeginningLiveValue")
    var beginningLive: Boolean = false

    // The property isStreaming already has a JVM getter named isStreaming, so this function takes
    // another JVM name; isUNext below is the same case.
    @JvmName("isStreamingNow")
    fun isStreaming(): Boolean = isStreaming

    @JvmName("isUNextNow")
    fun isUNext(): Boolean = isUNext

    fun setBeginningLive(value: Boolean) {
        beginningLive = value
    }

    /** Copies every value of [other] into this object, so whoever holds this object sees them. */
    fun setFrom(other: PlaybackInitData) {
        // zip pairs the properties by position and assigns through the setters, so contentId and
        // isAutoPlay also push their new values to the LiveData.
        fields().zip(other.fields()).forEach { (mine, theirs) -> mine.set(theirs.get()) }
    }

    // The cast lets one list hold properties of different types, and each value moved comes from
    // the same position of another fields() list. This order is both the parcel layout and the
    // setFrom pairing, so adding, removing or moving an entry changes both at once.
    @Suppress("UNCHECKED_CAST")
    private fun fields(): List<KMutableProperty0<Any?>> = listOf<KMutableProperty0<*>>(
        ::contentId, ::isAutoPlay, ::isStreaming, ::isTrailer, ::isPeep, ::isUNext, ::isUnextEpisode,
        ::unextFileCode, ::unextEpisodeCode, ::unextAdultFlag, ::isNewLiveFlag, ::isLiveContent,
        ::isPlContent, ::isFreeContent, ::isDeletedContent, ::refreshScreenType, ::resumePosition,
        ::resumeEnable, ::playbackSpeed, ::resolution, ::attribute, ::isFromWeb, ::isUnextDeepLinkFormat,
        ::webFreeFilmFlag, ::showConfirmDialogWhenCastIsConnected, ::inning, ::inningHome, ::inningFilterName,
        ::inningPlayback, ::forcePlayInningLive, ::beginningLive, ::isPLFreeContents, ::isUnextLiveContent,
        ::isAvailable, ::isCasting, ::fromCast, ::fromMiniPlayer, ::fromNotification, ::failedCast,
        ::isContinuousPlayback, ::isFromViewingHistory, ::isLaterViewing, ::saveWatchHistory, ::isTestContent,
        ::showDrmStatus, ::isHnext0401, ::isPackItem, ::mInEpisodeGuide, ::isPlayButtonEnable, ::deepLinkFlag,
        ::isOad, ::isPlayerInOrientation, ::isFireBackNavigationEventForPlayButton
    ) as List<KMutableProperty0<Any?>>

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores each value's type along with it, which readValue needs. It also
        // handles nulls such as isPlContent or failedCast.
        fields().forEach { parcel.writeValue(it.get()) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackInitData> = object : Parcelable.Creator<PlaybackInitData> {
            // A default instance is made and every listed property is overwritten in the order it
            // was written, so alias constructor arguments play no part. The LiveData are not in
            // the list and get their values through the setters.
            override fun createFromParcel(parcel: Parcel): PlaybackInitData = PlaybackInitData().apply {
                fields().forEach { it.set(parcel.readValue(PlaybackInitData::class.java.classLoader)) }
            }

            override fun newArray(size: Int): Array<PlaybackInitData?> = arrayOfNulls(size)
        }

        /** The data of a U-NEXT title taken over from a cast session, on top of [base]. */
        fun convertFrom(
            contentId: String,
            fileCode: String,
            episodeCode: String,
            adultFlag: Boolean,
            base: PlaybackInitData,
            isAutoPlay: Boolean
        ): PlaybackInitData = convertFrom(contentId, base, isAutoPlay).apply {
            // Applied after the base copy, so these four values override what base held.
            isUNext = true
            unextFileCode = fileCode
            unextEpisodeCode = episodeCode
            unextAdultFlag = adultFlag
        }

        /** The data of a title taken over from a cast session, on top of [base]. */
        fun convertFrom(contentId: String, base: PlaybackInitData, isAutoPlay: Boolean): PlaybackInitData =
            PlaybackInitData().apply {
                // setFrom comes first so that the two assignments after it override the copied id
                // and auto-play flag.
                setFrom(base)
                this.contentId = contentId
                this.isAutoPlay = isAutoPlay
            }

        private fun <T> MutableLiveData<T>.update(value: T) {
            // setValue is allowed only on the main thread. Elsewhere postValue hands the value to
            // the main thread later, and several quick posts may reach observers as only the last
            // one.
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }
    }
}
