// Stand-in for the two Kotlin extensions of navigation-fragment-ktx 2.3.5 (not served here) that the
// app calls: Fragment.navArgs() and Fragment.findNavController(), built on navigation-fragment.
package androidx.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavController

/**
 * Reads the fragment's arguments through the static fromBundle of the generated Args class, on
 * first use.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): Lazy<Args> = lazy {
    val arguments = arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    Args::class.java.getMethod("fromBundle", Bundle::class.java).invoke(null, arguments) as Args
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
