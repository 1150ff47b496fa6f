/*
 * Lays out every item of an adapter as a child of a vertical LinearLayout, with no scrolling and
 * no recycling beyond reusing the child already at each index. A FlexibleAdapter owns its own
 * DataSetObservable, and its notifyDataSetChanged fires that observable. The observer registered
 * here then rebuilds the children and reapplies the empty view's visibility. The observer is
 * created in init, replaced on each attach and dropped on detach, so data changes are followed
 * only while an observer exists.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import jp.co.valvilio.video.showtimeplayer.R

class FlexibleListView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

    /**
     * Null after detach until the next attach; the adapter setter checks it to decide whether to
     * build children and register for changes.
     */
    private var dataSetObserver: DataSetObserver? = null
    var adapter: FlexibleAdapter<T>? = null
        set(value) {
            // Moving the observer from the old adapter to the new one keeps a single adapter
            // driving the children; when no observer exists, setting the adapter only clears the
            // children.
            val observer = dataSetObserver
            if (observer != null) field?.dataSetObservable?.unregisterObserver(observer)
            field = value
            removeAllViews()
            if (value != null && observer != null) {
                refreshChildViews()
                value.dataSetObservable.registerObserver(observer)
            }
        }
    private val loadingFooter: View = LayoutInflater.from(context).inflate(R.layout.list_footer_loading, this, false)

    init {
        // Runs after the property initializers, so the observer exists before any adapter can be
        // assigned.
        dataSetObserver = AdapterLinearLayoutDataSetObserver()
        orientation = LinearLayout.VERTICAL
    }

    var emptyView: View? = null
        set(value) {
            field = value
            // Raises AUTO to YES so accessibility services report the empty view when it is shown.
            if (value != null && value.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                value.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            // Visibility follows adapter.isEmpty at the moment of setting, and a null adapter
            // counts as not empty; with an empty view set, an empty adapter shows it and hides
            // this list, and without one the list stays visible.
            var empty = false
            if (adapter?.isEmpty == true) {
                empty = true
            }

            if (field != null) {
                field!!.visibility = if (empty) View.VISIBLE else View.GONE
                visibility = if (empty) View.GONE else View.VISIBLE
            } else {
                visibility = View.VISIBLE
            }
        }


    /**
     * Brings the children in line with the adapter in three passes. Example: 5 children and 3
     * items rebinds 0..2, adds nothing, then removes 4 and 3. With 2 children and 4 items, 0..1
     * are rebound and 2 and 3 are added, and the removal loop does not run because maxIndex equals
     * the old childCount.
     */
    fun refreshChildViews() {
        val adapter = adapter
        val childCount = childCount
        val adapterCount = adapter?.count ?: 0

        // Re-use views
        val maxIndex = Math.min(childCount, adapterCount)
        var index = 0
        while (index < maxIndex) {
            val childView = getChildAt(index)

            val adapterView = adapter?.getView(index, childView, this)
            // The adapter may return the passed child or a new view; only a different view is
            // swapped in, at the same index.
            if (childView != adapterView) {
                removeViewAt(index)
                addView(adapterView, index)
            }
            index++
        }

        // Add remaining views
        while (index < adapterCount) {
            addView(adapter?.getView(index, null, this))
            index++
        }

        // Remove unnecessary views
        var removeIndex = childCount - 1
        // Counting down from the end keeps the lower indices valid while views are removed.
        while (removeIndex >= maxIndex) {
            removeViewAt(removeIndex)
            removeIndex--
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Unregistering first keeps the previous observer from staying on the adapter once a new
        // one replaces it.
        dataSetObserver?.let { adapter?.dataSetObservable?.unregisterObserver(it) }
        val adapterLayoutObserver = AdapterLinearLayoutDataSetObserver()
        dataSetObserver = adapterLayoutObserver
        adapter?.dataSetObservable?.registerObserver(adapterLayoutObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (dataSetObserver != null) {
            adapter?.dataSetObservable?.unregisterObserver(dataSetObserver)
            dataSetObserver = null
        }
    }

    inner class AdapterLinearLayoutDataSetObserver : DataSetObserver() {
        override fun onChanged() {
            refreshChildViews()
            // Assigning emptyView to itself reruns its setter, refreshing both visibilities after
            // the data change.
            this@FlexibleListView.emptyView = this@FlexibleListView.emptyView
        }
    }

    /**
     * Resource 0 is passed because getView is overridden to build every view through
     * createItemView.
     */
    abstract class FlexibleAdapter<T>(context: Context, list: List<T>): ArrayAdapter<T>(context, 0, list) {
        val dataSetObservable: DataSetObservable = DataSetObservable()

        abstract fun createItemView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            return createItemView(position, convertView, parent)
        }

        /**
         * Notifies both ArrayAdapter's own observers and dataSetObservable, the one
         * FlexibleListView listens to.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            dataSetObservable.notifyChanged()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
