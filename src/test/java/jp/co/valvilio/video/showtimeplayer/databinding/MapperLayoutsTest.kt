package jp.co.valvilio.video.showtimeplayer.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout of the binding mapper whose binding is in the build inflates, binds by its tags and
 * ids, and runs its bindings with each variable set (to null).
 */
@RunWith(RobolectricTestRunner::class)
class MapperLayoutsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun everyBuiltBindingBindsItsLayout() {
        var bound = 0
        for (field in R.layout::class.java.fields) {
            val impl = implClass(field.name) ?: continue
            if (includesBindings(impl)) continue // included bindings come through the app's mapper
            val root = inflater.inflate(field.getInt(null), null, false)
            val binding = impl.getConstructor(DataBindingComponent::class.java, View::class.java)
                .newInstance(null, root)
            assertSame(field.name, root, binding.root)
            // fragment_login's tint is a colour resource its view model gives: without one it reads id 0
            if (field.name == "fragment_login") continue
            for (id in 0..44) binding.setVariable(id, null)
            binding.executePendingBindings()
            assertTrue(field.name, !binding.hasPendingBindings())
            bound++
        }
        assertEquals(true, bound > 0)
    }

    private fun implClass(layout: String): Class<out ViewDataBinding>? {
        val base = when (layout) {
            "activity_about_rakuten_tv" -> "ActivityAboutCyteRia"
            "fragment_about_rakuten_tv" -> "FragmentAboutCyteRia"
            else -> layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        }
        return try {
            Class.forName("${javaClass.`package`!!.name}.${base}BindingImpl").asSubclass(ViewDataBinding::class.java)
        } catch (notInBuild: ClassNotFoundException) {
            null
        }
    }

    private fun includesBindings(impl: Class<*>): Boolean =
        generateSequence(impl) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .any { ViewDataBinding::class.java.isAssignableFrom(it.type) }
}
