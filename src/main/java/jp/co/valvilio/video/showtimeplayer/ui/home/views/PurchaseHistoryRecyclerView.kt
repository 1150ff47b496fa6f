/*
 * Adds nothing to RecyclerView except switching nested scrolling on at construction, so every
 * instance, whether built in code or from a layout, starts with it enabled.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A purchase history list; it scrolls inside the home list, so it takes part in nested scrolling.
 */
class PurchaseHistoryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
