/*
 * Drives a row of indicator images from a RecyclerView's scrolling: on each scroll event the
 * listener asks the layout manager for the last visible item, resets the indicators to the default
 * shape and marks that item's indicator as selected. Both lateinit fields must be set before the
 * first scroll event reaches the listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R

/**
 * ページング制御のクラス
 */
class PageControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var imageViews: List<ImageView>
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * ページングの更新
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Skipped when nothing is visible; otherwise, with three items and position 2 last
                // visible, indicators 0 and 1 become default and 2 selected.
                if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                    // Indexes imageViews by item position, so the list needs at least itemCount
                    // images.
                    repeat(layoutManager.itemCount) { index ->
                        imageViews[index].setImageResource(R.drawable.shape_page_control_default)
                    }
                    imageViews[lastVisibleItemPosition].setImageResource(R.drawable.shape_page_control_selected)
                }
            }
        }
    }
}
