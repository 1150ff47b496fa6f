/*
 * Bundles a session request, a refresh token, an ID token and a kid into a Parcelable. The request
 * and token write themselves inline and are read back through their own CREATORs in that same
 * order, followed by the two strings, which must be non-null on read.
 */
package one.auth

import android.os.Parcel
import android.os.Parcelable

data class PendingSession(
    val request: SessionRequest,
    val refreshToken: Token,
    val idToken: String,
    val kid: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        request.writeToParcel(parcel, flags)
        refreshToken.writeToParcel(parcel, flags)
        parcel.writeString(idToken)
        parcel.writeString(kid)
    }

    companion object CREATOR : Parcelable.Creator<PendingSession> {
        override fun createFromParcel(parcel: Parcel): PendingSession = PendingSession(
            SessionRequest.CREATOR.createFromParcel(parcel),
            Token.CREATOR.createFromParcel(parcel),
            parcel.readString()!!, parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PendingSession?> = arrayOfNulls(size)
    }
}
