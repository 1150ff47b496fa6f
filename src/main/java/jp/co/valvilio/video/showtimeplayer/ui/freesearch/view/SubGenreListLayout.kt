/*
 * Builds one inflated item view per SubGenre inside this LinearLayout, each showing the name and a
 * close button tied to that item through a click dispatcher. bind stores the list and view model,
 * clears old children, rebuilds them and observes the view model's dataList. removeItem updates
 * both the stored list and the view model. onDetachedFromWindow drops both references.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenre
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchListConditionItemBinding
import app.ui.callbacks.ActionClickDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel
import util.DimensionResolver

class SubGenreListLayout : LinearLayout {
    /**
     * Only the constructor taking an AttributeSet exists, as layout inflation supplies, with
     * default style attribute 0.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    private var viewModel: FreeSearchListViewModel? = null
    /**
     * Holds the same list object passed to bind, not a copy, so removeItem and
     * onDetachedFromWindow change the caller's list in place.
     */
    private var dataList: ArrayList<SubGenre>? = null

    companion object {
        /**
         * Position that receives the leading 16 margin instead of 12.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both references start null, so removeItem does nothing until this runs. Each call rebuilds
     * all children from scratch and registers another observer on lifecycleOwner.
     */
    fun bind(
        lifecycleOwner: LifecycleOwner,
        freeSearchListViewModel: FreeSearchListViewModel,
        dataList: ArrayList<SubGenre>?
    ) {
        this.dataList = dataList
        this.viewModel = freeSearchListViewModel

        // Remove previous view
        removeAllViews()

        addItemViews()

        viewModel?.dataList?.observe(
            lifecycleOwner,
            ObserverDispatcher2(this)
        )
    }

    /**
     * Adds nothing for a null or empty list. For three items, index 0 gets left size_16 and right
     * size_0, index 1 gets left size_12 and right size_0, and index 2 gets left size_12 and right
     * size_16. A single item takes the first-item margins because that branch is tested first.
     */
    fun addItemViews() {
        dataList?.let {
            if (it.isNotEmpty()) {
                for ((index, item) in it.withIndex()) {
                    // Inflated without attaching to this layout, so params are set before
                    // addView(root) adds it.
                    ViewFreeSearchListConditionItemBinding.inflate(
                        LayoutInflater.from(context),
                        this,
                        false
                    ).apply {
                        // Each chip gets fresh wrap-content params; first and last items get outer spacing
                        val params: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.topMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_24)

                        if (index == DEFAULT_INDEX) {
                            params.leftMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_16)
                            params.rightMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_0)
                        } else if (index == it.size - 1) {
                            params.leftMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_12)
                            params.rightMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_16)
                        } else {
                            params.leftMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_12)
                            params.rightMargin = DimensionResolver.resolve(contentLayout, R.dimen.size_0)
                        }
                        // Margins go on contentLayout inside the item, not on the root view that
                        // is added here.
                        contentLayout.layoutParams = params

                        titleText.text = item.name
                        // The dispatcher receives this layout and the item, so a close tap refers
                        // to this specific SubGenre.
                        closeButton.setOnClickListener(ActionClickDispatcher(this@SubGenreListLayout, item))
                        addView(root)
                    }
                }

            }
        }
    }

    /**
     * Updates the stored list and the view model but leaves the existing child views in place.
     */
    fun removeItem(item: SubGenre) {
        dataList?.remove(item)
        viewModel?.removeSubGenre(item)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing also empties the list the caller passed to bind, since it is the same object.
        dataList?.clear()
        dataList = null
        viewModel = null
    }
}
