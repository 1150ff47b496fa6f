/*
 * Shows free content in a pull-to-refresh list fed by an activity-scoped view model. onCreateView
 * inflates the data-bound layout. onViewCreated then wires the adapter, the observers and the
 * refresh listener, and starts the first fetch. Results of viewModel.fetch arrive through
 * dataList, whose observer pushes them into the adapter, and the adapter in turn can switch
 * pull-to-refresh on or off through its listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeContentBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentAdapterListener
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class FreeContentFragment : Fragment() {

    private var binding: FragmentFreeContentBinding? = null

    var viewModelForTesting: FreeContentViewModel? = null

    /**
     * Lazy, so a test must set viewModelForTesting before onViewCreated first reads viewModel, and
     * any later assignment is ignored. The activity scope means the instance and its data outlive
     * this fragment's view.
     */
    private val viewModel: FreeContentViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(
            FreeContentViewModel::class.java
        )
    }

    private var adapter: FreeContentAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFreeContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The screen name is recorded on every resume, not only on first display.
        KarteTracking.trackScreenName(AppScreenName.ScreenName.FREE_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        // With no attached context the adapter stays null, and every replaceData call in this
        // class becomes a no-op.
        context?.let {
            adapter =
                FreeContentAdapter(it, viewLifecycleOwner, viewModel, object :
                    FreeContentAdapterListener {
                    // The adapter decides when a swipe may start a refresh, and this callback
                    // applies that to the refresh layout.
                    override fun onStateChanged(isSwipeEnable: Boolean) {
                        binding?.freeContentPullToRefresh?.isEnabled = isSwipeEnable
                    }
                })
            binding?.freeContentList?.adapter = adapter
        }

        viewModel.dataList.observe(viewLifecycleOwner) {
            adapter?.replaceData(it)
        }

        binding?.freeContentPullToRefresh?.setOnRefreshListener {
            viewModel.fetch()
            // The spinner is cleared at once rather than when fetch finishes, so it only flashes.
            binding?.freeContentPullToRefresh?.isRefreshing = false
        }

        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverRouter(this))

        // Runs each time the view is created, including on return from the back stack.
        viewModel.fetch()
    }

    companion object {
        @JvmStatic
        fun onFreeContentsChanged(fragment: FreeContentFragment, list: List<FreeContentAdapterItem>) {
            fragment.adapter?.replaceData(list)
        }
    }
}
