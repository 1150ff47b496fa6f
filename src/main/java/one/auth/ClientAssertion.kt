/*
 * Type and value strings that serialize to JSON and pass as an Android Parcelable.
 */
package one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ClientAssertion(
    val type: String,
    val value: String,
) : Parcelable
