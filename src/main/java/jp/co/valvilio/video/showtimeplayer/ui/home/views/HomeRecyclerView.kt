/*
 * A RecyclerView whose only addition is a nullable reference to another RecyclerView.
 * setDelegateView stores it, delegateView reads it back, and it stays null until set.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The home list. It holds the purchase history list shown inside one of its rows (the delegate
 * view), so the home screen can tell whether that inner list can still scroll.
 */
class HomeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var delegate: RecyclerView? = null

    val delegateView: RecyclerView? get() = delegate

    /**
     * Passing null clears the reference.
     */
    fun setDelegateView(view: RecyclerView?) {
        delegate = view
    }
}
