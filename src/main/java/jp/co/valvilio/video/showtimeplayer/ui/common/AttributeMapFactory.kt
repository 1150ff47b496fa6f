package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.util.AttributeSet
import kotlin.jvm.internal.Intrinsics

object AttributeMapFactory {
    // Null-checks the context and attributes, reporting them under the given parameter names,
    // and returns an empty map
    @JvmStatic
    fun createAttributeMap(context: Context?, name: String?, attrs: AttributeSet?, prefix: String?): LinkedHashMap<String, Any> {
        // These checks report a null context or attrs as a failure named by name and prefix; the
        // map is always returned empty.
        Intrinsics.checkNotNullParameter(context, name)
        Intrinsics.checkNotNullParameter(attrs, prefix)
        val map = LinkedHashMap<String, Any>()
        return map
    }
}
