package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDeadContentInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared

class DeadContentFragment: Fragment() {

    // region Binding variables
    var binding: FragmentDeadContentInfoBinding? by autoCleared()
        private set
    // endregion

    // region private variables
    private val requireHeader: Boolean by lazy {
        (arguments?.getBoolean(REQUIRE_HEADER_KEY) ?: true)
    }
    // endregion

    companion object {
        /**
         * The same key string is used by both newInstance and the lazy reader, so they must stay
         * in step.
         */
        private const val REQUIRE_HEADER_KEY = "REQUIRE_HEADER_KEY"

        /**
         * A way to create a [DeadContentFragment] object with appropriate data param
         *
         * [requireHeader] flag to be used for displaying header or not
         */
        @JvmStatic
        fun newInstance(requireHeader: Boolean) = DeadContentFragment().apply {
            // The header flag goes into the arguments Bundle so it is restored with the fragment
            // after recreation.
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
        // The view is inflated without attaching it to the container; the fragment manager
        // attaches the root returned below.
        binding = FragmentDeadContentInfoBinding.inflate(
            inflater,
            container,
            false
        )
        // requireHeader is read lazily from arguments; with no arguments it falls back to true,
        // showing the header.
        binding?.setRequireHeader(requireHeader)
        // The toolbar's navigation click goes back, as in DeadUnextContentFragment.
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion

}
