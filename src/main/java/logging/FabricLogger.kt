/*
 * A single shared instance, reached through getLogger, leaves each level check to logcat's setting
 * for the Fabric tag.
 */
package logging

import android.util.Log

/**
 * The logger that the bundled Fabric code asks whether a level is logged; logcat decides.
 */
class FabricLogger private constructor() {
    fun isLoggable(level: Int): Boolean = Log.isLoggable("Fabric", level)

    companion object {
        private val logger = FabricLogger()

        @JvmStatic
        fun getLogger(): FabricLogger = logger
    }
}
