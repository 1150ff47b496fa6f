/*
 * Lists the services that receive data from the app, read from a JSON file bundled in the app's
 * assets. On view creation the fragment binds the activity-scoped view model and attaches a list
 * adapter that also reads that view model. It observes dataList so the adapter hears each change
 * through ChangeObserverDispatcher. The observation is set up before the asset is read whole and
 * handed to parseTransmissionInfo, so the adapter is told of the parsed list as it lands. The
 * binding is released in onDestroyView.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentExternalTransmissionInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel

/**
 * The external transmission list: a description header and one row per tool that sends data,
 * read from the bundled [INFO_ASSET]. The view model is the activity's.
 */
class ExternalTransmissionInfoFragment : Fragment() {

    private var binding: FragmentExternalTransmissionInfoBinding? = null

    val viewModel: ExternalTransmissionInfoViewModel by lazy {
        ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory)[ExternalTransmissionInfoViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<FragmentExternalTransmissionInfoBinding>(inflater, R.layout.fragment_external_transmission_info, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // Built anew for each view, since it holds that view's lifecycle owner.
        val adapter = ExternalTransmissionInfoListAdapter(viewModel, viewLifecycleOwner)
        binding?.externalTransmissionList?.layoutManager = LinearLayoutManager(context)
        binding?.externalTransmissionList?.adapter = adapter
        viewModel.dataList.observe(viewLifecycleOwner, ChangeObserverDispatcher(adapter))
        // Reads the whole asset on the main thread on every view creation. use closes the reader
        // even if reading throws. A missing asset makes open throw an IOException, which is not
        // caught here.
        viewModel.parseTransmissionInfo(
            requireContext().assets.open(INFO_ASSET).bufferedReader().use { it.readText() }
        )
        viewModel.fetchContentTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Path relative to the app's assets folder.
         */
        const val INFO_ASSET = "external_transmission_info.json"
    }
}
