package one.auth

import android.app.PendingIntent
import android.os.Build

/**
 * Builder for mediation options.
 *
 * @property requiredPrompts Set of prompts
 * @property complete Pending intent for completion
 */
class MediationOptionsBuilder {
    var requiredPrompts: Set<Prompt> = setOf()
    private var complete: PendingIntent? = null

    /**
     * Getter for [complete]
     */
    fun getComplete(): PendingIntent = complete ?: throw UninitializedPropertyAccessException(
        "lateinit property complete has not been initialized"
    )

    /**
     * Setter for [complete]
     */
    fun setComplete(intent: PendingIntent) {
        checkMutable(intent)
        complete = intent
    }

    /**
     * On Android 12 (S) and later an immutable intent is rejected; earlier versions pass unchecked
     * because isImmutable is not available there.
     */
    fun build(): MediationOptions = MediationOptions(null, requiredPrompts, getComplete(), getComplete())

    fun checkMutable(intent: PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && intent.isImmutable)
            throw IllegalArgumentException("Pending intent not mutable (missing FLAG_MUTABLE): $intent")
    }
}
