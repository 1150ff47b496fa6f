/*
 * Shows one day of the schedule. It has the same setup as the calendar screen: a ViewModel from
 * the base factory, a data-binding layout and a toolbar with a back arrow. On first creation only,
 * it reads a year and a selected date index from the launching intent and passes them to a new
 * daily fragment as arguments. It also calls fetchContentTime on the ViewModel once. The options
 * menu adds a cast button, and the up arrow acts like the back button.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlScheduleDailyBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDailyFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

class PLScheduleDailyActivity : BaseActivity() {

    private lateinit var viewModel: PLScheduleDailyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup viewmodels
        viewModel = ViewModelProvider(this, viewModelFactory)[PLScheduleDailyViewModel::class.java]

        val layoutInflater = LayoutInflater.from(this)
        val rootBinding: ActivityPlScheduleDailyBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_pl_schedule_daily, null, false)

        rootBinding.lifecycleOwner = this
        setContentView(rootBinding.root)
        setupToolbarWithNavigation(
                R.id.toolbar,
                StringUtils.getString(R.string.pl_schedule_calendar_title),
                R.drawable.ic_arrow_back_white
        )

        if (savedInstanceState == null) {
            // Both values default to 0 when the intent lacks the extra, so a bare launch gives
            // year 0 and index 0.
            val year = intent.getIntExtra(EXTRA_KEY_PL_SCHEDULE_DISPLAY_YEAR, 0)
            val selectedDateIndex = intent.getIntExtra(EXTRA_KEY_PL_SCHEDULE_SELECTED_DATE_INDEX, 0)

            // Copying the values into the fragment's arguments under the same keys lets the
            // fragment read them again after recreation, because arguments are saved with the
            // fragment.
            addFragmentIfAbsent(this, R.id.content, PLScheduleDailyFragment().apply {
                this.arguments = Bundle().apply {
                    putInt(EXTRA_KEY_PL_SCHEDULE_DISPLAY_YEAR, year)
                    putInt(EXTRA_KEY_PL_SCHEDULE_SELECTED_DATE_INDEX, selectedDateIndex)
                }
            })
            // Runs only on first creation, because the ViewModel keeps its data across
            // configuration changes.
            viewModel.fetchContentTime()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_memu, menu)
        CastSafeUtil.setUpCastMenuButton(this, menu, R.id.media_route_menu_item)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * These keys are used both for the intent extras and for the fragment's argument bundle.
     */
    companion object {

        private const val EXTRA_KEY_PL_SCHEDULE_DISPLAY_YEAR =
            "extra_key_pl_schedule_display_year"
        private const val EXTRA_KEY_PL_SCHEDULE_SELECTED_DATE_INDEX =
            "extra_key_pl_schedule_selected_date_index"

    }

}
