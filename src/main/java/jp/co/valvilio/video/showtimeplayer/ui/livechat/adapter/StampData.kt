/*
 * Describes a stamp that can be shown as an item in the stamps list and be passed through a
 * Parcel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

import android.os.Parcel
import android.os.Parcelable

data class StampData(
    val categoryId: Long = 0,
    val key: String = "",
    val iconUrl: String = "",
    val url: String = ""
) : Parcelable, LiveChatStampsAdapterItem {
    override val itemType: LiveChatStampsAdapterItemType
        get() = LiveChatStampsAdapterItemType.STAMP_ITEM

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel must read them back in this
     * same order, or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(categoryId)
            writeString(key)
            writeString(iconUrl)
            writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<StampData> {
        /**
         * A null string read from the parcel becomes empty, which matches the constructor
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel) = StampData(
            parcel.readLong(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun newArray(size: Int) = arrayOfNulls<StampData>(size)
    }
}
