/*
 * Builds the rows of a FlexibleListView from a list of FreeContentAdapterItem, choosing one of
 * three layouts by each item's itemType: an image slider, a horizontal unit list, or an empty
 * placeholder. createItemView constructs a new holder on every call. The holder's init sets up its
 * child views, and its bind attaches the shared lifecycle owner and view model before the root
 * view is returned. The slider pads its items into extra pages for looping, maps each pager page
 * back to a real item to drive the dot indicators, and can run an auto-advance timer that touches,
 * page changes and ON_PAUSE cancel or restart. Unit-list rows read their items back from the
 * adapter's own dataList, which replaceData refills in place.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentSliderElementBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentUnitElementBinding
import jp.co.valvilio.video.showtimeplayer.databinding.SliderNavigationLayoutBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.views.CircleView
import jp.co.valvilio.video.showtimeplayer.util.views.LoopViewPager
import jp.co.valvilio.video.showtimeplayer.util.views.NonAutoScrollLinearLayoutManager

/**
 * dataList is handed to the base adapter and also read by the unit-list holder, so it is changed
 * in place and never reassigned.
 */
class FreeContentAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: FreeContentViewModel,
    private val listener: FreeContentAdapterListener?,
    private val dataList: MutableList<FreeContentAdapterItem> = mutableListOf()
) :
    FlexibleListView.FlexibleAdapter<FreeContentAdapterItem>(context, dataList) {

    companion object {
        /**
         * Gates the auto-advance timer: sliderHandler is created only when this is true, and the
         * timer code in the touch and page-change listeners acts only through that handler.
         */
        private const val SLIDER_AUTO_SCROLL = false
        /**
         * 3000 ms, used both between automatic advances and as the pause after a touch ends.
         */
        private val SLIDER_AUTO_SCROLL_DELAY_TIME = TimeUnit.SECONDS.toMillis(3)
    }

    override fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A missing item gives a null itemType, which, like NON_ITEM, falls to the else branch and
        // throws.
        return when (getItem(position)?.itemType) {
            FreeContentAdapterItemType.SLIDER_ITEM -> {
                // The safe cast gives null for any other class that reports SLIDER_ITEM; the
                // holder then builds an empty pager with no dots and bind is skipped.
                val item = FreeContentSliderViewHolder(parent, getItem(position) as? FreeContentSliderData)

                if (getItem(position) is FreeContentSliderData) {
                    item.bind()
                }

                item.rootView
            }
            FreeContentAdapterItemType.UNIT_LIST_ITEM -> {
                val item = FreeContentUnitListViewHolder(parent)

                // A UNIT_LIST_ITEM of another class still gets the inflated row, but it is left
                // unbound.
                if (getItem(position) is FreeContentUnitListData) {
                    item.bind(getItem(position) as FreeContentUnitListData)
                }

                item.rootView
            }
            FreeContentAdapterItemType.EMPTY_ITEM -> {
                val item = FreeContentEmptyItemViewHolder(parent)

                if (getItem(position) is FreeContentEmptyItemData) {
                    item.bind()
                }

                item.rootView
            }
            else -> throw  IllegalArgumentException("not found viewType")
        }
    }

    /**
     * Clears before copying, so passing this adapter's own dataList as data would leave the list
     * empty.
     */
    fun replaceData(data: List<FreeContentAdapterItem>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    inner class FreeContentSliderViewHolder(
        private val parent: ViewGroup,
        private val data: FreeContentSliderData?,
        private val binding: ItemFreeContentSliderElementBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_free_content_slider_element, parent, false)
    ) {
        val rootView: View = binding.root
        /**
         * sliderHandler and sliderRun stay null unless auto-scroll is on and there is at least one
         * item.
         */
        private var sliderHandler: Handler? = null
        private var sliderRun: Runnable? = null
        private val mInflater: LayoutInflater = LayoutInflater.from(parent.context)
        /**
         * Real item index to its indicator dot view; it holds one entry per real item.
         */
        private val sliderNavigationMap = HashMap<Int, View>()
        /**
         * Pager page index to real item index, covering every padded page.
         */
        private val sliderNavigationMappingMap = HashMap<Int, Int>()
        /**
         * Real index of the item shown; it starts at 0 and also serves as the initial pager
         * position.
         */
        private var currentPagePosition = 0
        private var loopViewPager: LoopViewPager? = null

        init {
            val contentList = data?.items ?: emptyList()
            // The count of real items, which is also the number of dots; padded pages add no dots.
            val pagePosition = data?.items?.size ?: 0

            // Pages for the looping pager: a single item is used as it is,
            // two items are appended three more times, other lists are appended once more.
            val tempFreeContentSliderData = ArrayList<ChannelUnitElementItemModel>()
            tempFreeContentSliderData.addAll(contentList)
            when (contentList.size) {
                1 -> {
                    // nothing to do
                }
                2 -> {
                    // duplicate exist 2 items
                    val initialFreeDataSize = contentList.size * 3

                    var duplicateIndex = 0
                    for (i in 0 until initialFreeDataSize) {
                        // Wraps the source index back to 0 after each pair.
                        if (contentList.size <= duplicateIndex) {
                            duplicateIndex = 0;
                        }
                        tempFreeContentSliderData.add(contentList[duplicateIndex])
                        duplicateIndex += 1
                    }
                }
                else -> {
                    // Any other count is doubled, so three items give six pages and an empty list
                    // stays empty.
                    for (freeItem in contentList) {
                        tempFreeContentSliderData.add(freeItem)
                    }
                }
            }

            val realPagePositionSize = tempFreeContentSliderData.size

            // Initialized ViewPager
            loopViewPager = binding.sliderElementViewPager
            loopViewPager?.let {
                val context = this@FreeContentAdapter.context
                val width = RTVUtils.getScreenSize(context).x
                // The width is divided by 4 as an integer before the floating math, so 1080 px
                // gives 270 * 3 = 810, then 810 / 16 * 9 = 455.625, truncated to 455.
                val height = (((((width / 4) * 3) / 16.0) * 9.0).toInt())

                // The height is 16:9 of three quarters of the screen width.
                val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                it.layoutParams = layoutParam
            }

            with(binding) {
                // to reset all views.
                sliderNavigationLayout.removeAllViews()
                for (j in 0 until pagePosition) {
                    val sliderNavigationViewBinding = DataBindingUtil.inflate<SliderNavigationLayoutBinding>(
                        mInflater,
                        R.layout.slider_navigation_layout,
                        parent,
                        false
                    )
                    // currentPagePosition is still 0 here, so only the first dot starts active.
                    when (j) {
                        currentPagePosition -> {
                            sliderNavigationViewBinding.sliderNavigation.setColor(R.color.free_content_slider_navigation_active)
                        }
                        else -> {
                            sliderNavigationViewBinding.sliderNavigation.setColor(R.color.free_content_slider_navigation_inactive)
                        }
                    }

                    // Stored by real index so onPageSelected can recolor dots without searching
                    // the layout.
                    sliderNavigationMap[j] = sliderNavigationViewBinding.root
                    sliderNavigationLayout.addView(sliderNavigationViewBinding.root)
                }
            }

            var mappingPagePosition = 0;
            // Cycles through 0 to pagePosition - 1, so three items over six pages map to 0, 1, 2,
            // 0, 1, 2; with no items both counts are 0 and the loop does nothing.
            for (k in 0 until realPagePositionSize) {
                if (pagePosition <= mappingPagePosition) {
                    mappingPagePosition = 0
                }
                sliderNavigationMappingMap[k] = mappingPagePosition
                mappingPagePosition += 1
            }

            val adapter = SliderContentAdapter(parent.context, viewModel, tempFreeContentSliderData)
            loopViewPager?.adapter = adapter
            // A touch holds the auto-advance timer, which starts again once the finger is lifted;
            // the pager still handles the touch itself.
            loopViewPager?.setOnTouchListener { _, event ->
                sliderHandler?.let {
                    it.removeCallbacks(sliderRun)
                    // DOWN and MOVE only cancel the pending advance; the delay starts again only
                    // when the gesture ends.
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        it.postDelayed(sliderRun, SLIDER_AUTO_SCROLL_DELAY_TIME)
                    }
                }
                false
            }

            loopViewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Scans for the entry whose key equals the selected page; a page with no
                    // mapping leaves every dot unchanged.
                    for (pagePosition in sliderNavigationMappingMap.entries) {
                        val currentNavigationView = sliderNavigationMap[pagePosition.value]
                        val circleColorView = currentNavigationView?.findViewById<CircleView>(R.id.slider_navigation)
                        if (pagePosition.key == position) {
                            // Records the real index, so padded copies of one item all light the
                            // same dot.
                            currentPagePosition = pagePosition.value
                            circleColorView?.setColor(R.color.free_content_slider_navigation_active)

                            // Every other dot is reset to inactive, so exactly one dot stays
                            // active after a match.
                            for (pagePos in sliderNavigationMap) {
                                val circlePagePos = pagePos.value.findViewById<CircleView>(R.id.slider_navigation)
                                if (pagePosition.value != pagePos.key) {
                                    circlePagePos.setColor(R.color.free_content_slider_navigation_inactive)
                                }
                            }
                            break
                        }
                    }

                    if (SLIDER_AUTO_SCROLL) {
                        sliderHandler?.let {
                            it.removeCallbacks(sliderRun)

                            // restart slider timer.
                            sliderHandler?.postDelayed(sliderRun, SLIDER_AUTO_SCROLL_DELAY_TIME)
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // Set view pager to default scroll position.
            loopViewPager?.setCurrentPosition(currentPagePosition, false)

            // With no items there is no page to advance to, so no handler, timer or lifecycle
            // observer is set up.
            if (contentList.isNotEmpty() && SLIDER_AUTO_SCROLL) {
                // The non-null assertion requires this holder to be built on a thread with a
                // Looper; on any other thread it throws.
                sliderHandler = Handler(Looper.myLooper()!!)
                // The runnable does not post itself again; the next tick comes from onPageSelected
                // re-arming the timer when a page is selected.
                sliderRun = Runnable {
                    val currentPosition = loopViewPager?.getCurrentItem() ?: 0
                    // On the last padded page it jumps to page 1 without animation; with three
                    // items (six pages) that is page 5 to page 1. Otherwise it animates to the
                    // next page.
                    if (currentPosition == tempFreeContentSliderData.size - 1) {
                        loopViewPager?.setCurrentPosition(1, false)
                    } else {
                        loopViewPager?.setCurrentPosition(currentPosition + 1, true)
                    }
                }

                // Stop both event handler and timer at onPause().
                sliderHandler?.postDelayed(sliderRun, SLIDER_AUTO_SCROLL_DELAY_TIME)
                // The observer is attached to the owner's lifecycle and only cancels pending
                // advances on ON_PAUSE.
                lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun removePagerHandler() {
                        sliderHandler?.let {
                            it?.removeCallbacks(sliderRun)
                        }
                    }
                })
            }
        }

        /**
         * executePendingBindings applies the bindings at once, so the view that createItemView
         * returns is already populated.
         */
        fun bind() {
            with(binding) {
                lifecycleOwner = this@FreeContentAdapter.lifecycleOwner
                setViewModel(this@FreeContentAdapter.viewModel)
                notifyChange()
                executePendingBindings()
            }
        }
    }

    /**
     * Each row gets its own FreeContentUnitListAdapter, created in init before bind submits items
     * to it.
     */
    inner class FreeContentUnitListViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemFreeContentUnitElementBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_free_content_unit_element, parent, false)
    ) {
        val rootView: View = binding.root
        private var unitListAdapter: FreeContentUnitListAdapter? = null

        init {
            unitListAdapter = FreeContentUnitListAdapter(viewModel)

            with(binding.unitList) {
                // The horizontal orientation makes the unit's items scroll sideways inside the
                // vertical list.
                layoutManager = NonAutoScrollLinearLayoutManager(this@FreeContentAdapter.context, RecyclerView.HORIZONTAL)
                adapter = unitListAdapter
                setHasFixedSize(true)

                val defaultItemAnimator = itemAnimator
                // Only a DefaultItemAnimator is adjusted; with change animations off and every
                // duration set to 0, lists passed to submitList appear without animating.
                if (defaultItemAnimator is DefaultItemAnimator) {
                    defaultItemAnimator.supportsChangeAnimations = false
                    defaultItemAnimator.addDuration = 0
                    defaultItemAnimator.changeDuration = 0
                    defaultItemAnimator.removeDuration = 0
                    defaultItemAnimator.moveDuration = 0
                }
            }
        }

        fun bind(data: FreeContentUnitListData) {
            with(binding) {
                setData(data)
                lifecycleOwner = this@FreeContentAdapter.lifecycleOwner
                setViewModel(this@FreeContentAdapter.viewModel)

                // The lookup matches on unitId only, so with duplicate unit ids the first one in
                // dataList wins; if none matches, no items are submitted and the list keeps
                // whatever it held.
                val currUnitListData =
                    dataList.firstOrNull { it is FreeContentUnitListData && it.unitId == data.unitId } as? FreeContentUnitListData
                // submit the items of the matching unit held in the adapter's data
                currUnitListData?.let {
                    unitListAdapter?.submitList(it.items)
                }

                notifyChange()
                executePendingBindings()
            }
        }
    }

    /**
     * The placeholder row binds only the lifecycle owner and has no data or view model.
     */
    inner class FreeContentEmptyItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemFreeContentEmptyBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_free_content_empty, parent, false)
    ) {
        val rootView: View = binding.root

        fun bind() {
            with(binding) {
                lifecycleOwner = this@FreeContentAdapter.lifecycleOwner

                notifyChange()
                executePendingBindings()
            }
        }
    }
}
