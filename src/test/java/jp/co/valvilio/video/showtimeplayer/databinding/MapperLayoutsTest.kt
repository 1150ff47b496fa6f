package jp.co.valvilio.video.showtimeplayer.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.DataBinderMapperImpl
import jp.co.valvilio.video.showtimeplayer.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout of the app's binding mapper inflates through DataBindingUtil (androidx.databinding.DataBinderMapperImpl
 * joining the app's mapper), and runs its bindings with each variable set (to null).
 */
@RunWith(RobolectricTestRunner::class)
class MapperLayoutsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun everyMapperLayoutInflatesAndBindsThroughDataBindingUtil() {
        val appMapper = DataBinderMapperImpl()
        var bound = 0
        for (field in R.layout::class.java.fields) {
            if (appMapper.getLayoutId("layout/${field.name}_0") == 0) continue
            // a screen's layout hosts a fragment (the cast mini controller), which only an activity's inflater makes
            val inflater = if (!field.name.startsWith("activity_")) inflater
                else LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            assertSame(field.name, binding, DataBindingUtil.getBinding(binding.root))
            // fragment_login's tint is a colour resource its view model gives: without one it reads id 0
            if (field.name == "fragment_login") continue
            for (id in 0..44) binding.setVariable(id, null)
            binding.executePendingBindings()
            assertFalse(field.name, binding.hasPendingBindings())
            bound++
        }
        assertTrue("bound $bound layouts", bound > 200)
    }
}
