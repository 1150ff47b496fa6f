/*
 * Inflates the login layout and binds it to the activity's LoginViewModel. Each text change in the
 * id and password fields goes to onEditChanged. The view model's login action, one-time and
 * privacy policy date outputs are observed against the view lifecycle by three dispatchers; each
 * receives this fragment, and two of them also receive the binding. The date text is requested
 * once the observers exist.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLoginBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher3
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginEditType
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.IClickableTexListener
import jp.co.valvilio.video.showtimeplayer.util.extension.afterTextChanged
import jp.co.valvilio.video.showtimeplayer.util.extension.hideKeyboard
import dagger.android.support.DaggerFragment

/**
 * The id and password login form of LoginActivity. Its view model is the activity's, so the
 * activity and the form share one login state.
 */
class LoginFragment : DaggerFragment() {

    // ViewBinding
    var binding: FragmentLoginBinding? = null

    val viewModel: LoginViewModel by lazy {
        // No factory is passed, so this finds the instance already in the activity's store, or the
        // activity's default factory creates one.
        ViewModelProvider(requireActivity())[LoginViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<FragmentLoginBinding>(inflater, R.layout.fragment_login, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Works on a local non-null copy and returns if no binding is held.
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The login button stays unclickable until both fields hold text (EnableLoginButton).
        binding.loginBtn.isClickable = false
        binding.loginIdEdit.afterTextChanged {
            // A null Editable is passed as an empty string, so the view model always gets text.
            viewModel.onEditChanged(LoginEditType.EDIT_ID, it?.toString() ?: "")
        }
        binding.loginPasswordEdit.afterTextChanged {
            viewModel.onEditChanged(LoginEditType.EDIT_PASSWORD, it?.toString() ?: "")
        }

        viewModel.loginActionEvent.observe(viewLifecycleOwner, ObserverDispatcher4(this, binding))
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverRouter(this))
        viewModel.privacyPolicyRevisionDateText.observe(viewLifecycleOwner, ObserverDispatcher3(binding, this))
        // Called after the observers above are registered, so the resulting text reaches the form.
        viewModel.updatePrivacyPolicyRevisionDateText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held past its lifecycle.
        binding = null
    }

    fun hideSoftKeyboard() {
        // Does nothing once the view is gone.
        view?.hideKeyboard()
    }

    /**
     * The link in the privacy policy sentence opens the privacy policy.
     */
    class LoginPrivacyPolicyClickListener(private val fragment: LoginFragment) : IClickableTexListener {
        override fun onClick() {
            fragment.viewModel.onClickPrivacy()
        }
    }
}
