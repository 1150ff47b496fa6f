/*
 * Parcelable genre entry holding an id, an adult flag and a name, written to and read back from
 * the parcel as three strings in that order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import android.os.Parcel
import android.os.Parcelable

data class SubGenre(
    val id: String = "",
    val adultFlag: String = "",
    val name: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(adultFlag)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<SubGenre> {
        override fun createFromParcel(parcel: Parcel): SubGenre {
            // Reads the strings in the order writeToParcel wrote them; !! throws if any slot holds
            // a null string.
            return SubGenre(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubGenre?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubGenre> = Creator()
    }

}
