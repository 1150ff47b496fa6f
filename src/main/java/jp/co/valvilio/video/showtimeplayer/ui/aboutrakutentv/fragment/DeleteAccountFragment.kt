/*
 * Shows the account deletion screen through data binding and passes the confirmed delete action to
 * a view model shared with the activity. onCreateView inflates and keeps the binding.
 * onViewCreated gives the binding the view model and the view lifecycle, routes the view model's
 * one-time events to ObserverDispatcher, and asks for the content time. The confirmation dialog is
 * the only way to reach onClickGoToDeleteAccount, and it passes a live Context. The binding is
 * dropped in onDestroyView, so the fragment holds no view after that.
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
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDeleteAccountBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

/**
 * The account deletion page: the FAQ link, and the button that (after a confirmation) unpairs
 * the device and opens the membership deletion page in the browser.
 */
class DeleteAccountFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the safe calls in onViewCreated find it
     * set between those two points.
     */
    private var binding: FragmentDeleteAccountBinding? = null

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance. The cast
     * needs the host to be a BaseActivity, and first access must come after attach, because
     * requireActivity throws before then.
     */
    val viewModel: DeleteAccountViewModel by lazy {
        ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory)[DeleteAccountViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<FragmentDeleteAccountBinding>(inflater, R.layout.fragment_delete_account, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // Observed with viewLifecycleOwner, so events stop when the view is destroyed and a
        // recreated view registers anew.
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverDispatcher(this))
        // Runs on every view creation, including when the user comes back to this screen.
        viewModel.fetchContentTime()
    }

    /** Asks before leaving for the deletion page; only the positive button goes on. */
    fun showDeleteAccountConfirmDialog() {
        CommonDialogFragment.createDialogFragment(
            childFragmentManager,
            title = getString(R.string.delete_account_confirm_title),
            message = getString(R.string.delete_account_confirm_message),
            positiveButton = R.string.dialog_code_button_ok,
            negativeButton = R.string.dialog_code_button_cancel,
            listener = object : CommonDialogFragment.CommonDialogActionListener {
            override fun onPositiveClick() {
                // The context is null once the fragment is detached, so a click that lands then
                // does nothing.
                context?.let { viewModel.onClickGoToDeleteAccount(it) }
            }

            // The other outcomes leave the screen as it was.
            override fun onNegativeClick() {}
            override fun onShowDenied() {}
            override fun onCancelled() {}
            override fun onDismiss() {}
        })?.showDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
