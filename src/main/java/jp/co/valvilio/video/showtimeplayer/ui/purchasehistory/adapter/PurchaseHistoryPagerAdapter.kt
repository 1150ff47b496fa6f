/*
 * Supplies the four purchase-history tabs to a ViewPager2: all, rental, EST and SVOD lists. The
 * fragments are created once in init and kept in listFragment. Their order must match the position
 * constants, because both createFragment and getRecyclerView look fragments up by index.
 * getRecyclerView lets a caller reach the list view inside a tab's fragment by that same index.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryAllListFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryEstListFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryRentalListFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistorySvodListFragment

class PurchaseHistoryPagerAdapter(fmActivity: FragmentActivity) :FragmentStateAdapter(fmActivity) {

    companion object {
        private const val FRAGMENT_ALL_LIST = 0
        private const val FRAGMENT_RENTAL_LIST = 1
        private const val FRAGMENT_EST_LIST = 2
        private const val FRAGMENT_SVOD_LIST = 3
    }

    /**
     * Holds exactly four entries after init, so getItemCount always returns 4.
     */
    private val listFragment: MutableList<Fragment> = ArrayList()

    init {
        listFragment.add(PurchaseHistoryAllListFragment())
        listFragment.add(PurchaseHistoryRentalListFragment())
        listFragment.add(PurchaseHistoryEstListFragment())
        listFragment.add(PurchaseHistorySvodListFragment())
    }

    /**
     * Expects an index from 0 to 3; any other value reaches listFragment's get and throws
     * IndexOutOfBoundsException. Each fragment exposes its list under a different member, hence
     * one branch per fragment class.
     */
    fun getRecyclerView(index: Int): PurchaseHistoryRecyclerView? {
        return when (listFragment[index]) {
            is PurchaseHistoryAllListFragment -> {
                (listFragment[index] as PurchaseHistoryAllListFragment).getAllList()
            }
            is PurchaseHistoryRentalListFragment -> {
                (listFragment[index] as PurchaseHistoryRentalListFragment).rentalList

            }
            is PurchaseHistoryEstListFragment -> {
                (listFragment[index] as PurchaseHistoryEstListFragment).getEstList()

            }

            is PurchaseHistorySvodListFragment -> {
                (listFragment[index] as PurchaseHistorySvodListFragment).svodList
            }
            else -> (listFragment[index] as PurchaseHistoryAllListFragment).getAllList()
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than a new one. A position past 3 falls back to the
        // all-list fragment.
        return when (position) {
            FRAGMENT_ALL_LIST -> {
                listFragment[position]
            }
            FRAGMENT_RENTAL_LIST -> {
                listFragment[position]
            }
            FRAGMENT_EST_LIST -> {
                listFragment[position]
            }
            FRAGMENT_SVOD_LIST -> {
                listFragment[position]
            }
            else -> listFragment[FRAGMENT_ALL_LIST]
        }
    }

    override fun getItemCount(): Int {
        return listFragment.size
    }
}
