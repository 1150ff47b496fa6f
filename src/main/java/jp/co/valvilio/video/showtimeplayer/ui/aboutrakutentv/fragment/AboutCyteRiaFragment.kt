/*
 * Wires each menu row to a click method on the shared view model and observes the same one-time
 * events that the activity sees. The two observers split the events between them. The binding and
 * the observer follow the view's lifecycle, not the fragment's, so both are reset when the view is
 * rebuilt.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAboutCyteRiaBinding
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

/**
 * The menu of the about screen. Its view model is the activity's; the licence list and the
 * login cache dialog are shown from here, the other screens are opened by the activity.
 */
class AboutCyteRiaFragment : Fragment() {

    private var binding: FragmentAboutCyteRiaBinding? = null

    /**
     * The lookup uses the activity's ViewModelProvider with no factory, so it relies on the
     * instance the activity created in onCreate.
     */
    val viewModel: AboutCyteRiaViewModel by lazy {
        ViewModelProvider(requireActivity())[AboutCyteRiaViewModel::class.java]
    }

    /**
     * The binding is kept so it can be set to null in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<FragmentAboutCyteRiaBinding>(inflater, R.layout.fragment_about_rakuten_tv, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        // Each row only reports its tap to the view model; any opening of screens or dialogs
        // happens through the events that come back.
        view.findViewById<View>(R.id.about_open_source_license).setOnClickListener { viewModel.onClickOpenSourceLicense() }
        view.findViewById<View>(R.id.about_privacy_policy).setOnClickListener { viewModel.onClickPrivacyPolicy() }
        view.findViewById<View>(R.id.about_terms_of_use).setOnClickListener { viewModel.onClickTermsOfUse() }
        view.findViewById<View>(R.id.about_company_profile).setOnClickListener { viewModel.onClickCompanyProfile() }
        view.findViewById<View>(R.id.about_external_transmission_info).setOnClickListener { viewModel.onClickExternalTransmissionInfo() }
        view.findViewById<View>(R.id.about_delete_login_cache).setOnClickListener { viewModel.onClickDeleteLoginCache() }
        view.findViewById<View>(R.id.about_delete_account).setOnClickListener { viewModel.onClickDeleteAccount() }
        // Bound to viewLifecycleOwner so the observer goes away with the view, and a rebuilt view
        // does not add a second one.
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, TaggedObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from a child screen counts as another view of
        // this screen.
        KarteTracking.trackScreenName(AppScreenName.ScreenName.ABOUT_RAKUTEN_TV)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
