/*
 * Shows the schedule calendar screen. It gets its ViewModel from the base activity's factory,
 * inflates a data-binding layout as the content view and sets a toolbar with a back arrow. On
 * first creation only, it adds the calendar fragment to the content container and calls
 * fetchContentTime on the ViewModel. The options menu adds a cast button, and the toolbar's up
 * arrow acts like the back button.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlScheduleCalendarBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleCalendarFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

/**
 * PLスケジュールカレンダー画面のActivity
 */
class PLScheduleCalendarActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate, so reading it before onCreate throws.
     */
    private lateinit var viewModel: PLScheduleCalendarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup viewmodels
        viewModel = ViewModelProvider(this, viewModelFactory)[PLScheduleCalendarViewModel::class.java]

        val layoutInflater = LayoutInflater.from(this)
        // Inflated with no parent and not attached, because setContentView attaches the root
        // below.
        val rootBinding: ActivityPlScheduleCalendarBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_pl_schedule_calendar, null, false)

        // Needed so LiveData used in the layout's bindings updates while this activity is active.
        rootBinding.lifecycleOwner = this
        setContentView(rootBinding.root)
        setupToolbarWithNavigation(
                R.id.toolbar,
                StringUtils.getString(R.string.pl_schedule_calendar_title),
                R.drawable.ic_arrow_back_white
        )

        // After recreation, such as rotation, the fragment manager restores the fragment and the
        // ViewModel survives, so neither the fragment nor the fetch is repeated.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(this, R.id.content, PLScheduleCalendarFragment())
            viewModel.fetchContentTime()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_memu, menu)
        CastSafeUtil.setUpCastMenuButton(this, menu, R.id.media_route_menu_item)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object

}
