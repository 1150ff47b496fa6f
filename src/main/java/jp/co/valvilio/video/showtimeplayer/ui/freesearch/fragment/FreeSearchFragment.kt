/*
 * Shows the free-search items in a RecyclerView fed by a FreeSearchViewModel shared with the
 * hosting activity. onCreateView inflates the binding, and onViewCreated wires it to the view
 * model, builds the adapter and registers observers before asking the view model to fetch data.
 * Each dataList emission is handed to the adapter, and one-time events go to a TaggedObserver. A
 * view model placed in viewModelForTesting before first access is used instead of the
 * activity-scoped one.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeSearchBinding
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel

class FreeSearchFragment : Fragment() {
    private var binding: FragmentFreeSearchBinding? = null

    internal var adapter: FreeSearchAdapter? = null

    /**
     * Resolved lazily on first use in onViewCreated. Because it is scoped to the activity, other
     * fragments of the same activity asking for this class get the same instance.
     */
    private val viewModel by lazy {
        viewModelForTesting
            ?: ViewModelProvider(requireActivity()).get(FreeSearchViewModel::class.java)
    }

    private var viewModelForTesting: FreeSearchViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFreeSearchBinding.inflate(inflater, container, false)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            // A new adapter is built on every view creation, tied to the view's lifecycle rather
            // than the fragment's.
            adapter = FreeSearchAdapter(viewModel, viewLifecycleOwner)
            binding.freeSearchList.apply {
                layoutManager = LinearLayoutManager(this@FreeSearchFragment.context)
                adapter = this@FreeSearchFragment.adapter
                // disable item animations
                (this.itemAnimator as? DefaultItemAnimator)?.run {
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
            }
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view does not get duplicate observers.
            viewModel.dataList.observe(
                viewLifecycleOwner,
                Observer { dataList -> adapter?.submitList(dataList) })
            viewModel.oneTimeEvent.observe(viewLifecycleOwner, TaggedObserver(this@FreeSearchFragment))
            // Called after the observers are registered so the first result reaches the adapter,
            // and it runs again each time the view is recreated.
            viewModel.fetchData()
        }
    }

    companion object {
        private const val BUNDLE_DATA_FOOTER_TYPE = "footer_type"

        /** The footer type the hosting activity shows is handed on in the arguments. */
        fun newInstance(footerType: FooterType): FreeSearchFragment = FreeSearchFragment().apply {
            arguments = Bundle().apply { putSerializable(BUNDLE_DATA_FOOTER_TYPE, footerType) }
        }
    }
}
