/*
 * Shows a list screen backed by an activity-scoped view model. The fragment inflates the view,
 * attaches the adapter and pushes the view model's list data into the adapter whenever it changes.
 * Data loads once when the view is created and again on pull-to-refresh. Each resume refreshes the
 * selected team and records a screen view. One-time events and the title go to dispatcher
 * observers tied to the view lifecycle.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

class PLViewFragment : Fragment() {

    var viewModelForTesting: PLViewViewModel? = null

    /**
     * Resolved on first access, so viewModelForTesting must be set before then; otherwise the
     * instance is scoped to the host activity and shared with its other fragments.
     */
    val viewModel: PLViewViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity())[PLViewViewModel::class.java]
    }

    private var binding: FragmentPlViewBinding? = null

    internal var adapter: PLViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshSelectedTeam()
        viewModel.trackScreen(AppScreenName.ScreenName.PACIFIC_LEAGUE_CONTENT_DETAIL.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        context?.let {
            adapter = PLViewAdapter(
                it,
                viewLifecycleOwner,
                viewModel
            )
            binding?.pacificLeagueViewList?.adapter = adapter
        }

        viewModel.dataListLiveData.observe(viewLifecycleOwner) {
            adapter?.replaceData(it)
        }

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.fetch()
            // The spinner is cleared right after fetch() is called, not when the data arrives.
            binding?.swipeRefreshLayout?.isRefreshing = false
        }

        viewModel.oneTimeEvent.observe(viewLifecycleOwner, DispatchingObserver(this))
        // The title is observed with observeOnce, unlike the one-time events observed on every
        // change.
        viewModel.title.observeOnce(viewLifecycleOwner, ObserverDispatcher2(this))

        viewModel.fetch()
    }

    companion object
}
