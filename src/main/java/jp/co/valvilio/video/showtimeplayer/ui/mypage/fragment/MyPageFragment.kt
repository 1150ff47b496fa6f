/*
 * Hosts the my-page list screen. It inflates a data-bound layout, attaches a list adapter to an
 * activity-scoped view model, and sends that view model's list data, one-time events and
 * post-login updates to observers tied to the view lifecycle. The view model is resolved lazily
 * and prefers an injected test instance. The static hook lets outside code return the list to the
 * top and report a login change.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentMyPageBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapter
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class MyPageFragment : Fragment() {

    companion object {
        @JvmStatic
        fun onLoginStateChanged(
            fragment: MyPageFragment,
            isLogin: Boolean
        ) {
            // When no view exists the binding is null, so only the scroll is skipped; the view
            // model is still told the new state.
            fragment.binding?.myPageList?.scrollToPosition(0)
            fragment.viewModel.onLoginStatusChanged(isLogin)
        }
    }

    // Uses the injected test view model when present, otherwise the activity-scoped one
    val viewModel: MyPageViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity())[MyPageViewModel::class.java]
    }

    /**
     * Must be assigned before viewModel is first read; once the lazy value exists, setting this
     * has no effect on it.
     */
    var viewModelForTesting: MyPageViewModel? = null

    private var binding: FragmentMyPageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this does not reset a viewModel that has already been resolved.
        viewModelForTesting = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the unread-notification check repeats each time the screen
        // becomes visible again.
        viewModel.checkHasUnreadNotification()
        KarteTracking.trackScreenName(
            AppScreenName.ScreenName.MY_PAGE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets layout expressions observe view model data only while this view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        val adapter = MyPageAdapter(viewModel)
        binding?.myPageList?.apply {
            layoutManager = LinearLayoutManager(this@MyPageFragment.context)
            this.adapter = adapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }
        // All three observers use viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again on the next onViewCreated.
        viewModel.dataList.observe(viewLifecycleOwner, ChangeObserverDispatcher(adapter))
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, DispatchingObserver(this))
        viewModel.updateDataAfterLoggedIn.observe(viewLifecycleOwner, ObserverDispatcher2(this))

        // Passes true on every view creation, whatever the actual login state.
        viewModel.onLoginStatusChanged(true)
    }
}
