/*
 * Shows a data-bound screen that takes a header flag from its arguments and a PlayerInfoViewModel
 * scoped to the activity. Create it through newInstance so the flag reaches the arguments bundle.
 * onCreateView then inflates the binding, pushes both values into the layout and sets a handler on
 * the toolbar's navigation button.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDeadUnextContentInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2

class DeadUnextContentFragment: Fragment() {

    // region Binding variables
    var binding: FragmentDeadUnextContentInfoBinding? by autoCleared()
        /**
         * Only this fragment can assign the binding, and it does so in onCreateView.
         */
        private set
    // endregion

    // region Player Info View Model
    private val playerInfoViewModel: PlayerInfoViewModel by lazy {
        // Scoping to the activity lets fragments of the same activity share one instance. Because
        // the property is lazy, requireActivity runs on first use in onCreateView, and it would
        // throw if the fragment were not attached.
        ViewModelProvider(requireActivity()).get(PlayerInfoViewModel::class.java)
    }
    // endregion

    // region private variables
    private val requireHeader: Boolean by lazy {
        (arguments?.getBoolean(REQUIRE_HEADER_KEY) ?: true)
    }
    // endregion

    companion object {
        /**
         * newInstance and the lazy requireHeader read both use this key. If arguments are null,
         * the header defaults to shown. If the bundle lacks the key, Bundle.getBoolean returns
         * false.
         */
        private const val REQUIRE_HEADER_KEY = "REQUIRE_HEADER_KEY"

        /**
         * A way to create a [DeadUnextContentFragment] object with appropriate data param
         *
         * [requireHeader] flag to be used for displaying header or not
         */
        @JvmStatic
        fun newInstance(requireHeader: Boolean) = DeadUnextContentFragment().apply {
            // Keeping the flag in arguments lets it survive when the framework recreates the
            // fragment through its no-argument constructor.
            arguments = Bundle().apply {
                putBoolean(REQUIRE_HEADER_KEY, requireHeader)
            }
        }
    }

    // region Live cycle methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDeadUnextContentInfoBinding.inflate(
            inflater,
            container,
            false
        )
        binding?.setRequireHeader(requireHeader)
        // The layout's binding expressions then read from the ViewModel shared with the activity.
        binding?.setInfoViewModel(playerInfoViewModel)
        // A DialogClickListener2 built with this fragment handles the toolbar's navigation click.
        binding?.toolbar?.setNavigationOnClickListener(DialogClickListener2(this))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion

}
