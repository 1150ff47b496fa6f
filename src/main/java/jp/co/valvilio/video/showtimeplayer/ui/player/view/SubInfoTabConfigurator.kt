/*
 * Labels tabs from the holder's view pager SubInfoAdapter, so tab n takes the title of subInfoList
 * entry n. A tab gets no text if the adapter is not a SubInfoAdapter. The holder must be a
 * FixedContentSubViewHolder, or the cast throws.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class SubInfoTabConfigurator(private val holder: LifecycleViewHolder):
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val subInfoAdapter = ((holder as FixedContentsView.FixedContentAdapter.FixedContentSubViewHolder).binding)
            .viewPager.adapter as? FixedContentsView.SubInfoAdapter
        tab.text = subInfoAdapter?.subInfoList?.get(position)?.title
    }
}
