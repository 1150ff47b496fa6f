/*
 * Hosts the ranking screen. It gets the view model from the base activity's factory, inflates a
 * data-bound layout, and sets up a toolbar with a back arrow. It then places a PLRankingFragment
 * in the container. The options menu adds a cast button.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlRankingBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.plranking.fragment.PLRankingFragment
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

class PLRankingActivity : BaseActivity() {

    private var binding: ActivityPlRankingBinding? = null
    private lateinit var viewModel: PLRankingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the view model is scoped to this activity, the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PLRankingViewModel::class.java)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_pl_ranking,
            null,
            false
        )

        // Without a lifecycle owner, LiveData expressions in the layout would not observe or
        // refresh.
        binding?.lifecycleOwner = this

        setContentView(binding?.root)

        setupToolbarWithNavigation(
            R.id.toolbar,
            StringUtils.getFormattedString(R.string.pl_ranking_title),
            R.drawable.ic_arrow_back_white
        )

        // After recreation the framework restores the fragment itself, so it is added only on a
        // fresh start, which avoids stacking a second copy.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                R.id.container,
                PLRankingFragment()
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.cast_memu, menu)
        CastSafeUtil.setUpCastMenuButton(this, menu, R.id.media_route_menu_item)

        // Returning true makes the inflated menu, including the cast button, visible.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {

    }
}
