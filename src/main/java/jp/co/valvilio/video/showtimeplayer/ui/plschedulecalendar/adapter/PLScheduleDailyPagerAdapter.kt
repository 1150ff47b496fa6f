/*
 * Builds one day fragment per page, with the page count fixed at construction, and passes each
 * page index to its fragment as the selected day; only the current fragment is resumed.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDailyDateFragment

class PLScheduleDailyPagerAdapter(fm: FragmentManager, private var dataSize: Int) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return dataSize
    }

    override fun getItem(position: Int): Fragment {
        val dateFragment = PLScheduleDailyDateFragment()
        val bundle = Bundle()
        // The position is stored unchanged, so page 3 gets day index 3.
        bundle.putInt("extra_key_pl_schedule_selected_day", position)
        dateFragment.arguments = bundle
        return dateFragment
    }
}
