/*
 * Supplies twelve month pages to a ViewPager, one PLScheduleMonthlyFragment per position. Each
 * page learns its month index 0–11 from its arguments bundle. FragmentStatePagerAdapter may
 * destroy off-screen pages and recreate them through getItem, so the index must travel in the
 * arguments. Only the current page is resumed.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleMonthlyFragment

class PLScheduleMonthlyPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return TOTAL_MONTH_OF_YEAR
    }

    override fun getItem(position: Int): Fragment {
        return PLScheduleMonthlyFragment().also { fragment ->
            fragment.arguments = Bundle().also { bundle ->
                bundle.putInt("extra_key_pl_schedule_display_month_index", position)
            }
        }
    }

    companion object {
        private const val TOTAL_MONTH_OF_YEAR = 12
    }
}
