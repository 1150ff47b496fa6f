package jp.co.valvilio.video.showtimeplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver

/**
 * Base fragment with data binding and a reusable root view.
 * The abstract function which must be implemented
 *      - getLayoutId()
 */
abstract class BaseNavFragment<T : ViewDataBinding> : Fragment() {
    lateinit var binding: T
    private val shouldSaveState = true
    private var isFirstTimeCreated = false
    private var wasInVisibleBefore = false
    private var rootView: View? = null
    private var hasInitializedRootView = false

    private var toolbar: Toolbar? = null
    private var customToolbar: CustomToolbar? = null

    /**
     * Handles the back press based on the parent activity.
     */
    fun handleBackPress() {
        // Any other host activity leaves the back press unhandled.
        if (activity is TopActivity) {
            (activity as? TopActivity)?.let {
                it.onBackPressed()
            }
        } else if (activity is AppSettingsActivity) {
            (activity as? AppSettingsActivity)?.let {
                it.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // shouldSaveState is always true here, so this branch never runs; it inflates a fresh
        // binding on every call.
        if (!shouldSaveState) {
            // Reset all flag first
            isFirstTimeCreated = true
            wasInVisibleBefore = false
            // Not save state implementation
            // inflate binding with layout of every fragment
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            return binding.root
        }

        // The inflated view is kept across view destruction, so returning to this fragment reuses
        // the same view and binding instead of inflating again.
        rootView = if (rootView == null) {
            // Set flag isFirstTimeCreated to true because fragment is being created
            isFirstTimeCreated = true
            wasInVisibleBefore = false
            // Save state implementation
            // inflate binding with layout of every fragment if is is first time creating
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            binding.root
        } else {
            // Set flag isFirstTimeCreated to false because fragment has been created
            isFirstTimeCreated = false
            wasInVisibleBefore = true
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            rootView
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        toolbar = null
        customToolbar = null
        // Paired with the register in onViewCreated, so each view lifetime holds exactly one
        // registration.
        CastButtonUpdateObserver.unregister(castButtonUpdateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CastButtonUpdateObserver.register(castButtonUpdateObserver)

        // Both conditions only ever set the flag to true; it stays true for the fragment's
        // lifetime once a view is created.
        if (!hasInitializedRootView || !shouldSaveState) {
            hasInitializedRootView = true
        }
    }

    /**
     * Method must implement every time to get layout Id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int


    /**
     * Does nothing while customToolbar is null, which is always the case after onDestroyView
     * clears it.
     */
    private val castButtonUpdateObserver: () -> Unit = {
        customToolbar?.let { customToolbar ->
            context?.let { context ->
                CastSafeUtil.setUpCastButton(context, castButton = null)
                CastSafeUtil.setUpCastButton(context, customToolbar.mediaRouteButton)
            }
        }
    }
}
