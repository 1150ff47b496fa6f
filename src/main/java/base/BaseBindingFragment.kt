/*
 * Fragment base that plugs into dagger-android injection for itself and its child fragments.
 */
package base

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Base of the fragments that bind their own layouts: its members (and the subclass's) are injected
 * when it is attached, and it hands the injector on to its child fragments.
 */
abstract class BaseBindingFragment : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Child fragments that inject themselves find this injector through their parent.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set for the
        // rest of attach, including subclass code that runs after its super call.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
