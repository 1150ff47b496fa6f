/*
 * Inflates the activation layout, binds the activity-scoped ActivateViewModel to it and routes the
 * view model's activation events to a SwitchingObserver tied to this fragment. The binding lives
 * only between onCreateView and onDestroyView.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentActivateBinding
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The activation form of ActivateActivity; it shares the activity's view model and shows the
 * dialogs of the activation results.
 */
class ActivateFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // ViewBinding
    var binding: FragmentActivateBinding? = null

    val viewModel: ActivateViewModel by lazy {
        // Scoped to the activity, so the fragment gets the instance the activity already holds. It
        // is built with the injected factory, which must be injected before first use.
        ViewModelProvider(requireActivity(), viewModelFactory)[ActivateViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<FragmentActivateBinding>(inflater, R.layout.fragment_activate, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData in the layout expressions update the views while the view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.activateActionEvent.observe(viewLifecycleOwner, SwitchingObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
