package one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 传统的登录凭据
 */
@Serializable
@Parcelize
data class LegacyCredential(
    val userId: String,
    val password: String,
) : Parcelable
