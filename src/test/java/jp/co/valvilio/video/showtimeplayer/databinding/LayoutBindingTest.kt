package jp.co.valvilio.video.showtimeplayer.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import jp.co.valvilio.video.showtimeplayer.BR
import jp.co.valvilio.video.showtimeplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutBindingTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun bindingMapsViewsByTagAndIdAndRebindsOnTheMainThread() {
        val root = inflater.inflate(R.layout.view_search_condition_item, null, false)
        val binding = ViewSearchConditionItemBindingImpl(null, root)

        assertSame(root.findViewById(R.id.close_button), binding.closeButton)
        assertSame(binding, DataBindingUtil.getBinding(root))
        assertSame(binding, DataBindingUtil.findBinding(binding.titleText))

        assertTrue(binding.setVariable(BR.title, "Genre"))
        assertFalse(binding.setVariable(BR.viewModel, Any()))
        assertTrue(binding.hasPendingBindings())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", binding.titleText.text.toString())

        binding.executePendingBindings()
        assertEquals("Genre", binding.titleText.text.toString())
        assertFalse(binding.hasPendingBindings())
    }
}
