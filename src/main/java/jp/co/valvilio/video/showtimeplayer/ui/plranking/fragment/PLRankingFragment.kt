/*
 * Shows the ranking screen by inflating a data-bound layout and binding it to a view model shared
 * at activity scope. When the view is created, it builds the list adapter, turns off
 * pull-to-refresh, subscribes to the view model's list and one-time events, and then asks for a
 * fetch. updateAdapterList lets code holding the fragment push a new list into its adapter. Each
 * resume reports the screen name for tracking.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlRankingBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

/**
 * PL RANKing Fragment.
 * Displays the data of PL ranking.
 */
class PLRankingFragment : Fragment() {

    /**
     * Nullable so it can be released in onDestroy; every use goes through a safe call, so calls
     * after release do nothing.
     */
    private var binding: FragmentPlRankingBinding? = null
    /**
     * Scoped to the hosting activity, so other users within the same activity share this instance
     * and its data; it is created on first access, which needs the fragment to be attached.
     */
    val viewModel: PLRankingViewModel by lazy {
        ViewModelProvider(requireActivity())[PLRankingViewModel::class.java]
    }
    /**
     * Set only in onViewCreated when a context exists; while it is null, updateAdapterList does
     * nothing.
     */
    private var adapter: PLRankingAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlRankingBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
        adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // The adapter is built only with a non-null context; without one, the list is left with no
        // adapter.
        context?.let {
            adapter = PLRankingAdapter(it, viewModel, viewLifecycleOwner)
            binding?.list?.adapter = adapter
        }
        // Pull-to-refresh is turned off; loading only happens through fetch below.
        binding?.swipeRefreshLayout?.isEnabled = false

        // Observers are registered before fetch so the first emitted list and events reach
        // this view.
        viewModel.dataList.observe(viewLifecycleOwner, ChangeObserverDispatcher(this))
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, DispatchingObserver(this))

        viewModel.fetch()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is reported again each time the user returns to it.
        KarteTracking.trackScreenName(AppScreenName.ScreenName.PACIFIC_LEAGUE_RANKING)
    }

    companion object {
        @JvmStatic
        fun updateAdapterList(fragment: PLRankingFragment, list: List<*>) {
            // Elements that are not PLRankingAdapterItem are dropped; if the fragment has no
            // adapter, the call has no effect.
            fragment.adapter?.replaceItems(list.filterIsInstance<PLRankingAdapterItem>())
        }
    }
}
