/*
 * Defines the closed set of navigation targets that a deep link can resolve to. Each target is
 * Parcelable, so it can travel inside an Intent or a Bundle. Most cases let @Parcelize generate
 * their parceling code. MoveToDetailContent, MoveToAppSettings and MoveToParentalControl write it
 * by hand, so each CREATOR must read exactly what its writeToParcel writes, in the same order.
 * Because the class is sealed, a when over DeepLinkEvent can be exhaustive.
 */
package jp.co.valvilio.video.showtimeplayer.util.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import kotlinx.parcelize.Parcelize

sealed class DeepLinkEvent : Parcelable {

    @Parcelize
    object InvalidIntent : DeepLinkEvent()

    @Parcelize
    object MoveToLogin : DeepLinkEvent()

    @Parcelize
    object MoveToPurchaseHistory : DeepLinkEvent()

    @Parcelize
    object MoveToMyPage : DeepLinkEvent()

    @Parcelize
    object MoveToFavorite : DeepLinkEvent()

    @Parcelize
    object MoveToFreeContent : DeepLinkEvent()

    @Parcelize
    object MoveToDownload : DeepLinkEvent()

    @Parcelize
    object MoveToLoginAndPlayHistory : DeepLinkEvent()

    @Parcelize
    object MoveToPlayHistory : DeepLinkEvent()

    @Parcelize
    object MoveToInformationList : DeepLinkEvent()

    data class MoveToDetailContent(
        val contentId: String,
        val isNewLive: Boolean,
        val freeFilmFlag: Boolean
    ) : DeepLinkEvent() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MoveToDetailContent> = object : Parcelable.Creator<MoveToDetailContent> {
                // Reads the fields in the order writeToParcel writes them: the string first, then
                // the two ints, where any nonzero int becomes true. A null contentId in the parcel
                // makes the !! throw a NullPointerException.
                override fun createFromParcel(parcel: Parcel) = MoveToDetailContent(
                    contentId = parcel.readString()!!,
                    isNewLive = parcel.readInt() != 0,
                    freeFilmFlag = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<MoveToDetailContent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are stored as ints. For example, isNewLive=true with freeFilmFlag=false writes
         * 1 and then 0, so reordering these writes alone would swap the flags when read back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(contentId)
            out.writeInt(if (isNewLive) 1 else 0)
            out.writeInt(if (freeFilmFlag) 1 else 0)
        }
    }

    @Parcelize
    data class MoveToDetailNBAContent(val packId: String) : DeepLinkEvent()

    @Parcelize
    data class MoveToDetailPLContent(val packId: String) : DeepLinkEvent()

    @Parcelize
    data class MoveToPlayBack(
        val uri: Uri,
        val playbackInitData: PlaybackInitData
    ) : DeepLinkEvent()

    object MoveToAppSettings : DeepLinkEvent() {
        @JvmField
        val CREATOR: Parcelable.Creator<MoveToAppSettings> =
            object : Parcelable.Creator<MoveToAppSettings> {
                // Returns the existing singleton rather than a new instance, so equality and
                // identity checks still hold after unparceling.
                override fun createFromParcel(parcel: Parcel): MoveToAppSettings {
                    // Discards the placeholder int that writeToParcel wrote, which keeps the
                    // parcel position in step for any data that follows.
                    parcel.readInt()
                    return MoveToAppSettings
                }

                override fun newArray(size: Int): Array<MoveToAppSettings?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder only, because the object carries no state.
            out.writeInt(1)
        }
    }

    object MoveToParentalControl : DeepLinkEvent() {
        @JvmField
        val CREATOR: Parcelable.Creator<MoveToParentalControl> =
            object : Parcelable.Creator<MoveToParentalControl> {
                // Mirrors MoveToAppSettings: it consumes the placeholder int and then hands back
                // the singleton.
                override fun createFromParcel(parcel: Parcel): MoveToParentalControl {
                    parcel.readInt()
                    return MoveToParentalControl
                }

                override fun newArray(size: Int): Array<MoveToParentalControl?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

}
