/*
 * A base fragment that keeps its inflated root view and binding across view destruction, so a
 * returning fragment shows the same view instead of inflating again. onCreateView records whether
 * this is a first creation or a reuse. While a view exists, a cast-button observer is registered;
 * it is removed in onDestroyView.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver
import dagger.android.support.DaggerFragment as b

abstract class BaseNavDaggerFragment<T : ViewDataBinding>: b() {
    private val shouldSaveState : Boolean = true
    private var wasInVisibleBefore = false
    private var isFirstTimeCreated = false
    private var hasInitializedRootView = false
    /**
     * It is not cleared in onDestroyView, so it lives as long as the fragment instance.
     */
    private var rootView: View? = null
    private var toolbar: Toolbar? = null
    private var customToolbar: CustomToolbar? = null

    lateinit var binding: T

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!shouldSaveState) {
            isFirstTimeCreated = true
            wasInVisibleBefore = false
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            return binding.root
        }

        // First call: inflate, isFirstTimeCreated = true. Later call after the view was destroyed:
        // reuse it, isFirstTimeCreated = false, wasInVisibleBefore = true.
        if (rootView == null) {
            isFirstTimeCreated = true
            wasInVisibleBefore = false
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            rootView = binding.root
        } else {
            isFirstTimeCreated = false
            wasInVisibleBefore = true
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        customToolbar = null
        // Paired with the register call in onViewCreated, so the observer fires only while a view
        // exists.
        CastButtonUpdateObserver.unregister(castButtonUpdateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CastButtonUpdateObserver.register(castButtonUpdateObserver)
        // True from the second onViewCreated onward, when the kept root view is being reused.
        if (hasInitializedRootView && shouldSaveState) {
            return
        }
        hasInitializedRootView = true
    }

    /**
     * Runs only while a custom toolbar and a context are both present; it sets up the cast button
     * with null, then with the toolbar's route button.
     */
    private val castButtonUpdateObserver: () -> Unit = {
        customToolbar?.let { toolbar ->
            context?.let { context ->
                CastSafeUtil.setUpCastButton(context, null)
                CastSafeUtil.setUpCastButton(context, toolbar.mediaRouteButton)
            }
        }
    }
}
