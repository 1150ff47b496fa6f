/*
 * A property delegate that holds a value for a fragment and clears it whenever the fragment's view
 * lifecycle is destroyed, so objects tied to a view do not outlive that view. Declare it with
 * autoCleared() on the fragment's property.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.observe
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null
    init {
        // Drops the held value whenever the fragment's view lifecycle is destroyed
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observing with the fragment as owner gives every recreated view its own destroy
                // observer; null emissions are skipped by the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            _value = null
                        }
                    })
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The property must be set, and read only while the view lives; otherwise null comes back
        // under a non-null type.
        return _value as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
fun <T> Fragment.autoCleared() = AutoClearedValue<T>(this)
