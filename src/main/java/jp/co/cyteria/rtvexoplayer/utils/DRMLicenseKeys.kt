/*
 * Names the three DRM key kinds, pairing each PKI type with a short string name and exposing the
 * pairs as a map built once from the enum entries.
 */
package jp.co.cyteria.rtvexoplayer.utils

import com.obmelia.drmagent.PKIType

internal class DRMLicenseKeys {
    internal companion object {
        val DRMLicenseKeysMap = Keys.values().associate { it.type to it.typeName }
    }

    enum class Keys(val type: PKIType, val typeName: String) {
        PL_PRIVATE_KEY(PKIType.PLAYREADY_MODEL_PRIVATE_KEY, "pr_privatekey"),
        PL_CERTIFICATE(PKIType.PLAYREADY_MODEL_CERTIFICATE, "pr_certificate"),
        WIDEVINE_KEY_BOX(PKIType.WIDEVINE_KEY_BOX, "wv_keybox")
    }
}
