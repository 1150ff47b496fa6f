/*
 * A home-screen list row that holds a four-tab ViewPager2 of purchase history pages and keeps the
 * rest of the screen in step with the tab on show. Building the holder inflates the layout, sets
 * up the pager adapter, and has TabLayoutMediator label each tab from tabTitle. A page-change
 * callback then passes each settled page's list to delegateView and reports the tab to the view
 * model. One-time events from the view model can move the pager or report the current tab again.
 * bindData only pushes the row data and view model into the binding.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePurchaseHistoryBinding
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryPagerAdapter
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * The viewHolder of the HomePurchaseHistoryItemData.
 */
class HomePurchaseHistoryItemViewHolder(
    private val fmActivity: FragmentActivity,
    private val viewModel: HomeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val delegateView: (recyclerView: PurchaseHistoryRecyclerView) -> Unit,
    private val parent: ViewGroup,
    private val binding: ItemHomePurchaseHistoryBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.item_home_purchase_history,
        parent,
        false
    ),
) : LifecycleViewHolder(binding.root) {

    /**
     * One adapter is made per holder from the activity; the setter is private, so only this class
     * can replace it.
     */
    var pagerAdapter: PurchaseHistoryPagerAdapter? = PurchaseHistoryPagerAdapter(fmActivity)
        private set

    val mView = binding.root

    /**
     * The mediator looks up each tab's text here by page position, so the adapter must not give
     * more pages than this list holds, and the pages must be in the same order.
     */
    private val tabTitle = listOf(
        StringUtils.getFormattedString(R.string.home_purchase_history_tab_all_title),
        StringUtils.getFormattedString(R.string.home_purchase_history_tab_rental_title),
        StringUtils.getFormattedString(R.string.home_purchase_history_tab_est_title),
        StringUtils.getFormattedString(R.string.home_purchase_history_tab_svod_title),
    )

    init {
        binding.viewPager.adapter = pagerAdapter
        // Swiping is turned off, so the page only changes through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1

        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabTitle[position]
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // onPageScrolled is called many times during a move, but this check passes only
                // once the pager rests on the current item with no offset. For example, after
                // going from tab 0 to tab 2, only the final call, with position 2 and 0 pixels,
                // hands over page 2's list and selects tab 2.
                if (position == binding.viewPager.currentItem && positionOffsetPixels == 0) {
                    pagerAdapter?.getRecyclerView(position)?.let(delegateView)
                    viewModel.selectPurchaseHistoryTab(position)
                }
            }
        })

        // If the pager has not been laid out yet, or a layout is still pending, page 0's list is
        // only handed over after the next layout pass; otherwise it is handed over at once.
        if (!ViewCompat.isLaidOut(binding.viewPager) || binding.viewPager.isLayoutRequested) {
            binding.viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the handover happens only on the first
                    // layout change.
                    v.removeOnLayoutChangeListener(this)
                    pagerAdapter?.getRecyclerView(0)?.let(delegateView)
                }
            })

        } else {
            pagerAdapter?.getRecyclerView(0)?.let(delegateView)
        }

        // observe event
        itemView.findLifecycleOwner()?.let {
            // If findLifecycleOwner finds no owner, nothing is observed and this holder never
            // reacts to one-time events.
            viewModel.oneTimeEvent.observe(it) { event -> onOneTimeEvent(event) }
        }
    }

    fun onOneTimeEvent(event: HomeOneTimeEvent) {
                when (event) {
                    is HomeOneTimeEvent.UpdatePurchaseHistory -> {
                        // A position of -1 means there is no target. For example, position 2 while
                        // tab 0 is shown jumps straight to tab 2, and the selection is then
                        // reported through the page-change callback. With -1, or with the tab
                        // already shown, the current tab is reported again directly.
                        if (event.position != -1 && event.position != binding.viewPager.currentItem) {
                            binding.viewPager.setCurrentItem(event.position, false)
                        } else {
                            viewModel.selectPurchaseHistoryTab(binding.viewPager.currentItem)
                        }
                    }

                    else -> {}
                }
    }

    fun bindData(data: HomePurchaseHistoryItemData) {
        binding.data = data
        binding.viewModel = viewModel
        binding.lifecycleOwner = itemView.findLifecycleOwner()
        // notifyChange marks every binding field as changed, and executePendingBindings applies
        // them now rather than on the next frame, so the row shows the new data before it is laid
        // out.
        binding.notifyChange()
        binding.executePendingBindings()
    }
}
