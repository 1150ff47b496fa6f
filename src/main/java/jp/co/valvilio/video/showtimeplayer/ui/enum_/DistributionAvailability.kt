package jp.co.valvilio.video.showtimeplayer.ui.enum_

/**
 * DistributionAvailability class
 * **UNAVAILABLE** : The time is not allowed to be distributed
 * **AVAILABLE_ONLY_DAYTIME** : The time is only allowed to be distributed in daytime
 * **AVAILABLE** : The time is allowed to be distributed
 */
enum class DistributionAvailability {
    /**
     * Declaration order matters if ordinals are compared or stored, so append new values at the
     * end.
     */
    UNAVAILABLE,
    AVAILABLE_ONLY_DAYTIME,
    AVAILABLE
}
