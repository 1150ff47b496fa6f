/*
 * Parcelable back stack of integer ids; writeToParcel writes the count and then each id, and
 * Creator reads them back in that same order.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.os.Parcel
import android.os.Parcelable

data class BottomNavHistory(
    private val backStack: ArrayList<Int> = ArrayList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backStack.size)
        for (i in backStack) { parcel.writeInt(i) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BottomNavHistory> {
        override fun createFromParcel(parcel: Parcel) = BottomNavHistory(
            parcel.readInt().let { size -> ArrayList<Int>(size).also { it += List(size) { parcel.readInt() } } },
        )
        override fun newArray(size: Int) = arrayOfNulls<BottomNavHistory>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the platform looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BottomNavHistory> = Creator()
    }
}
