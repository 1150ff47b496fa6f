/*
 * Shows an end-date message screen by placing a DeadUnextContentFragment, created with
 * requireHeader = true, into the layout's fragment container. It also obtains a
 * PlayerInfoViewModel from a ViewModelProvider built with the base class's viewModelFactory.
 */
package jp.co.valvilio.video.showtimeplayer.ui.unext

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadUnextContentFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

/**
 * Activity for U-Next end date message.
 */
class UnextEndDateActivity : BaseActivity() {

    private lateinit var playerInfoViewModel: PlayerInfoViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unext_end_date)

        playerInfoViewModel = ViewModelProvider(this, viewModelFactory)
            .get(PlayerInfoViewModel::class.java)

        // On recreation the fragment manager restores the existing fragment from saved state, so
        // adding one only on a fresh start avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                findViewById<FrameLayout>(R.id.fragment_container).id,
                DeadUnextContentFragment.newInstance(requireHeader = true)
            )
        }
    }
}
