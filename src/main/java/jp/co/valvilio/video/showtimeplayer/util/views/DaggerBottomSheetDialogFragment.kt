/*
 * Adds Dagger member injection to a bottom sheet dialog fragment when it attaches, and returns the
 * injected dispatching injector so that fragments nested in it can be injected through it.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottom sheet dialog fragment whose members are injected when it is attached.
 */
abstract class DaggerBottomSheetDialogFragment : BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so androidInjector and any subclass @Inject fields
        // are set before later fragment callbacks use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
